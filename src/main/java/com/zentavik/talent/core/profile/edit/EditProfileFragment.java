/*
 * Lets the session user edit their profile through a form backed by a fragment-scoped
 * ProfileViewModel. onActivityCreated wires everything: it gets the view model, observes its
 * results, attaches the click listeners and text watchers, then fills the fields from the session
 * user and posts the parsed birth date to the view model. The static helpers take the fragment as
 * an argument. saveProfile validates values held in the view model, marks invalid fields, locks
 * the form and calls editProfile. unlockFields reverses that locking, and showDatePicker opens a
 * picker seeded from the three birth fields. View lookups go through findCachedView, whose cache
 * is emptied when the view is destroyed. viewModel is assigned only in onActivityCreated, so
 * selectGender and saveProfile depend on that method having run.
 */
package com.zentavik.talent.core.profile.edit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.resource.ViewIds;
import app.resource.session.UserSession;
import app.profile.edit.AboutWatcher;
import app.profile.edit.BirthdayPickerListener;
import app.profile.edit.BirthdayWatcher;
import app.profile.edit.EditorDoneListener;
import app.profile.edit.FullNameWatcher;
import app.profile.edit.NetworkStatusObserver;
import app.profile.edit.PhoneWatcher;
import app.profile.edit.ProfileSavedObserver;
import app.profile.edit.ProfileViewModel;
import app.profile.edit.TechnicalNameWatcher;
import app.profile.edit.ValidationErrorObserver;

import com.zentavik.talent.R;
import com.zentavik.talent.models.User;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import o0.y.AppUtils;

import unnamed.EditProfileClickListener;
import androidx.lifecycle.ViewModelProviders;

/**
 * Fragment that allows a user to edit the profile
 */
public final class EditProfileFragment extends Fragment {
    /**
     * Birth day of month used as the picker's starting date; set in onActivityCreated from the
     * user's date of birth.
     */
    public int birthDay;
    /**
     * Zero-based month taken from Calendar.MONTH (January is 0), passed to the picker unchanged.
     */
    public int birthMonth;
    public int birthYear;
    /**
     * Maps boxed view ids to views found under getView(); created lazily by findCachedView and
     * emptied by clearViewCache.
     */
    public HashMap viewCache;

    /**
     * Null until onActivityCreated runs; getViewModel throws while it is still unset.
     */
    public ProfileViewModel viewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ViewModelProviders.of(this) scopes the instance to this fragment, so the same view model
        // is returned while the fragment is retained.
        viewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);

        // Observers are bound to the view lifecycle owner, so they are removed when the view is
        // destroyed, and a recreated view does not stack duplicate observers.
        viewModel.getUserResult().observe(getViewLifecycleOwner(), new ProfileSavedObserver(this));
        viewModel.getValidationErrorResult().observe(getViewLifecycleOwner(), new ValidationErrorObserver(this));
        viewModel.getSaveResult().observe(getViewLifecycleOwner(), new NetworkStatusObserver(this));

        // One listener class serves all seven views; the integer passed with the fragment tells
        // the instances apart.
        findCachedView(ViewIds.btFemale).setOnClickListener(new EditProfileClickListener(0, this));
        findCachedView(ViewIds.btMale).setOnClickListener(new EditProfileClickListener(1, this));
        findCachedView(ViewIds.btnBack).setOnClickListener(new EditProfileClickListener(2, this));
        findCachedView(ViewIds.btnDeleteAccount).setOnClickListener(new EditProfileClickListener(3, this));
        findCachedView(ViewIds.etBirthday).setOnClickListener(new EditProfileClickListener(4, this));
        findCachedView(ViewIds.btnChangePassword).setOnClickListener(new EditProfileClickListener(5, this));
        findCachedView(ViewIds.btnSave).setOnClickListener(new EditProfileClickListener(6, this));

        // The about field gets both an editor-action listener and a text watcher, unlike the other
        // text fields, which get only a watcher.
        EditText aboutField = (EditText) findCachedView(ViewIds.etText);
        aboutField.setOnEditorActionListener(new EditorDoneListener(this));
        aboutField.addTextChangedListener(new AboutWatcher(this));

        ((TextInputEditText) findCachedView(ViewIds.etFullName)).addTextChangedListener(new FullNameWatcher(this));
        ((TextInputEditText) findCachedView(ViewIds.etTechnicalName)).addTextChangedListener(new TechnicalNameWatcher(this));
        ((TextInputEditText) findCachedView(ViewIds.etBirthday)).addTextChangedListener(new BirthdayWatcher(this));
        ((TextInputEditText) findCachedView(ViewIds.etPhone)).addTextChangedListener(new PhoneWatcher(this));

        // Text is filled in after the watchers are attached, so each setText call below passes the
        // loaded value through its watcher.
        User user = UserSession.getUser();
        String gender = user.getGender();

        // A missing gender falls back to "male". selectGender styles the buttons and also posts
        // the value to the view model.
        if (gender != null) {
            selectGender(gender);
        } else {
            selectGender("male");
        }

        ((TextInputEditText) findCachedView(ViewIds.etFullName)).setText(user.getFullName());
        ((TextInputEditText) findCachedView(ViewIds.etTechnicalName)).setText(user.getStageName());
        ((TextInputEditText) findCachedView(ViewIds.etEmail)).setText(user.getEmail());
        ((TextInputEditText) findCachedView(ViewIds.etPhone)).setText(user.getPhoneNumber());
        ((TextInputEditText) findCachedView(ViewIds.etText)).setText(user.getAbout());

        // The stored date of birth is parsed as yyyy-MM-dd. A null string skips parsing, and dob
        // stays null.
        String dobText = user.getDob();
        Date dob = dobText != null ? AppUtils.parseDate(dobText, "yyyy-MM-dd") : null;

        Calendar calendar = Calendar.getInstance();
        // With no date of birth, the calendar is set to time zero, the epoch in the default time
        // zone, so the picker opens on that day.
        calendar.setTimeInMillis(dob != null ? dob.getTime() : 0);

        // These three fields are what showDatePicker later passes as the picker's initial year,
        // month and day.
        birthYear = calendar.get(Calendar.YEAR);
        birthMonth = calendar.get(Calendar.MONTH);
        birthDay = calendar.get(Calendar.DAY_OF_MONTH);

        ((TextInputEditText) findCachedView(ViewIds.etBirthday)).setText(dob != null ? AppUtils.formatDate(dob, Locale.getDefault(), "yyyy-MM-dd") : null);

        // The display text uses the default locale, but the value posted to the view model uses
        // Locale.ENGLISH, so what saveProfile reads does not vary with the device locale.
        // postValue delivers asynchronously on the main thread.
        viewModel.getBirthDate().postValue(dob != null ? AppUtils.formatDate(dob, Locale.ENGLISH, "yyyy-MM-dd") : null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater makes the check throw, so no layout is inflated.
        if (inflater == null) {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            throw null;
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_profile_edit, container, false);
    }

    /**
     * Posts the gender as given, but only the exact, case-sensitive string "female" selects the
     * female styling. Any other value, including "Female", styles the male button as selected. The
     * method needs viewModel assigned and the fragment attached to a context; otherwise the null
     * checks throw.
     */
    public final void selectGender(String gender) {
        viewModel.getGender().postValue(gender);

        // The selected button gets the primary tint with white text, and the other button gets a
        // white tint with dark grey text. The else branch mirrors this.
        if (gender.equals("female")) {
            MaterialButton genderFemale = (MaterialButton) findCachedView(ViewIds.btFemale);
            Intrinsics.checkExpressionValueIsNotNull(genderFemale, "btFemale");
            Context context = getContext();

            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            genderFemale.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary)));
            Button selectedButton = (MaterialButton) findCachedView(ViewIds.btFemale);
            context = getContext();

            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            selectedButton.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            MaterialButton otherButton = (MaterialButton) findCachedView(ViewIds.btMale);
            Intrinsics.checkExpressionValueIsNotNull(otherButton, "btMale");
            context = getContext();

            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            otherButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, android.R.color.white)));
            otherButton = (MaterialButton) findCachedView(ViewIds.btMale);
            context = getContext();

            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            otherButton.setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray));
        } else {
            MaterialButton genderMale = (MaterialButton) findCachedView(ViewIds.btMale);
            Intrinsics.checkExpressionValueIsNotNull(genderMale, "btMale");
            Context context = getContext();

            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            genderMale.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary)));
            Button selectedButton = (MaterialButton) findCachedView(ViewIds.btMale);
            context = getContext();

            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            selectedButton.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            MaterialButton otherButton = (MaterialButton) findCachedView(ViewIds.btFemale);
            Intrinsics.checkExpressionValueIsNotNull(otherButton, "btFemale");
            context = getContext();

            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            otherButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, android.R.color.white)));
            otherButton = (MaterialButton) findCachedView(ViewIds.btFemale);
            context = getContext();

            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            otherButton.setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray));
        }

    }

    /**
     * Looks up a view by id and caches it until the view is destroyed.
     */
    public View findCachedView(int id) {
        // The cache is created on first use and after clearViewCache only emptied, so it is never
        // reset to null.
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        // The id is boxed to an Integer key. Before findViewById has run for that id, or when it
        // returned null, this lookup yields null.
        View view = (View) viewCache.get(id);

        if (view == null) {
            View root = getView();

            // Before onCreateView has returned, or after the view is destroyed, there is no root;
            // null is returned and nothing is cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // A null result is stored too, but because get then returns null, the next call
            // searches the hierarchy again.
            viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Shows the date picker dialog.
     */
    public static final DatePickerDialog showDatePicker(EditProfileFragment fragment) {
        // A fragment that is not attached has no activity, so the null check below throws instead
        // of showing a picker.
        Context context = fragment.getContext();
        FragmentActivity activity = fragment.getActivity();
        FragmentManager supportFragmentManager;

        if (activity != null) {
            supportFragmentManager = activity.getSupportFragmentManager();
        } else {
            supportFragmentManager = null;
        }

        if (supportFragmentManager == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "activity?.supportFragmentManager!!");
        // The picker opens on the fragment's stored birth date, and the chosen date is delivered
        // to BirthdayPickerListener.
        DatePickerDialog datePicker = DatePickerDialog.newInstance(new BirthdayPickerListener(fragment), fragment.birthYear, fragment.birthMonth, fragment.birthDay);

        int minimumYear = 1909;
        // The range runs from a fixed earliest year to six years before the current year, read
        // from a Calendar in the default time zone.
        int maximumYear = Calendar.getInstance().get(Calendar.YEAR) - 6;

        datePicker.setYearRange(minimumYear, maximumYear);

        // The accent color is applied only when a context exists. The picker is still shown
        // without it.
        if (context != null) {
            datePicker.setAccentColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }

        // Showing through the activity's support fragment manager lets the dialog live as its own
        // fragment; the instance is returned to the caller.
        datePicker.show(supportFragmentManager, "");
        return datePicker;
    }

    public static final void saveProfile(EditProfileFragment fragment) {
        // The keyboard is hidden before validation, so error messages set below are not covered by
        // it.
        AppUtils.hideKeyboard(fragment.getView(), fragment.getActivity());

        // Every check runs and clears valid independently, so all invalid fields show their errors
        // in one pass rather than stopping at the first.
        boolean valid = true;
        String fullNameText = fragment.viewModel.getFullName().getValue();
        Boolean fullName;

        if (fullNameText != null) {
            fullName = AppUtils.isValidName(fullNameText);
        } else {
            fullName = null;
        }

        // A null full name in the view model throws here rather than being reported as a field
        // error. The stage name and phone checks below behave the same way.
        if (fullName == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // The error goes on the TextInputLayout wrapper, not on the edit text. The same message is
        // used for every field.
        if (!fullName) {
            TextInputLayout fullNameLayout = (TextInputLayout) fragment.findCachedView(ViewIds.tilFullName);
            Intrinsics.checkExpressionValueIsNotNull(fullNameLayout, "tilFullName");
            fullNameLayout.setError(fragment.getString(R.string.error_field_contains_errors));
            valid = false;
        }

        // The stage name: TechnicalNameWatcher writes it into stageName, which is sent as stage_name.
        String technicalText = fragment.viewModel.getStageName().getValue();
        Boolean technical;

        if (technicalText != null) {
            technical = AppUtils.isValidName(technicalText);
        } else {
            technical = null;
        }

        if (technical == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        if (!technical) {
            TextInputLayout technicalLayout = (TextInputLayout)fragment.findCachedView(ViewIds.tilTechnicalName);
            Intrinsics.checkExpressionValueIsNotNull(technicalLayout, "tilTechnicalName");
            technicalLayout.setError(fragment.getString(R.string.error_field_contains_errors));
            valid = false;
        }

        String birthday = fragment.viewModel.getBirthDate().getValue();

        // Unlike the other checks, a missing birth date does not throw: null and empty both only
        // set the field error.
        if (birthday == null || birthday.length() == 0) {
            TextInputLayout birthdayLayout = (TextInputLayout)fragment.findCachedView(ViewIds.tilBirthday);
            Intrinsics.checkExpressionValueIsNotNull(birthdayLayout, "tilBirthday");
            birthdayLayout.setError(fragment.getString(R.string.error_field_contains_errors));
            valid = false;
        }

        String phone = fragment.viewModel.getPhone().getValue();
        Boolean phoneValid;
        if (phone != null) {
            phoneValid = AppUtils.isValidPhone(phone);
        } else {
            phoneValid = null;
        }

        if (phoneValid == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        if (!phoneValid) {
            TextInputLayout phoneLayout = (TextInputLayout)fragment.findCachedView(ViewIds.tilPhone);
            Intrinsics.checkExpressionValueIsNotNull(phoneLayout, "tilPhone");
            phoneLayout.setError(fragment.getString(R.string.error_field_contains_errors));
            valid = false;
        }

        // Only when all four checks pass is the form locked and the save started.
        if (valid) {
            // The progress bar replaces the save button while the request runs, which keeps a
            // second save from being started.
            ProgressBar progressBar = (ProgressBar)fragment.findCachedView(ViewIds.progressBar);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
            AppUtils.show(progressBar);
            MaterialButton saveButton = (MaterialButton)fragment.findCachedView(ViewIds.btnSave);
            Intrinsics.checkExpressionValueIsNotNull(saveButton, "btnSave");
            AppUtils.hide(saveButton);
            TextInputEditText field = (TextInputEditText)fragment.findCachedView(ViewIds.etFullName);
            Intrinsics.checkExpressionValueIsNotNull(field, "etFullName");
            field.setEnabled(false);
            field = (TextInputEditText)fragment.findCachedView(ViewIds.etTechnicalName);
            Intrinsics.checkExpressionValueIsNotNull(field, "etTechnicalName");
            field.setEnabled(false);
            field = (TextInputEditText)fragment.findCachedView(ViewIds.etBirthday);
            Intrinsics.checkExpressionValueIsNotNull(field, "etBirthday");
            field.setEnabled(false);
            Button button = (MaterialButton)fragment.findCachedView(ViewIds.btFemale);
            Intrinsics.checkExpressionValueIsNotNull(button, "btFemale");
            button.setEnabled(false);
            button = (MaterialButton)fragment.findCachedView(ViewIds.btMale);
            Intrinsics.checkExpressionValueIsNotNull(button, "btMale");
            button.setEnabled(false);
            field = (TextInputEditText)fragment.findCachedView(ViewIds.etPhone);
            Intrinsics.checkExpressionValueIsNotNull(field, "etPhone");
            field.setEnabled(false);
            field = (TextInputEditText)fragment.findCachedView(ViewIds.etText);
            Intrinsics.checkExpressionValueIsNotNull(field, "etText");
            field.setEnabled(false);
            TextView changePassword = (TextView)fragment.findCachedView(ViewIds.btnChangePassword);
            Intrinsics.checkExpressionValueIsNotNull(changePassword, "btnChangePassword");
            changePassword.setEnabled(false);
            button = (MaterialButton)fragment.findCachedView(ViewIds.btnDeleteAccount);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnDeleteAccount");
            button.setEnabled(false);
            // The save starts only after the inputs are disabled, so the values the view model
            // sends cannot be edited mid-request.
            fragment.viewModel.editProfile();
        }

    }

    /**
     * Returns the view model, but throws an uninitialized-property exception with the name "vm" if
     * onActivityCreated has not assigned it.
     */
    public static final ProfileViewModel getViewModel(EditProfileFragment fragment) {
        ProfileViewModel viewModel = fragment.viewModel;

        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vm");
        }

        return viewModel;
    }

    /**
     * Reverses the locking done in saveProfile for the same set of views: the progress bar is
     * hidden, the save button is shown again and each control is re-enabled. It needs a live view,
     * because findCachedView returns null otherwise.
     */
    public static final void unlockFields(EditProfileFragment fragment) {
        AppUtils.hide((ProgressBar) fragment.findCachedView(ViewIds.progressBar));
        AppUtils.show((MaterialButton) fragment.findCachedView(ViewIds.btnSave));

        ((TextInputEditText) fragment.findCachedView(ViewIds.etFullName)).setEnabled(true);
        ((TextInputEditText) fragment.findCachedView(ViewIds.etTechnicalName)).setEnabled(true);
        ((TextInputEditText) fragment.findCachedView(ViewIds.etBirthday)).setEnabled(true);

        ((MaterialButton) fragment.findCachedView(ViewIds.btFemale)).setEnabled(true);
        ((MaterialButton) fragment.findCachedView(ViewIds.btMale)).setEnabled(true);

        ((TextInputEditText) fragment.findCachedView(ViewIds.etPhone)).setEnabled(true);
        ((TextInputEditText) fragment.findCachedView(ViewIds.etText)).setEnabled(true);
        ((TextView) fragment.findCachedView(ViewIds.btnChangePassword)).setEnabled(true);
        ((MaterialButton) fragment.findCachedView(ViewIds.btnDeleteAccount)).setEnabled(true);
    }

    /**
     * Emptying, rather than discarding, the map keeps the same instance for later lookups.
     */
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops findCachedView from returning views of a destroyed hierarchy when
        // the fragment builds a new view, for example on returning from the back stack.
        this.clearViewCache();
    }
}
