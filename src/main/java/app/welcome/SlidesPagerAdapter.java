package app.welcome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import c.d.a.c_2;
import c.d.a.j;

import app.resource.ViewIds;
import app.core.main.data.session.UserSession;

import com.zentavik.talent.R;
import com.zentavik.talent.models.SlidesItem;
import com.zentavik.talent.models.TranslationsSlider;

import java.util.ArrayList;

import o0.b0.a.a;

import r0.p.c.h;

public final class SlidesPagerAdapter extends a {
    public final ArrayList<SlidesItem> slides;

    /**
     * The caller's list is stored as is, so getCount reads that same list; null is rejected.
     */
    public SlidesPagerAdapter(ArrayList<SlidesItem> arrayList) {
        if (arrayList != null) {
            this.slides = arrayList;
        } else {
            h.a("sliders");
            throw null;
        }
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        if (viewGroup == null) {
            h.a("container");
            throw null;
        } else if (obj != null) {
            // obj is the view returned by instantiateItem, so removing it undoes the addView
            // there.
            viewGroup.removeView((View) obj);
        } else {
            h.a("object");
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
                    h.a();
                    throw null;
                }
                for (TranslationsSlider translationsSlider : arrayList) {
                    // Every translation whose locale equals the session locale starts a load;
                    // getLocale() must be non-null because equals is called on it.
                    if (UserSession.getLocale().equals(translationsSlider.getLocale())) {
                        // The listener gets this page's view so it fills that page's texts.
                        j requestBuilder = c_2.c(inflate.getContext()).a(translationsSlider.getImage());
                        SlideLoadListener slideLoadListener = new SlideLoadListener(inflate, translationsSlider);
                        // Drops earlier listeners so only this one is attached.
                        requestBuilder.K = null;
                        requestBuilder.a(slideLoadListener);
                        requestBuilder.a((ImageView) inflate.findViewById(ViewIds.ivBackground));
                    }
                }
            }
            viewGroup.addView(inflate);
            h.a(inflate, "view");
            return inflate;
        }
        h.a("container");
        throw null;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        if (view == null) {
            h.a("view");
            throw null;
        } else if (obj != null) {
            // Identity, not equals: the key object is the page view itself.
            return view == obj;
        } else {
            h.a("obj");
            throw null;
        }
    }
}
