/*
 * Glide request listener for one welcome slide page. When the image arrives it hides the page's
 * progress bar and fills the title and description from the slide's translation. When loading
 * fails it only hides the bar. Both callbacks return false.
 */
package app.welcome;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.resource.ViewIds;

import com.zentavik.talent.models.TranslationsSlider;
import kotlin.jvm.internal.Intrinsics;

public final class SlideLoadListener implements RequestListener {
    public final View view;
    public final TranslationsSlider slider;

    public SlideLoadListener(View view, TranslationsSlider translationsSlider) {
        this.view = view;
        this.slider = translationsSlider;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        ProgressBar progressBar = (ProgressBar) this.view.findViewById(ViewIds.pb);
        // A page layout without a pb view throws here.
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pb");
        progressBar.setVisibility(View.GONE);
        TextView titleView = (TextView) this.view.findViewById(ViewIds.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "tvTitle");
        titleView.setText(this.slider.getTitle());
        TextView descriptionView = (TextView) this.view.findViewById(ViewIds.tvDescription);
        Intrinsics.checkExpressionValueIsNotNull(descriptionView, "tvDescription");
        String description = this.slider.getDescription();
        descriptionView.setText(description);
        // Returning false lets Glide continue and put the image into the target itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        ProgressBar progressBar = (ProgressBar) this.view.findViewById(ViewIds.pb);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pb");
        progressBar.setVisibility(View.GONE);
        // On failure the title and description keep their layout defaults, because only
        // onResourceReady sets them.
        return false;
    }
}
