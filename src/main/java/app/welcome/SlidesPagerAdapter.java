/*
 * Pager adapter for the welcome slides. Each page is a freshly inflated image layout whose
 * background Glide loads from the translation matching the session language. instantiateItem adds
 * the page to the container and returns that same view as the page's key. destroyItem removes it,
 * and isViewFromObject compares by identity, so all three rely on the page view being the key.
 */
package app.welcome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.resource.ViewIds;
import app.resource.session.UserSession;

import com.zentavik.talent.R;
import com.zentavik.talent.models.SlidesItem;
import com.zentavik.talent.models.TranslationsSlider;

import java.util.ArrayList;

import androidx.viewpager.widget.PagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SlidesPagerAdapter extends PagerAdapter {
    /**
     * Held without copying, and getCount reads its size on each call. Changes to this list must
     * therefore be followed by notifyDataSetChanged.
     */
    public final ArrayList<SlidesItem> slides;

    public SlidesPagerAdapter(ArrayList<SlidesItem> sliders) {
        if (sliders != null) {
            this.slides = sliders;
        } else {
            Intrinsics.checkParameterIsNotNull(sliders, "sliders");
            throw null;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (container == null) {
            Intrinsics.checkParameterIsNotNull(container, "container");
            throw null;
        } else if (object != null) {
            // object is the view returned by instantiateItem, so removing it undoes the addView
            // there.
            container.removeView((View) object);
        } else {
            Intrinsics.checkParameterIsNotNull(object, "object");
            throw null;
        }
    }

    @Override
    public int getCount() {
        return this.slides.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (container != null) {
            // attachToRoot is false, so the page is added explicitly with addView further down.
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_imageview, container, false);
            // position must be in 0..getCount()-1. Without translations the page keeps its inflated
            // defaults.
            if (this.slides.get(position).getTranslations() != null) {
                ArrayList<TranslationsSlider> translations = this.slides.get(position).getTranslations();
                if (translations == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                for (TranslationsSlider translationsSlider : translations) {
                    // Every translation whose locale equals the session locale starts PagerAdapter load;
                    // getLocale() must be non-null because equals is called on it.
                    if (UserSession.getLanguage().equals(translationsSlider.getLocale())) {
                        // Each matching translation targets the same ImageView. Glide replaces an
                        // earlier request on a target, so when locales repeat, the last match is
                        // the one shown.
                        RequestBuilder requestBuilder = Glide.with(page.getContext()).load(translationsSlider.getImage());
                        SlideLoadListener slideLoadListener = new SlideLoadListener(page, translationsSlider);
                        // Drops earlier listeners so only this one is attached.
                        requestBuilder.listener(slideLoadListener);
                        requestBuilder.into((ImageView) page.findViewById(ViewIds.ivBackground));
                    }
                }
            }
            // Added even when no translation matched, which gives a page with default content and
            // no hidden progress bar.
            container.addView(page);
            Intrinsics.checkExpressionValueIsNotNull(page, "view");
            return page;
        }
        Intrinsics.checkParameterIsNotNull(container, "container");
        throw null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        } else if (object != null) {
            // Identity rather than equals, because the key object is the page view itself.
            return view == object;
        } else {
            Intrinsics.checkParameterIsNotNull(object, "obj");
            throw null;
        }
    }
}
