package app.welcome;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import c.d.a.o.m.r;
import c.d.a.s.e;
import c.d.a.s.j.h;

import app.resource.ViewIds;

import com.zentavik.talent.models.TranslationsSlider;

/**
 * Fills one slide page when its image request ends; texts come only from the matched translation.
 */
public final class SlideLoadListener implements e {
    public final View view;
    public final TranslationsSlider slider;

    public SlideLoadListener(View view, TranslationsSlider translationsSlider) {
        this.view = view;
        this.slider = translationsSlider;
    }

    @Override
    public boolean a(Object resource, Object model, h target, c.d.a.o.a dataSource, boolean isFirstResource) {
        ProgressBar progressBar = (ProgressBar) this.view.findViewById(ViewIds.pb);
        r0.p.c.h.a(progressBar, "pb");
        progressBar.setVisibility(8);
        TextView textView = (TextView) this.view.findViewById(ViewIds.tvTitle);
        r0.p.c.h.a(textView, "tvTitle");
        textView.setText(this.slider.getTitle());
        TextView textView2 = (TextView) this.view.findViewById(ViewIds.tvDescription);
        r0.p.c.h.a(textView2, "tvDescription");
        String description = this.slider.getDescription();
        textView2.setText(description);
        return false;
    }

    @Override
    public boolean a(r exception, Object model, h target, boolean isFirstResource) {
        ProgressBar progressBar = (ProgressBar) this.view.findViewById(ViewIds.pb);
        r0.p.c.h.a(progressBar, "pb");
        progressBar.setVisibility(8);
        return false;
    }
}
