/*
 * Builds the jury page from JuryViewModel. One list shows the members, whose taps go to
 * JuryDetailHandler with this fragment. The other shows the widget's cards under its title and
 * text. Data hides the spinner and shows the scroll view; a failure shows a toast and also hides
 * the spinner. Views come from findCachedView and leave its cache when the view is destroyed.
 */
package com.zentavik.talent.core.menu.jury;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.jury.CardAdapter;
import app.menu.jury.JuryAdapter;
import app.menu.jury.JuryDetailHandler;
import app.menu.jury.JuryViewModel;
import app.menu.jury.NoOpIntHandler;
import app.resource.ViewIds;
import app.resource.session.UserSession;

import com.zentavik.talent.R;
import com.zentavik.talent.models.JuryWrapperModel;
import com.zentavik.talent.models.WidgetModel;

import java.util.HashMap;

import androidx.lifecycle.ViewModelProviders;

import o0.y.AppUtils;

/**
 * The jury page: the widget's title and text, the jury members (a tap on one opens
 * JuryDetailsDialog through JuryDetailHandler) and the widget's cards.
 */
public final class JuryFragment extends Fragment {
    /**
     * Read by JuryDetailHandler when a member is tapped.
     */
    public JuryViewModel viewModel;
    /**
     * Id-to-view cache for findCachedView, created on first use and cleared in onDestroyView.
     */
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_jury, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppUtils.tintProgress((ProgressBar) findCachedView(ViewIds.pb), R.color.colorPrimary);
        // Both adapters are final locals so the anonymous observer below can capture them.
        final JuryAdapter juryAdapter = new JuryAdapter(new JuryDetailHandler(this));
        final CardAdapter cardAdapter = new CardAdapter(NoOpIntHandler.INSTANCE);
        RecyclerView juryList = (RecyclerView) findCachedView(ViewIds.rvJuryList);
        juryList.setLayoutManager(new LinearLayoutManager(juryList.getContext()));
        juryList.setAdapter(juryAdapter);
        RecyclerView juryInfo = (RecyclerView) findCachedView(ViewIds.rvJuryInfo);
        juryInfo.setLayoutManager(new LinearLayoutManager(juryInfo.getContext()));
        juryInfo.setAdapter(cardAdapter);
        this.viewModel = ViewModelProviders.of(this).get(JuryViewModel.class);
        this.viewModel.getJuryList().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                JuryWrapperModel page = (JuryWrapperModel) value;
                // A null page is skipped, so the spinner and the scroll view stay as they were.
                if (page == null) {
                    return;
                }
                AppUtils.hide(findCachedView(ViewIds.pb));
                AppUtils.show((NestedScrollView) findCachedView(ViewIds.sv));
                WidgetModel widget = page.getWidget();
                // Without a widget, the title, text and cards keep what they had. The member list
                // below is still updated either way.
                if (widget != null) {
                    // Example: language "ar" shows the ar title and description, and any other
                    // language shows the en ones. Here an empty ar text is shown as it is, with no
                    // fallback to English.
                    boolean arabic = "ar".equals(UserSession.getLanguage());
                    ((TextView) findCachedView(ViewIds.tvTitle)).setText(arabic ? widget.getTitle().getAr() : widget.getTitle().getEn());
                    ((TextView) findCachedView(ViewIds.tvInfoDescription)).setText(arabic ? widget.getDescription().getAr() : widget.getDescription().getEn());
                    cardAdapter.submitList(widget.getCards());
                }
                juryAdapter.submitList(page.getJury());
            }
        });
        this.viewModel.getFailureEvent().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                Boolean serverError = (Boolean) value;
                // Null is ignored, so no toast appears for it.
                if (serverError == null) {
                    return;
                }
                // true means a server error, false a lost connection
                AppUtils.showToast(getContext(), getString(serverError ? R.string.server_error : R.string.network_connection_lost));
                AppUtils.hide(findCachedView(ViewIds.pb));
            }
        });
        ((ImageView) findCachedView(ViewIds.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // getView can be null if the tap arrives after the view is gone, and navigation is
                // then skipped.
                View root = getView();
                if (root != null) {
                    AppUtils.navigateBack(root);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without clearing, the map would hand back views of the old layout once the fragment gets
        // a new view.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // Views are looked up once per id and cached until the view is destroyed.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Example: the first call for ViewIds.pb finds the view under the root and stores it.
        // Later calls return the stored view without searching, until onDestroyView empties the
        // map.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Before onCreateView or after onDestroyView there is no root, so null is returned and
            // nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
