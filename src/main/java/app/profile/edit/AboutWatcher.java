/*
 * TextWatcher that pushes the field's text into the view model's about live data after each edit;
 * the other two callbacks do nothing.
 */
package app.profile.edit;

import android.text.Editable;
import android.text.TextWatcher;

import com.zentavik.talent.core.profile.edit.EditProfileFragment;

/**
 * Copies the about text into the view model on every edit. The text is free, so there is no check.
 */
public final class AboutWatcher implements TextWatcher {
    public final EditProfileFragment fragment;

    public AboutWatcher(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // postValue delivers later on the main thread, so several quick edits can collapse into
        // one update that carries the last text.
        EditProfileFragment.getViewModel(fragment).getAbout().postValue(String.valueOf(s));
    }
}
