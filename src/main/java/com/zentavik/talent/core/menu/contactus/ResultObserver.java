/*
 * Responds to one boolean LiveData stream of the contact form, in a mode fixed when it is created.
 * Mode 0 navigates back on true. Mode 1 shows a server or network toast and unlocks the form. Both
 * modes go through the fragment's static enableForm.
 */
package com.zentavik.talent.core.menu.contactus;

import android.content.Context;
import android.view.View;

import com.zentavik.talent.R;

import androidx.lifecycle.Observer;
import o0.y.AppUtils;

import kotlin.jvm.internal.Intrinsics;

// Mode 0 reacts to a finished send, mode 1 to a failed one (true: server error, false: lost connection)
public final class ResultObserver implements Observer<Boolean> {
	/**
	 * The fragment passes 0 for the loading stream and 1 for the submitting stream.
	 */
	public final int mode;
	public final ContactUsFragment target;
	
	public ResultObserver( int mode, ContactUsFragment target ) {
		this.mode = mode;
		this.target = target;
	}
	
	@Override
	public final void onChanged( Boolean value ) {
		int currentMode = mode;
		// Any mode other than 0 or 1 reaches throw null, which throws a NullPointerException on
		// the first value.
		if( currentMode != 0 ) {
			if( currentMode == 1 ) {
				Boolean serverError = value;
				// A null value does nothing in mode 1, so the form stays as it was.
				if( serverError != null ) {
					Context context;
					String message;
					String expression;
					if( serverError.booleanValue() ) {
						context = target.getContext();
						message = target.getString( R.string.server_error );
						expression = "getString(R.string.server_error)";
					} else {
						context = target.getContext();
						message = target.getString( R.string.network_connection_lost );
						expression = "getString(R.string.network_connection_lost)";
					}
					
					Intrinsics.checkNotNullExpressionValue( message, expression );
					AppUtils.showToast( context, message );
					// Unlocking after the toast lets the user edit and send again.
					ContactUsFragment.enableForm( target );
				}
			} else {
				throw null;
			}
		} else {
			Boolean done = value;
			// Only an exact true acts. False or null is ignored, and when the view is already gone
			// the form is unlocked but no navigation happens.
			if( Intrinsics.areEqual( done, true ) ) {
				ContactUsFragment.enableForm( target );
				View view = target.getView();
				if( view != null ) {
					AppUtils.navigateBack( view );
					return;
				}
			}
		}
		
	}
}
