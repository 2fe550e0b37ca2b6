/*
 * Observes the welcome pages data for a WelcomeFragment. A model sets up the fragment's pager with
 * its slides. A null value is treated as a lost connection and shown as a toast.
 */
package app.welcome;

import android.content.Context;

import com.zentavik.talent.R;
import com.zentavik.talent.core.welcome.WelcomeFragment;
import com.zentavik.talent.models.Slider;
import com.zentavik.talent.models.SlidesItem;
import com.zentavik.talent.models.WelcomePagesModel;

import java.util.ArrayList;

import androidx.lifecycle.Observer;
import o0.y.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomePagesObserver implements Observer {
    public final WelcomeFragment fragment;

    public WelcomePagesObserver(WelcomeFragment welcomeFragment) {
        this.fragment = welcomeFragment;
    }

    @Override
    public void onChanged(Object obj) {
        // Any non-null value of another type fails here with a ClassCastException.
        WelcomePagesModel welcomePagesModel = (WelcomePagesModel) obj;
        if (welcomePagesModel != null) {
            Slider slider = welcomePagesModel.getSlider();
            ArrayList<SlidesItem> slides;
            // A missing slider or slides list becomes an empty list, so the pager is still set up,
            // with zero pages.
            if (slider == null || (slides = slider.getSlides()) == null) {
                slides = new ArrayList<>();
            }
            WelcomeFragment.setupPager(this.fragment, slides);
            return;
        }
        // Reached only for a null model. The toast text comes from the network_connection_lost
        // string resource.
        Context context = this.fragment.getContext();
        String message = this.fragment.getString(R.string.network_connection_lost);
        Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.network_connection_lost)");
        AppUtils.showToast(context, message);
    }
}
