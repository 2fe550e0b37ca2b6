package app.teaser;

import android.text.Editable;
import android.text.TextWatcher;

import com.zentavik.talent.core.teaser.TeaserFragment;

/**
* Listens on the search field. Notifies the view model which in turn filters the data that
* render the list
* */
public final class FullNameTextWatcher implements TextWatcher {
    // Reference to fragment. Fragment holds reference to viewModel which shall be used
    public final TeaserFragment fragment;

    public FullNameTextWatcher(TeaserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String fullName = String.valueOf(s);
        // An empty field sends null, not "", so a cleared search reads as no query.
        if (fullName.length() > 0) {
            // Query is having value than that is bind to viewModel
            fragment.viewModel.setFullName(fullName);
        } else {
            // No query no search
            fragment.viewModel.setFullName(null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

}
