/*
 * Runs the contact form screen, which stays locked until the view model reports which fields the
 * server needs. onActivityCreated locks the form, wires listeners and text watchers to the inputs,
 * and subscribes to four LiveData streams of the fragment-scoped ContactUsViewModel. The
 * requirements stream shows the active fields and unlocks the form. submitForm locks it again and
 * hands the field texts to the view model. ResultObserver and ValidationObserver then unlock it
 * and either show a toast, put errors on the fields, or navigate back. All view access goes
 * through findCachedView, whose cache is emptied when the view is destroyed.
 */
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
import androidx.lifecycle.ViewModelProviders;

/**
 * Other classes in this screen reach the form through the static helpers getViewModel, enableForm
 * and submitForm, passing the fragment in.
 */
public final class ContactUsFragment extends Fragment {
	/**
	 * Assigned only at the end of onActivityCreated, so getViewModel and submitForm throw if they
	 * run before that.
	 */
	public ContactUsViewModel viewModel;
	/**
	 * Maps a boxed view id to the view found under the current root view, so that each id is
	 * looked up only once per view hierarchy.
	 */
	public HashMap viewCache;
	
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate( R.layout.fragment_contact_us, container, false );
	}
	
	@Override
	public void onActivityCreated( Bundle savedInstanceState ) {
		super.onActivityCreated( savedInstanceState );
		
		// onCreateView has already run, so getView() is non-null and lookups succeed. Each
		// checkNotNull throws if the layout lacks that id.
		ProgressBar progressBar = (ProgressBar) findCachedView( ViewIds.progressBar );
		Intrinsics.checkNotNullExpressionValue( progressBar, "progressBar" );
		AppUtils.tintProgress( progressBar, R.color.colorPrimary );
		// Locks the form before any data arrives. Only the requirements observer below unlocks it
		// at first, once a non-null list comes in.
		disableForm();
		TextView tvTitle = (TextView) findCachedView( ViewIds.tvTitle );
		Intrinsics.checkNotNullExpressionValue( tvTitle, "tvTitle" );
		tvTitle.setText( getResources().getString( R.string.contact_us_title ) );
		
		TextInputEditText etMessage = (TextInputEditText) findCachedView( ViewIds.etMessage );
		Intrinsics.checkNotNullExpressionValue( etMessage, "etMessage" );
		// The keyboard action on the message field goes to SendOnEditorActionListener, which gets
		// the fragment so it can reach the static helpers.
		etMessage.setOnEditorActionListener( new SendOnEditorActionListener( this ) );
		
		( (MaterialButton) findCachedView( ViewIds.btnSend ) ).setOnClickListener( new ContactUsClickListener( 0, this ) );
		( (ImageView) findCachedView( ViewIds.ivBack ) ).setOnClickListener( new ContactUsClickListener( 1, this ) );
		( (TextInputEditText) findCachedView( ViewIds.etCountry ) ).setOnClickListener( new CountryClickListener( this ) );
		
		// Seven fields get a text watcher, each built with the fragment. The fax and address
		// fields get none here.
		TextInputEditText etName = (TextInputEditText) findCachedView( ViewIds.etName );
		Intrinsics.checkNotNullExpressionValue( etName, "etName" );
		etName.addTextChangedListener( new NameTextWatcher( this ) );
		
		TextInputEditText etEmail = (TextInputEditText) findCachedView( ViewIds.etEmail );
		Intrinsics.checkNotNullExpressionValue( etEmail, "etEmail" );
		etEmail.addTextChangedListener( new EmailTextWatcher( this ) );
		
		TextInputEditText etMobile = (TextInputEditText) findCachedView( ViewIds.etMobile );
		Intrinsics.checkNotNullExpressionValue( etMobile, "etMobile" );
		etMobile.addTextChangedListener( new MobileTextWatcher( this ) );
		
		TextInputEditText etPhone = (TextInputEditText) findCachedView( ViewIds.etPhone );
		Intrinsics.checkNotNullExpressionValue( etPhone, "etPhone" );
		etPhone.addTextChangedListener( new PhoneTextWatcher( this ) );
		
		TextInputEditText etCountry = (TextInputEditText) findCachedView( ViewIds.etCountry );
		Intrinsics.checkNotNullExpressionValue( etCountry, "etCountry" );
		etCountry.addTextChangedListener( new CountryTextWatcher( this ) );
		
		TextInputEditText etSubject = (TextInputEditText) findCachedView( ViewIds.etSubject );
		Intrinsics.checkNotNullExpressionValue( etSubject, "etSubject" );
		etSubject.addTextChangedListener( new SubjectTextWatcher( this ) );
		
		// This second lookup returns the same cached view as the first etMessage lookup, so that
		// field ends up with both an editor-action listener and a text watcher.
		etMessage = (TextInputEditText) findCachedView( ViewIds.etMessage );
		Intrinsics.checkNotNullExpressionValue( etMessage, "etMessage" );
		etMessage.addTextChangedListener( new MessageTextWatcher( this ) );
		
		// ViewModelProviders.of(this) scopes the model to this fragment, so a recreated view
		// observes the same LiveData instances again.
		ContactUsViewModel model = ViewModelProviders.of( this ).get( ContactUsViewModel.class );
		
		// Observers are bound to the view's lifecycle owner, so they stop when the view is
		// destroyed and never touch a cleared cache. Mode 0 handles the loading stream and mode 1
		// the submitting stream.
		model.getLoading().observe( getViewLifecycleOwner(), new ResultObserver( 0, this ) );
		model.getSubmitting().observe( getViewLifecycleOwner(), new ResultObserver( 1, this ) );
		// Shows only the form fields that the server marks as active, then unlocks the form
		model.getRequirements().observe( getViewLifecycleOwner(), new Observer() {
			@Override
			public void onChanged( Object value ) {
				List list = (List) value;
				// A null list is ignored, which leaves the form locked with the progress bar
				// showing.
				if( list != null ) {
					// Example: an item named "phone" with active 1 shows tilPhone, while the same
					// item with active 0 is skipped and tilPhone keeps its layout visibility. A
					// duplicate name just shows the same layout twice.
					for( ContactUsRequirementsItem item : (List<ContactUsRequirementsItem>) list ) {
						TextInputLayout layout;
						String layoutName;
						if( Intrinsics.areEqual( item.getName(), "email" ) ) {
							if( item.getActive() != 1 ) {
								continue;
							}
							layout = (TextInputLayout) ContactUsFragment.this.findCachedView( ViewIds.tilEmail );
							layoutName = "tilEmail";
						} else if( Intrinsics.areEqual( item.getName(), "full_name" ) ) {
							if( item.getActive() != 1 ) {
								continue;
							}
							layout = (TextInputLayout) ContactUsFragment.this.findCachedView( ViewIds.tilName );
							layoutName = "tilName";
						} else if( Intrinsics.areEqual( item.getName(), "phone" ) ) {
							if( item.getActive() != 1 ) {
								continue;
							}
							layout = (TextInputLayout) ContactUsFragment.this.findCachedView( ViewIds.tilPhone );
							layoutName = "tilPhone";
						} else if( Intrinsics.areEqual( item.getName(), "mobile" ) ) {
							if( item.getActive() != 1 ) {
								continue;
							}
							layout = (TextInputLayout) ContactUsFragment.this.findCachedView( ViewIds.tilMobile );
							layoutName = "tilMobile";
						} else if( Intrinsics.areEqual( item.getName(), "fax" ) ) {
							if( item.getActive() != 1 ) {
								continue;
							}
							layout = (TextInputLayout) ContactUsFragment.this.findCachedView( ViewIds.tilFax );
							layoutName = "tilFax";
						} else if( Intrinsics.areEqual( item.getName(), "address" ) ) {
							if( item.getActive() != 1 ) {
								continue;
							}
							layout = (TextInputLayout) ContactUsFragment.this.findCachedView( ViewIds.tilAddress );
							layoutName = "tilAddress";
						} else if( Intrinsics.areEqual( item.getName(), "country" ) ) {
							if( item.getActive() != 1 ) {
								continue;
							}
							layout = (TextInputLayout) ContactUsFragment.this.findCachedView( ViewIds.tilCountry );
							layoutName = "tilCountry";
						} else if( Intrinsics.areEqual( item.getName(), "subject" ) ) {
							if( item.getActive() != 1 ) {
								continue;
							}
							layout = (TextInputLayout) ContactUsFragment.this.findCachedView( ViewIds.tilSubject );
							layoutName = "tilSubject";
						} else {
							// This last branch handles both "message" and any name not matched
							// above, so an unknown name is skipped.
							if( !Intrinsics.areEqual( item.getName(), "message" ) || item.getActive() != 1 ) {
								continue;
							}
							layout = (TextInputLayout) ContactUsFragment.this.findCachedView( ViewIds.tilMessage );
							layoutName = "tilMessage";
						}
						// layoutName only supplies the text of the exception thrown when the
						// layout id is missing.
						Intrinsics.checkNotNullExpressionValue( layout, layoutName );
						AppUtils.show( layout );
					}
					// The send button is shown here and again by enableForm. Both happen only for
					// a non-null list, even an empty one.
					MaterialButton btnSend = (MaterialButton) ContactUsFragment.this.findCachedView( ViewIds.btnSend );
					Intrinsics.checkNotNullExpressionValue( btnSend, "btnSend" );
					AppUtils.show( btnSend );
					ContactUsFragment.enableForm( ContactUsFragment.this );
				}
			}
		} );
		// ValidationObserver unlocks the form for every value it gets, whether that value is null
		// or an error.
		model.getValidationError().observe( getViewLifecycleOwner(), new ValidationObserver( this ) );
		// Set last. Anything calling getViewModel before this assignment gets an
		// UninitializedPropertyAccessException.
		viewModel = model;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping the cached views keeps them from pointing into the destroyed hierarchy. The
		// next view fills the cache again on demand.
		clearViewCache();
	}
	
	/**
	 * Static accessor for helper classes that hold only the fragment. It throws
	 * UninitializedPropertyAccessException with "vm" when called before onActivityCreated has
	 * assigned the model.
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
	public View findCachedView( int id ) {
		// The map is created on first use, and clearViewCache then tolerates it never having been
		// created.
		if( viewCache == null ) {
			viewCache = new HashMap<>();
		}
		View view = (View) viewCache.get( id );
		// A miss happens when the id was never looked up, or when an earlier findViewById stored
		// null. A stored null reads back as null, so that id is looked up again each time.
		if( view == null ) {
			View root = getView();
			// With no root view (before onCreateView or after onDestroyView), the method returns
			// null and caches nothing.
			if( root == null ) {
				return null;
			}
			view = root.findViewById( id );
			viewCache.put( id, view );
		}
		return view;
	}
	
	public void clearViewCache() {
		HashMap cache = viewCache;
		if( cache != null ) {
			cache.clear();
		}
	}
	
	/**
	 * Hides the send button, shows the progress bar and disables nine edit fields. enableForm
	 * undoes exactly these steps, so a field added to one must also be added to the other.
	 */
	public final void disableForm() {
		MaterialButton btnSend = (MaterialButton) findCachedView( ViewIds.btnSend );
		Intrinsics.checkNotNullExpressionValue( btnSend, "btnSend" );
		AppUtils.hide( btnSend );
		ProgressBar progressBar = (ProgressBar) findCachedView( ViewIds.progressBar );
		Intrinsics.checkNotNullExpressionValue( progressBar, "progressBar" );
		AppUtils.show( progressBar );
		TextInputEditText etName = (TextInputEditText) findCachedView( ViewIds.etName );
		Intrinsics.checkNotNullExpressionValue( etName, "etName" );
		etName.setEnabled( false );
		TextInputEditText etEmail = (TextInputEditText) findCachedView( ViewIds.etEmail );
		Intrinsics.checkNotNullExpressionValue( etEmail, "etEmail" );
		etEmail.setEnabled( false );
		TextInputEditText etPhone = (TextInputEditText) findCachedView( ViewIds.etPhone );
		Intrinsics.checkNotNullExpressionValue( etPhone, "etPhone" );
		etPhone.setEnabled( false );
		TextInputEditText etCountry = (TextInputEditText) findCachedView( ViewIds.etCountry );
		Intrinsics.checkNotNullExpressionValue( etCountry, "etCountry" );
		etCountry.setEnabled( false );
		TextInputEditText etMessage = (TextInputEditText) findCachedView( ViewIds.etMessage );
		Intrinsics.checkNotNullExpressionValue( etMessage, "etMessage" );
		etMessage.setEnabled( false );
		TextInputEditText etSubject = (TextInputEditText) findCachedView( ViewIds.etSubject );
		Intrinsics.checkNotNullExpressionValue( etSubject, "etSubject" );
		etSubject.setEnabled( false );
		TextInputEditText etFax = (TextInputEditText) findCachedView( ViewIds.etFax );
		Intrinsics.checkNotNullExpressionValue( etFax, "etFax" );
		etFax.setEnabled( false );
		TextInputEditText etMobile = (TextInputEditText) findCachedView( ViewIds.etMobile );
		Intrinsics.checkNotNullExpressionValue( etMobile, "etMobile" );
		etMobile.setEnabled( false );
		TextInputEditText etAddress = (TextInputEditText) findCachedView( ViewIds.etAddress );
		Intrinsics.checkNotNullExpressionValue( etAddress, "etAddress" );
		etAddress.setEnabled( false );
	}
	
	/**
	 * Static so that observers and listeners in other classes can unlock the form. It is the exact
	 * inverse of disableForm.
	 */
	public static final void enableForm( ContactUsFragment fragment ) {
		MaterialButton btnSend = (MaterialButton) fragment.findCachedView( ViewIds.btnSend );
		Intrinsics.checkNotNullExpressionValue( btnSend, "btnSend" );
		AppUtils.show( btnSend );
		ProgressBar progressBar = (ProgressBar) fragment.findCachedView( ViewIds.progressBar );
		Intrinsics.checkNotNullExpressionValue( progressBar, "progressBar" );
		AppUtils.hide( progressBar );
		TextInputEditText etName = (TextInputEditText) fragment.findCachedView( ViewIds.etName );
		Intrinsics.checkNotNullExpressionValue( etName, "etName" );
		etName.setEnabled( true );
		TextInputEditText etEmail = (TextInputEditText) fragment.findCachedView( ViewIds.etEmail );
		Intrinsics.checkNotNullExpressionValue( etEmail, "etEmail" );
		etEmail.setEnabled( true );
		TextInputEditText etPhone = (TextInputEditText) fragment.findCachedView( ViewIds.etPhone );
		Intrinsics.checkNotNullExpressionValue( etPhone, "etPhone" );
		etPhone.setEnabled( true );
		TextInputEditText etCountry = (TextInputEditText) fragment.findCachedView( ViewIds.etCountry );
		Intrinsics.checkNotNullExpressionValue( etCountry, "etCountry" );
		etCountry.setEnabled( true );
		TextInputEditText etMessage = (TextInputEditText) fragment.findCachedView( ViewIds.etMessage );
		Intrinsics.checkNotNullExpressionValue( etMessage, "etMessage" );
		etMessage.setEnabled( true );
		TextInputEditText etSubject = (TextInputEditText) fragment.findCachedView( ViewIds.etSubject );
		Intrinsics.checkNotNullExpressionValue( etSubject, "etSubject" );
		etSubject.setEnabled( true );
		TextInputEditText etFax = (TextInputEditText) fragment.findCachedView( ViewIds.etFax );
		Intrinsics.checkNotNullExpressionValue( etFax, "etFax" );
		etFax.setEnabled( true );
		TextInputEditText etMobile = (TextInputEditText) fragment.findCachedView( ViewIds.etMobile );
		Intrinsics.checkNotNullExpressionValue( etMobile, "etMobile" );
		etMobile.setEnabled( true );
		TextInputEditText etAddress = (TextInputEditText) fragment.findCachedView( ViewIds.etAddress );
		Intrinsics.checkNotNullExpressionValue( etAddress, "etAddress" );
		etAddress.setEnabled( true );
	}
	
	public static final void submitForm( ContactUsFragment fragment ) {
		// The keyboard is dismissed before the fields are disabled, using the current root view
		// and activity.
		AppUtils.hideKeyboard( fragment.getView(), fragment.getActivity() );
		// The form is locked before the view model check, so if the model is missing the form
		// stays locked while the exception propagates.
		fragment.disableForm();
		
		ContactUsViewModel vm = fragment.viewModel;
		if( vm != null ) {
			// The arguments are positional, so their order must match ContactUsForm's constructor.
			// The country comes from the view model's country value, not the etCountry text, and
			// String.valueOf turns a null value into the text "null".
			ContactUsForm form = new ContactUsForm(
			  TextFields.text( (TextInputEditText) fragment.findCachedView( ViewIds.etName ), "etName" ),
			  TextFields.text( (TextInputEditText) fragment.findCachedView( ViewIds.etEmail ), "etEmail" ),
			  TextFields.text( (TextInputEditText) fragment.findCachedView( ViewIds.etPhone ), "etPhone" ),
			  TextFields.text( (TextInputEditText) fragment.findCachedView( ViewIds.etSubject ), "etSubject" ),
			  TextFields.text( (TextInputEditText) fragment.findCachedView( ViewIds.etFax ), "etFax" ),
			  TextFields.text( (TextInputEditText) fragment.findCachedView( ViewIds.etAddress ), "etAddress" ),
			  TextFields.text( (TextInputEditText) fragment.findCachedView( ViewIds.etMobile ), "etMobile" ),
			  String.valueOf( vm.getCountry().getValue() ),
			  TextFields.text( (TextInputEditText) fragment.findCachedView( ViewIds.etMessage ), "etMessage" )
			);
			
			// The result comes back through the LiveData observers registered in
			// onActivityCreated, and these unlock the form.
			vm.postData( form );
			return;
		}
		
		Intrinsics.throwUninitializedPropertyAccessException( "vm" );
		throw null;
	}
}
