/*
 * Handles a subscription result by re-enabling the teaser form and showing a "subscribed" toast.
 * The LoginResponse value itself is never read.
 */
package app.teaser;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.zentavik.talent.R;
import com.zentavik.talent.core.teaser.TeaserFragment;
import com.zentavik.talent.models.LoginResponse;

import o0.y.AppUtils;

public final class SubscribeObserver implements Observer<LoginResponse> {
    // Reference of fragment
    public final TeaserFragment fragment;

    @Override
    public void onChanged(LoginResponse value) {
        // Re-enable the form
        TeaserFragment.enableForm(fragment);

        // Show toast
        Context context = fragment.getContext();
        // The same message is shown for any delivered value, null included.
        String message = fragment.getString(R.string.subscribed);
        AppUtils.showToast(context, message);
    }

    public SubscribeObserver(TeaserFragment fragment) {
        this.fragment = fragment;
    }

}
