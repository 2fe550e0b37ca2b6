/*
 * Reacts to the teaser form's Boolean error signal. On each change it re-enables the form through
 * TeaserFragment, then shows a toast whose text depends on the value. A null value only re-enables
 * the form.
 */
package app.teaser;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.zentavik.talent.R;
import com.zentavik.talent.core.teaser.TeaserFragment;

import o0.y.AppUtils;

public final class ErrorObserver implements Observer<Boolean> {
    // Reference to fragment
    public final TeaserFragment fragment;

    @Override
    public void onChanged(Boolean error) {
        // Re-enable the form
        TeaserFragment.enableForm(fragment);

        // Show toast
        if (error != null) {
            Context context;
            String message;
            // True selects the server-error text and false the lost-connection text. Null never
            // reaches this line, which also keeps the unboxing of error from throwing.
            if (error) {
                context = fragment.getContext();
                message = fragment.getString(R.string.server_error);
            } else {
                context = fragment.getContext();
                message = fragment.getString(R.string.network_connection_lost);
            }
            AppUtils.showToast(context, message);
        }

    }

    public ErrorObserver(TeaserFragment fragment) {
        this.fragment = fragment;
    }

}
