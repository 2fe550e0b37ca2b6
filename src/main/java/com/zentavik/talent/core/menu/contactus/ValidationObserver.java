/*
 * Handles the result of a form submission. A null value means success and shows a toast, then
 * navigates back. A non-null value carries per-field lists of messages. For each of eight fields
 * with at least one message, the first message is set as the error of that field's input layout.
 * The form is unlocked first in both cases.
 */
package com.zentavik.talent.core.menu.contactus;

import android.content.Context;
import android.view.View;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.zentavik.talent.models.Errors;
import com.zentavik.talent.models.ValidationError;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Collection;
import java.util.List;

import androidx.lifecycle.Observer;
import o0.y.AppUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

// Puts the server's validation messages on the fields, or reports success when there are none
public final class ValidationObserver implements Observer<ValidationError> {
	/**
	 * Held so the observer can reach the fragment's cached views and its static enableForm.
	 */
	public final ContactUsFragment fragment;
	
	public ValidationObserver( ContactUsFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onChanged( ValidationError error ) {
		// Runs for every value, so a submission locked by submitForm is always unlocked here.
		ContactUsFragment.enableForm( fragment );
		// A null value is the success case and is handled in the final else branch.
		if( error != null ) {
			Errors errors = error.getErrors();
			Collection fieldErrors;
			if( errors != null ) {
				fieldErrors = errors.getFullName();
			} else {
				fieldErrors = null;
			}
			
			boolean messageEmpty = false;
			boolean empty;
			// A field counts only when its list is non-null and non-empty. A missing errors object
			// and an empty list are both treated as no error.
			if( fieldErrors != null && !fieldErrors.isEmpty() ) {
				empty = false;
			} else {
				empty = true;
			}
			
			// setError is called only for a field with messages. A field with none is left alone,
			// so an error shown by an earlier value stays visible.
			if( !empty ) {
				TextInputLayout tilName = (TextInputLayout) fragment.findCachedView( ViewIds.tilName );
				Intrinsics.checkNotNullExpressionValue( tilName, "tilName" );
				Errors nameErrors = error.getErrors();
				List<String> fullName;
				if( nameErrors != null ) {
					fullName = nameErrors.getFullName();
				} else {
					fullName = null;
				}
				
				// The field's list is passed through CollectionsKt.first to form the single error text.
				tilName.setError( fullName != null ? CollectionsKt.first( fullName ) : null );
			}
			
			// getErrors is read again for each field. The same check-then-set pattern repeats for
			// email, phone, mobile, country, address, subject and message.
			errors = error.getErrors();
			if( errors != null ) {
				fieldErrors = errors.getEmail();
			} else {
				fieldErrors = null;
			}
			
			if( fieldErrors != null && !fieldErrors.isEmpty() ) {
				empty = false;
			} else {
				empty = true;
			}
			
			if( !empty ) {
				TextInputLayout tilEmail = (TextInputLayout) fragment.findCachedView( ViewIds.tilEmail );
				Intrinsics.checkNotNullExpressionValue( tilEmail, "tilEmail" );
				Errors emailErrors = error.getErrors();
				List<String> email;
				if( emailErrors != null ) {
					email = emailErrors.getEmail();
				} else {
					email = null;
				}
				
				tilEmail.setError( email != null ? CollectionsKt.first( email ) : null );
			}
			
			errors = error.getErrors();
			if( errors != null ) {
				fieldErrors = errors.getPhone();
			} else {
				fieldErrors = null;
			}
			
			if( fieldErrors != null && !fieldErrors.isEmpty() ) {
				empty = false;
			} else {
				empty = true;
			}
			
			if( !empty ) {
				TextInputLayout tilPhone = (TextInputLayout) fragment.findCachedView( ViewIds.tilPhone );
				Intrinsics.checkNotNullExpressionValue( tilPhone, "tilPhone" );
				Errors phoneErrors = error.getErrors();
				List<String> phone;
				if( phoneErrors != null ) {
					phone = phoneErrors.getPhone();
				} else {
					phone = null;
				}
				
				tilPhone.setError( phone != null ? CollectionsKt.first( phone ) : null );
			}
			
			errors = error.getErrors();
			if( errors != null ) {
				fieldErrors = errors.getMobile();
			} else {
				fieldErrors = null;
			}
			
			if( fieldErrors != null && !fieldErrors.isEmpty() ) {
				empty = false;
			} else {
				empty = true;
			}
			
			if( !empty ) {
				TextInputLayout tilMobile = (TextInputLayout) fragment.findCachedView( ViewIds.tilMobile );
				Intrinsics.checkNotNullExpressionValue( tilMobile, "tilMobile" );
				Errors mobileErrors = error.getErrors();
				List<String> mobile;
				if( mobileErrors != null ) {
					mobile = mobileErrors.getMobile();
				} else {
					mobile = null;
				}
				
				tilMobile.setError( mobile != null ? CollectionsKt.first( mobile ) : null );
			}
			
			errors = error.getErrors();
			if( errors != null ) {
				fieldErrors = errors.getCountry();
			} else {
				fieldErrors = null;
			}
			
			if( fieldErrors != null && !fieldErrors.isEmpty() ) {
				empty = false;
			} else {
				empty = true;
			}
			
			if( !empty ) {
				TextInputLayout tilCountry = (TextInputLayout) fragment.findCachedView( ViewIds.tilCountry );
				Intrinsics.checkNotNullExpressionValue( tilCountry, "tilCountry" );
				Errors countryErrors = error.getErrors();
				List<String> country;
				if( countryErrors != null ) {
					country = countryErrors.getCountry();
				} else {
					country = null;
				}
				
				tilCountry.setError( country != null ? CollectionsKt.first( country ) : null );
			}
			
			errors = error.getErrors();
			if( errors != null ) {
				fieldErrors = errors.getAddress();
			} else {
				fieldErrors = null;
			}
			
			if( fieldErrors != null && !fieldErrors.isEmpty() ) {
				empty = false;
			} else {
				empty = true;
			}
			
			if( !empty ) {
				TextInputLayout tilAddress = (TextInputLayout) fragment.findCachedView( ViewIds.tilAddress );
				Intrinsics.checkNotNullExpressionValue( tilAddress, "tilAddress" );
				Errors addressErrors = error.getErrors();
				List<String> address;
				if( addressErrors != null ) {
					address = addressErrors.getAddress();
				} else {
					address = null;
				}
				
				tilAddress.setError( address != null ? CollectionsKt.first( address ) : null );
			}
			
			errors = error.getErrors();
			if( errors != null ) {
				fieldErrors = errors.getSubject();
			} else {
				fieldErrors = null;
			}
			
			if( fieldErrors != null && !fieldErrors.isEmpty() ) {
				empty = false;
			} else {
				empty = true;
			}
			
			if( !empty ) {
				TextInputLayout tilSubject = (TextInputLayout) fragment.findCachedView( ViewIds.tilSubject );
				Intrinsics.checkNotNullExpressionValue( tilSubject, "tilSubject" );
				Errors subjectErrors = error.getErrors();
				List<String> subject;
				if( subjectErrors != null ) {
					subject = subjectErrors.getSubject();
				} else {
					subject = null;
				}
				
				tilSubject.setError( subject != null ? CollectionsKt.first( subject ) : null );
			}
			
			errors = error.getErrors();
			Collection messageErrors;
			if( errors != null ) {
				messageErrors = errors.getMessage();
			} else {
				messageErrors = null;
			}
			
			// The message field uses its own flag. It starts false and becomes true when the list
			// is null or empty, so the inverted test below still shows only non-empty lists.
			if( messageErrors == null || messageErrors.isEmpty() ) {
				messageEmpty = true;
			}
			
			if( !messageEmpty ) {
				TextInputLayout tilMessage = (TextInputLayout) fragment.findCachedView( ViewIds.tilMessage );
				Intrinsics.checkNotNullExpressionValue( tilMessage, "tilMessage" );
				Errors currentErrors = error.getErrors();
				List<String> message;
				if( currentErrors != null ) {
					message = currentErrors.getMessage();
				} else {
					message = null;
				}
				
				// first is safe here because the list was checked to be non-empty just above.
				tilMessage.setError( message != null ? CollectionsKt.first( message ) : null );
			}
		} else {
			// Success: the toast text comes from the successfully_submitted resource.
			Context context = fragment.getContext();
			String success = fragment.getString( R.string.successfully_submitted );
			Intrinsics.checkNotNullExpressionValue( success, "getString(R.string.successfully_submitted)" );
			AppUtils.showToast( context, success );
			View view = fragment.getView();
			// If the view is already gone, the toast still shows but navigation is skipped.
			if( view != null ) {
				AppUtils.navigateBack( view );
			}
		}
		
	}
}
