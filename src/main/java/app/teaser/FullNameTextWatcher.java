/*
 * TextWatcher that copies the full name field into the teaser view model after every edit, passing
 * either the text or null.
 */
package app.teaser;

import android.text.Editable;
import android.text.TextWatcher;

import com.zentavik.talent.core.teaser.TeaserFragment;

/**
* Listens on the full name field and passes its text on to the view model, which sends it with
* the subscription
* */
public final class FullNameTextWatcher implements TextWatcher {
    // Reference to fragment. Fragment holds reference to viewModel which shall be used
    public final TeaserFragment fragment;

    public FullNameTextWatcher(TeaserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // String.valueOf makes a plain String, so the view model keeps no reference to the live
        // Editable.
        String fullName = String.valueOf(s);
        // An empty field sends null, not "", so a cleared field reads as no name.
        if (fullName.length() > 0) {
            // A typed name is passed to the viewModel
            fragment.viewModel.setFullName(fullName);
        } else {
            // No name
            fragment.viewModel.setFullName(null);
        }
    }

    /**
     * Only the final text matters, so the before and during callbacks stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

}
