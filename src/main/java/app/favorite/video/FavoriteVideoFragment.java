/*
 * Shows the user's favorite tracks in a list backed by a FavoriteTracksViewModel scoped to the
 * activity. onActivityCreated builds the TrackAdapter with a RemoveTrackHandler, adds a
 * TracksScrollListener, and registers TracksObserver and ErrorObserver on the view model's
 * LiveData. It requests a fetch only when the view model holds no tracks yet. TracksObserver calls
 * back into updateTracksVisibility and getTracksAdapter, so the adapter must exist before any
 * tracks arrive. Child views are found through an id-keyed cache that onDestroyView clears.
 */
package app.favorite.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentavik.talent.R;
import com.zentavik.talent.models.Track;
import com.zentavik.talent.core.profile.favorite.PreviewPauseObserver;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import app.resource.ViewIds;

import androidx.lifecycle.ViewModelProviders;

import o0.y.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteVideoFragment extends Fragment {
    /**
     * Assigned in onActivityCreated; reading it earlier through getTracksAdapter throws.
     */
    public TrackAdapter tracksAdapter;
    /**
     * Starts false and is set to true by TracksObserver when a tracks value arrives.
     */
    public boolean hasLoaded;
    public FavoriteTracksViewModel viewModel;
    /**
     * Maps view ids to views of the current fragment view; created on first lookup and emptied in
     * onDestroyView.
     */
    public HashMap viewCache;

    /**
     * Static accessor used by TracksObserver; throws UninitializedPropertyAccessException naming
     * "tracksAdapter" when onActivityCreated has not yet assigned the adapter.
     */
    public static final TrackAdapter getTracksAdapter(FavoriteVideoFragment fragment) {
        TrackAdapter trackAdapter = fragment.tracksAdapter;
        if (trackAdapter != null) {
            return trackAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tracksAdapter");
        throw null;
    }

    /**
     * Static accessor used by RemoveTrackHandler; throws when viewModel is unset, reporting the
     * property as "vm".
     */
    public static final FavoriteTracksViewModel getViewModel(FavoriteVideoFragment fragment) {
        FavoriteTracksViewModel favoriteTracksViewModel = fragment.viewModel;
        if (favoriteTracksViewModel != null) {
            return favoriteTracksViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vm");
        throw null;
    }

    /**
     * Always hides the progress bar, then picks one of two states. A non-empty list hides the
     * title and description texts and shows the RecyclerView. A null or empty list shows the title
     * and description as the empty-state text and hides the RecyclerView. For example, three
     * tracks show the list, and zero tracks show the texts.
     */
    public static final void updateTracksVisibility(FavoriteVideoFragment fragment, ArrayList tracks) {
        ProgressBar progressBar = (ProgressBar) fragment.findCachedView(ViewIds.progressBar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
        AppUtils.hide(progressBar);
        if (!(tracks == null || tracks.isEmpty())) {
            TextView titleView = (TextView) fragment.findCachedView(ViewIds.tvTitle);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tvTitle");
            AppUtils.hide(titleView);
            TextView descriptionView = (TextView) fragment.findCachedView(ViewIds.tvDescription);
            Intrinsics.checkExpressionValueIsNotNull(descriptionView, "tvDescription");
            AppUtils.hide(descriptionView);
            RecyclerView trackList = (RecyclerView) fragment.findCachedView(ViewIds.tracksRV);
            Intrinsics.checkExpressionValueIsNotNull(trackList, "tracksRV");
            AppUtils.show(trackList);
            return;
        }
        TextView titleView = (TextView) fragment.findCachedView(ViewIds.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "tvTitle");
        AppUtils.show(titleView);
        TextView descriptionView = (TextView) fragment.findCachedView(ViewIds.tvDescription);
        Intrinsics.checkExpressionValueIsNotNull(descriptionView, "tvDescription");
        AppUtils.show(descriptionView);
        RecyclerView trackList = (RecyclerView) fragment.findCachedView(ViewIds.tracksRV);
        Intrinsics.checkExpressionValueIsNotNull(trackList, "tracksRV");
        AppUtils.hide(trackList);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The adapter is created before the observers are registered, so TracksObserver can always
        // read it through getTracksAdapter.
        this.tracksAdapter = new TrackAdapter(new RemoveTrackHandler(this));
        final RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.tracksRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        TrackAdapter trackAdapter = this.tracksAdapter;
        if (trackAdapter != null) {
            recyclerView.setAdapter(trackAdapter);
            ((RecyclerView) findCachedView(ViewIds.tracksRV)).addOnScrollListener(new TracksScrollListener(this));
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // Scoping to the activity lets the view model and its loaded tracks outlive this
                // fragment's view, which is why the fetch below is conditional.
                FavoriteTracksViewModel model = ViewModelProviders.of(activity).get(FavoriteTracksViewModel.class);
                // Both observers are bound to the view lifecycle, so LiveData removes them when
                // the view is destroyed and a new view registers fresh ones.
                model.getTracks().observe(getViewLifecycleOwner(), new TracksObserver(this));
                model.getLoadFailed().observe(getViewLifecycleOwner(), new ErrorObserver(this));
                this.viewModel = model;
                getViewLifecycleOwner().getLifecycle().addObserver(new PreviewPauseObserver());
                FavoriteTracksViewModel favoriteTracksViewModel = this.viewModel;
                if (favoriteTracksViewModel != null) {
                    // Fetches only when nothing is held. A view model that already has tracks, say
                    // five from an earlier visit, shows them without a new request.
                    Collection<Track> loaded = favoriteTracksViewModel.getTracks().getValue();
                    if (loaded == null || loaded.isEmpty()) {
                        FavoriteTracksViewModel viewModelToFetch = this.viewModel;
                        if (viewModelToFetch != null) {
                            viewModelToFetch.fetchFavoriteTracks();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("vm");
                            throw null;
                        }
                    }
                    ((MaterialButton) findCachedView(ViewIds.btnChoseTrack)).setOnClickListener(new ChooseTracksClickListener(this));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("vm");
                throw null;
            }
            // A fragment without an activity at this point fails with a NullPointerException.
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tracksAdapter");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        if (layoutInflater != null) {
            return layoutInflater.inflate(R.layout.fragment_favorite_video, viewGroup, false);
        }
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed view; without clearing, a recreated view would
        // get the old instances from findCachedView.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Looks the id up in viewCache first. On a miss it searches the fragment's root view and
     * caches the result, even when that result is null. A stored null reads as a miss, so the
     * search repeats on the next call. With no root view it returns null and caches nothing.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }
}
