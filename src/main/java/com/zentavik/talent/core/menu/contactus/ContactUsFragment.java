package com.zentavik.talent.core.menu.contactus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.resource.ViewIds;
import app.contactus.ContactUsViewModel;
import app.contactus.CountryClickListener;
import app.contactus.EmailTextWatcher;
import app.contactus.MobileTextWatcher;
import app.contactus.NameTextWatcher;
import app.contactus.PhoneTextWatcher;
import app.contactus.CountryTextWatcher;
import app.contactus.SubjectTextWatcher;
import app.contactus.MessageTextWatcher;
import app.contactus.SendOnEditorActionListener;
import app.shared.util.text.TextFields;

import com.zentavik.talent.R;
import com.zentavik.talent.models.ContactUsForm;
import com.zentavik.talent.models.ContactUsRequirementsItem;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.List;

import androidx.lifecycle.Observer;
import o0.y.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ContactUsClickListener;

/**
 * Contact form screen. The form starts disabled and is unlocked only once the field requirements
 * arrive, and again after each send result or validation reply.
 */
public final class ContactUsFragment extends Fragment {
	public ContactUsViewModel viewModel;
	/**
	 * Keyed by view id and cleared in onDestroyView, so views from a destroyed hierarchy are never
	 * handed out again.
	 */
	public HashMap viewCache;
	
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		// attachToRoot is false because the fragment framework attaches the returned view itself.
		return inflater.inflate( R.layout.fragment_contact_us, container, false );
	}
	
	@Override
	public void onActivityCreated( Bundle savedInstanceState ) {
		// Runs after onCreateView, so getView() is set and the cached lookups below find the
		// inflated views.
		super.onActivityCreated( savedInstanceState );
		
		ProgressBar progressBar = (ProgressBar) findViewById( ViewIds.progressBar );
		// Throws, naming the field, if the layout lacks this id, rather than failing later on a
		// null view.
		Intrinsics.checkNotNullExpressionValue( progressBar, "progressBar" );
		AppUtils.tintProgress( progressBar, R.color.colorPrimary );
		// Locked until the requirements observer calls enableForm. A null requirements list
		// therefore leaves the form locked.
		disableForm();
		TextView tvTitle = (TextView) findViewById( ViewIds.tvTitle );
		Intrinsics.checkNotNullExpressionValue( tvTitle, "tvTitle" );
		tvTitle.setText( getResources().getString( R.string.contact_us_title ) );
		
		TextInputEditText etMessage = (TextInputEditText) findViewById( ViewIds.etMessage );
		Intrinsics.checkNotNullExpressionValue( etMessage, "etMessage" );
		// The keyboard action on the message field goes through the same send path as the button.
		etMessage.setOnEditorActionListener( new SendOnEditorActionListener( this ) );
		
		( (MaterialButton) findViewById( ViewIds.btnSend ) ).setOnClickListener( new ContactUsClickListener( 0, this ) );
		( (ImageView) findViewById( ViewIds.ivBack ) ).setOnClickListener( new ContactUsClickListener( 1, this ) );
		( (TextInputEditText) findViewById( ViewIds.etCountry ) ).setOnClickListener( new CountryClickListener( this ) );
		
		TextInputEditText etName = (TextInputEditText) findViewById( ViewIds.etName );
		Intrinsics.checkNotNullExpressionValue( etName, "etName" );
		etName.addTextChangedListener( new NameTextWatcher( this ) );
		
		TextInputEditText etEmail = (TextInputEditText) findViewById( ViewIds.etEmail );
		Intrinsics.checkNotNullExpressionValue( etEmail, "etEmail" );
		etEmail.addTextChangedListener( new EmailTextWatcher( this ) );
		
		TextInputEditText etMobile = (TextInputEditText) findViewById( ViewIds.etMobile );
		Intrinsics.checkNotNullExpressionValue( etMobile, "etMobile" );
		etMobile.addTextChangedListener( new MobileTextWatcher( this ) );
		
		TextInputEditText etPhone = (TextInputEditText) findViewById( ViewIds.etPhone );
		Intrinsics.checkNotNullExpressionValue( etPhone, "etPhone" );
		etPhone.addTextChangedListener( new PhoneTextWatcher( this ) );
		
		// The cache returns the same instance that got the click listener above, so this view ends
		// up with both a click listener and a text watcher.
		TextInputEditText etCountry = (TextInputEditText) findViewById( ViewIds.etCountry );
		Intrinsics.checkNotNullExpressionValue( etCountry, "etCountry" );
		etCountry.addTextChangedListener( new CountryTextWatcher( this ) );
		
		TextInputEditText etSubject = (TextInputEditText) findViewById( ViewIds.etSubject );
		Intrinsics.checkNotNullExpressionValue( etSubject, "etSubject" );
		etSubject.addTextChangedListener( new SubjectTextWatcher( this ) );
		
		// Same view as etMessage. It now has both the editor action listener and this watcher.
		TextInputEditText etMessage2 = (TextInputEditText) findViewById( ViewIds.etMessage );
		Intrinsics.checkNotNullExpressionValue( etMessage2, "etMessage" );
		etMessage2.addTextChangedListener( new MessageTextWatcher( this ) );
		
		ContactUsViewModel model = androidx.lifecycle.ViewModelProviders.of( this ).get( ContactUsViewModel.class );
		
		// Observers are bound to the view lifecycle, so a recreated view does not receive
		// duplicate callbacks. Loading is handled as mode 0, submitting as mode 1.
		model.getLoading().observe( getViewLifecycleOwner(), new ResultObserver<>( 0, this ) );
		model.getSubmitting().observe( getViewLifecycleOwner(), new ResultObserver<>( 1, this ) );
		// Shows only the form fields that the server marks as active, then unlocks the form
		model.getRequirements().observe( getViewLifecycleOwner(), new Observer() {
			@Override
			public void onChanged( Object value ) {
				List list = (List) value;
				// An empty list still unlocks the form and the send button, with no optional field
				// revealed.
				if( list != null ) {
					for( ContactUsRequirementsItem item : (List<ContactUsRequirementsItem>) list ) {
						TextInputLayout layout;
						String layoutName;
						// Names must match exactly. Unknown names and any item whose active value
						// is not 1 are skipped. This loop only reveals fields and never hides one.
						if( Intrinsics.areEqual( item.getName(), "email" ) ) {
							if( item.getActive() != 1 ) {
								continue;
							}
							layout = (TextInputLayout) ContactUsFragment.this.findViewById( ViewIds.tilEmail );
							layoutName = "tilEmail";
						} else if( Intrinsics.areEqual( item.getName(), "full_name" ) ) {
							if( item.getActive() != 1 ) {
								continue;
							}
							layout = (TextInputLayout) ContactUsFragment.this.findViewById( ViewIds.tilName );
							layoutName = "tilName";
						} else if( Intrinsics.areEqual( item.getName(), "phone" ) ) {
							if( item.getActive() != 1 ) {
								continue;
							}
							layout = (TextInputLayout) ContactUsFragment.this.findViewById( ViewIds.tilPhone );
							layoutName = "tilPhone";
						} else if( Intrinsics.areEqual( item.getName(), "mobile" ) ) {
							if( item.getActive() != 1 ) {
								continue;
							}
							layout = (TextInputLayout) ContactUsFragment.this.findViewById( ViewIds.tilMobile );
							layoutName = "tilMobile";
						} else if( Intrinsics.areEqual( item.getName(), "fax" ) ) {
							if( item.getActive() != 1 ) {
								continue;
							}
							layout = (TextInputLayout) ContactUsFragment.this.findViewById( ViewIds.tilFax );
							layoutName = "tilFax";
						} else if( Intrinsics.areEqual( item.getName(), "address" ) ) {
							if( item.getActive() != 1 ) {
								continue;
							}
							layout = (TextInputLayout) ContactUsFragment.this.findViewById( ViewIds.tilAddress );
							layoutName = "tilAddress";
						} else if( Intrinsics.areEqual( item.getName(), "country" ) ) {
							if( item.getActive() != 1 ) {
								continue;
							}
							layout = (TextInputLayout) ContactUsFragment.this.findViewById( ViewIds.tilCountry );
							layoutName = "tilCountry";
						} else if( Intrinsics.areEqual( item.getName(), "subject" ) ) {
							if( item.getActive() != 1 ) {
								continue;
							}
							layout = (TextInputLayout) ContactUsFragment.this.findViewById( ViewIds.tilSubject );
							layoutName = "tilSubject";
						} else {
							// Last branch: only "message" with active 1 gets through. Anything
							// else is skipped.
							if( !Intrinsics.areEqual( item.getName(), "message" ) || item.getActive() != 1 ) {
								continue;
							}
							layout = (TextInputLayout) ContactUsFragment.this.findViewById( ViewIds.tilMessage );
							layoutName = "tilMessage";
						}
						Intrinsics.checkNotNullExpressionValue( layout, layoutName );
						AppUtils.show( layout );
					}
					// Revealed after the loop whatever the list held.
					MaterialButton btnSend = (MaterialButton) ContactUsFragment.this.findViewById( ViewIds.btnSend );
					Intrinsics.checkNotNullExpressionValue( btnSend, "btnSend" );
					AppUtils.show( btnSend );
					ContactUsFragment.enableForm( ContactUsFragment.this );
				}
			}
		} );
		// Receives the server's reply to a post, whether it carries field errors or means success.
		model.getValidationError().observe( getViewLifecycleOwner(), new ValidationObserver<>( model, this ) );
		// Assigned only after every observer is registered. getViewModel and submitForm throw if
		// called before this point.
		viewModel = model;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Without this, a recreated view would be served the old hierarchy's views.
		clearViewCache();
	}
	
	/**
	 * Static accessor for collaborators. Throws UninitializedPropertyAccessException while
	 * viewModel is unset.
	 */
	public static final ContactUsViewModel getViewModel( ContactUsFragment fragment ) {
		ContactUsViewModel vm = fragment.viewModel;
		if( vm == null ) {
			Intrinsics.throwUninitializedPropertyAccessException( "vm" );
			throw null;
		}
		return vm;
	}
	
	// Looks up a view of the fragment's root once and keeps it for later calls
	public View findViewById( int id ) {
		// Created lazily on first lookup, and again if a call arrives after clearing.
		if( viewCache == null ) {
			viewCache = new HashMap<>();
		}
		View view = (View) viewCache.get( id );
		if( view == null ) {
			View root = getView();
			// Before onCreateView or after the view is gone, returns null and caches nothing.
			// Callers that null-check will then throw.
			if( root == null ) {
				return null;
			}
			view = root.findViewById( id );
			// A missing id caches null. Because null counts as a miss, it is looked up again on
			// each call.
			viewCache.put( id, view );
		}
		return view;
	}
	
	/**
	 * The name the field watchers and the country picker use for findViewById.
	 */
	public View findCachedView( int id ) {
		return findViewById( id );
	}
	
	public void clearViewCache() {
		HashMap cache = viewCache;
		if( cache != null ) {
			cache.clear();
		}
	}
	
	/**
	 * Mirror of enableForm, with the opposite calls on the send button and progress bar. All nine
	 * text fields are disabled, including fax and address, which have no watchers.
	 */
	public final void disableForm() {
		MaterialButton btnSend = (MaterialButton) findViewById( ViewIds.btnSend );
		Intrinsics.checkNotNullExpressionValue( btnSend, "btnSend" );
		AppUtils.hide( btnSend );
		ProgressBar progressBar = (ProgressBar) findViewById( ViewIds.progressBar );
		Intrinsics.checkNotNullExpressionValue( progressBar, "progressBar" );
		AppUtils.show( progressBar );
		TextInputEditText etName = (TextInputEditText) findViewById( ViewIds.etName );
		Intrinsics.checkNotNullExpressionValue( etName, "etName" );
		etName.setEnabled( false );
		TextInputEditText etEmail = (TextInputEditText) findViewById( ViewIds.etEmail );
		Intrinsics.checkNotNullExpressionValue( etEmail, "etEmail" );
		etEmail.setEnabled( false );
		TextInputEditText etPhone = (TextInputEditText) findViewById( ViewIds.etPhone );
		Intrinsics.checkNotNullExpressionValue( etPhone, "etPhone" );
		etPhone.setEnabled( false );
		TextInputEditText etCountry = (TextInputEditText) findViewById( ViewIds.etCountry );
		Intrinsics.checkNotNullExpressionValue( etCountry, "etCountry" );
		etCountry.setEnabled( false );
		TextInputEditText etMessage = (TextInputEditText) findViewById( ViewIds.etMessage );
		Intrinsics.checkNotNullExpressionValue( etMessage, "etMessage" );
		etMessage.setEnabled( false );
		TextInputEditText etSubject = (TextInputEditText) findViewById( ViewIds.etSubject );
		Intrinsics.checkNotNullExpressionValue( etSubject, "etSubject" );
		etSubject.setEnabled( false );
		TextInputEditText etFax = (TextInputEditText) findViewById( ViewIds.etFax );
		Intrinsics.checkNotNullExpressionValue( etFax, "etFax" );
		etFax.setEnabled( false );
		TextInputEditText etMobile = (TextInputEditText) findViewById( ViewIds.etMobile );
		Intrinsics.checkNotNullExpressionValue( etMobile, "etMobile" );
		etMobile.setEnabled( false );
		TextInputEditText etAddress = (TextInputEditText) findViewById( ViewIds.etAddress );
		Intrinsics.checkNotNullExpressionValue( etAddress, "etAddress" );
		etAddress.setEnabled( false );
	}
	
	/**
	 * Static so observers and listeners holding the fragment can call it. It enables all nine
	 * fields, whether or not the requirements revealed them.
	 */
	public static final void enableForm( ContactUsFragment fragment ) {
		MaterialButton btnSend = (MaterialButton) fragment.findViewById( ViewIds.btnSend );
		Intrinsics.checkNotNullExpressionValue( btnSend, "btnSend" );
		AppUtils.show( btnSend );
		ProgressBar progressBar = (ProgressBar) fragment.findViewById( ViewIds.progressBar );
		Intrinsics.checkNotNullExpressionValue( progressBar, "progressBar" );
		AppUtils.hide( progressBar );
		TextInputEditText etName = (TextInputEditText) fragment.findViewById( ViewIds.etName );
		Intrinsics.checkNotNullExpressionValue( etName, "etName" );
		etName.setEnabled( true );
		TextInputEditText etEmail = (TextInputEditText) fragment.findViewById( ViewIds.etEmail );
		Intrinsics.checkNotNullExpressionValue( etEmail, "etEmail" );
		etEmail.setEnabled( true );
		TextInputEditText etPhone = (TextInputEditText) fragment.findViewById( ViewIds.etPhone );
		Intrinsics.checkNotNullExpressionValue( etPhone, "etPhone" );
		etPhone.setEnabled( true );
		TextInputEditText etCountry = (TextInputEditText) fragment.findViewById( ViewIds.etCountry );
		Intrinsics.checkNotNullExpressionValue( etCountry, "etCountry" );
		etCountry.setEnabled( true );
		TextInputEditText etMessage = (TextInputEditText) fragment.findViewById( ViewIds.etMessage );
		Intrinsics.checkNotNullExpressionValue( etMessage, "etMessage" );
		etMessage.setEnabled( true );
		TextInputEditText etSubject = (TextInputEditText) fragment.findViewById( ViewIds.etSubject );
		Intrinsics.checkNotNullExpressionValue( etSubject, "etSubject" );
		etSubject.setEnabled( true );
		TextInputEditText etFax = (TextInputEditText) fragment.findViewById( ViewIds.etFax );
		Intrinsics.checkNotNullExpressionValue( etFax, "etFax" );
		etFax.setEnabled( true );
		TextInputEditText etMobile = (TextInputEditText) fragment.findViewById( ViewIds.etMobile );
		Intrinsics.checkNotNullExpressionValue( etMobile, "etMobile" );
		etMobile.setEnabled( true );
		TextInputEditText etAddress = (TextInputEditText) fragment.findViewById( ViewIds.etAddress );
		Intrinsics.checkNotNullExpressionValue( etAddress, "etAddress" );
		etAddress.setEnabled( true );
	}
	
	/**
	 * Locks the form before posting, so a second send cannot start while one is pending. The
	 * result observers unlock it again.
	 */
	public static final void submitForm( ContactUsFragment fragment ) {
		AppUtils.hideKeyboard( fragment.getView(), fragment.getActivity() );
		fragment.disableForm();
		
		ContactUsViewModel vm = fragment.viewModel;
		if( vm != null ) {
			// Arguments are positional and must follow ContactUsForm's constructor order.
			ContactUsForm form = new ContactUsForm(
			  TextFields.text( (TextInputEditText) fragment.findViewById( ViewIds.etName ), "etName" ),
			  TextFields.text( (TextInputEditText) fragment.findViewById( ViewIds.etEmail ), "etEmail" ),
			  TextFields.text( (TextInputEditText) fragment.findViewById( ViewIds.etPhone ), "etPhone" ),
			  TextFields.text( (TextInputEditText) fragment.findViewById( ViewIds.etSubject ), "etSubject" ),
			  TextFields.text( (TextInputEditText) fragment.findViewById( ViewIds.etFax ), "etFax" ),
			  TextFields.text( (TextInputEditText) fragment.findViewById( ViewIds.etAddress ), "etAddress" ),
			  TextFields.text( (TextInputEditText) fragment.findViewById( ViewIds.etMobile ), "etMobile" ),
			  String.valueOf( vm.getCountry().getValue() ),
			  TextFields.text( (TextInputEditText) fragment.findViewById( ViewIds.etMessage ), "etMessage" )
			);
			
			// The outcome arrives only through the loading, submitting and validation observers.
			vm.postData( form );
			return;
		}
		
		// Reached only while viewModel is unset, after the form has already been disabled.
		Intrinsics.throwUninitializedPropertyAccessException( "vm" );
		throw null;
	}
}
