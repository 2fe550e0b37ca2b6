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
    public final ArrayList<SlidesItem> slides;

    /**
     * The caller's list is stored as is, so getCount reads that same list; null is rejected.
     */
    public SlidesPagerAdapter(ArrayList<SlidesItem> arrayList) {
        if (arrayList != null) {
            this.slides = arrayList;
        } else {
            Intrinsics.checkParameterIsNotNull(arrayList, "sliders");
            throw null;
        }
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "container");
            throw null;
        } else if (obj != null) {
            // obj is the view returned by instantiateItem, so removing it undoes the addView
            // there.
            viewGroup.removeView((View) obj);
        } else {
            Intrinsics.checkParameterIsNotNull(obj, "object");
            throw null;
        }
    }

    @Override
    public int getCount() {
        return this.slides.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            // attachToRoot is false so the inflated page, not the container, is returned; addView
            // below attaches it.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_imageview, viewGroup, false);
            // i must be in 0..getCount()-1. Without translations the page keeps its inflated
            // defaults.
            if (!(this.slides.get(i).getTranslations() == null || this.slides.get(i).getTranslations() == null)) {
                ArrayList<TranslationsSlider> arrayList = this.slides.get(i).getTranslations();
                if (arrayList == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                for (TranslationsSlider translationsSlider : arrayList) {
                    // Every translation whose locale equals the session locale starts PagerAdapter load;
                    // getLocale() must be non-null because equals is called on it.
                    if (UserSession.getLocale().equals(translationsSlider.getLocale())) {
                        // The listener gets this page's view so it fills that page's texts.
                        RequestBuilder requestBuilder = Glide.with(inflate.getContext()).load(translationsSlider.getImage());
                        SlideLoadListener slideLoadListener = new SlideLoadListener(inflate, translationsSlider);
                        // Drops earlier listeners so only this one is attached.
                        requestBuilder.listener(slideLoadListener);
                        requestBuilder.into((ImageView) inflate.findViewById(ViewIds.ivBackground));
                    }
                }
            }
            viewGroup.addView(inflate);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
            return inflate;
        }
        Intrinsics.checkParameterIsNotNull(viewGroup, "container");
        throw null;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        } else if (obj != null) {
            // Identity, not equals: the key object is the page view itself.
            return view == obj;
        } else {
            Intrinsics.checkParameterIsNotNull(obj, "obj");
            throw null;
        }
    }
}
