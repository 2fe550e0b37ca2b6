/*
 * Runs a sign-up step built around the model's selected tracks. It sets the title, wires six click
 * targets that SignUpSingClickListener tells apart by index, and keeps the choose-track button
 * label in step with the track list. SignUpViewModel comes from the sign-up navigation graph's
 * store, so a list set by any screen sharing that model shows up here. openChooseTrack opens the
 * chooser screen with FAVORITE_TRACKS as its argument.
 */
package com.zentavik.talent.core.signUp;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.resource.ViewIds;
import app.signup.SignUpViewModel;

import com.zentavik.talent.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.Observer;

import androidx.core.view.ViewCompat;
import o0.y.AppUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import unnamed.SignUpSingClickListener;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SignUpSingFragment extends Fragment {
    /**
     * Maps a boxed view id to the View found for it; created on first lookup and emptied in
     * onDestroyView.
     */
    public HashMap viewCache;
    /**
     * Builds the graph-scoped SignUpViewModel on the first getVm() call, once the nav controller
     * can be reached.
     */
    public final Lazy vmDelegate;

    /**
     * Static and takes the fragment. It does nothing when the view is already gone. The Bundle is
     * passed as navigation arguments, with the enum value under the key "AdapterType".
     */
    public static final void openChooseTrack(SignUpSingFragment fragment) {
        View view = fragment.getView();
        if (view != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("AdapterType", SignUpChooseTrackFragment.FragmentType.FAVORITE_TRACKS);
            AppUtils.navigate(view, R.id.fragSignUpChoose, bundle);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so the view lookups succeed. Indices 0 to 5 tell
        // SignUpSingClickListener which control was tapped.
        super.onActivityCreated(savedInstanceState);
        TextView title = (TextView) findCachedView(ViewIds.tvTitle);
        title.setText(getString(R.string.signup_register));
        // Same id as the line above, so this lookup is served from the cache.
        TextView titleCaps = (TextView) findCachedView(ViewIds.tvTitle);
        titleCaps.setAllCaps(true);
        ViewCompat.setElevation(findCachedView(ViewIds.backgroundView), 0.0F);
        ((TextView) findCachedView(ViewIds.btCancel)).setOnClickListener(new SignUpSingClickListener(0, this));
        ((ImageView) findCachedView(ViewIds.ivBack)).setOnClickListener(new SignUpSingClickListener(1, this));
        ((MaterialButton) findCachedView(ViewIds.btNext)).setOnClickListener(new SignUpSingClickListener(2, this));
        ((MaterialButton) findCachedView(ViewIds.btPrevious)).setOnClickListener(new SignUpSingClickListener(3, this));
        ((MaterialButton) findCachedView(ViewIds.btChooseTrack)).setOnClickListener(new SignUpSingClickListener(4, this));
        ((TextView) findCachedView(ViewIds.tvSingAcapella)).setOnClickListener(new SignUpSingClickListener(5, this));
        // Bound to the view lifecycle owner, so the label updates only while the view exists and
        // the observer is not added twice after recreation.
        getVm().getSelectedTracks().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Collection tracks = (ArrayList) o;
                Button button;
                Fragment fragment;
                int textRes;
                // Null and empty lists give the same label. For example, a list of two tracks
                // switches the button to change_selection, and an empty list restores
                // signup_choose_track.
                if (tracks == null || tracks.isEmpty()) {
                    button = (MaterialButton) SignUpSingFragment.this.findCachedView(ViewIds.btChooseTrack);
                    fragment = SignUpSingFragment.this;
                    textRes = R.string.signup_choose_track;
                } else {
                    button = (MaterialButton) SignUpSingFragment.this.findCachedView(ViewIds.btChooseTrack);
                    fragment = SignUpSingFragment.this;
                    textRes = R.string.change_selection;
                }
                button.setText(fragment.getString(textRes));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_signup_sing, container, false);
    }

    public SignUpSingFragment() {
        // R.id.signupGraph picks the graph whose back stack entry owns the ViewModelStore, which
        // is shared with the other sign-up screens that use the same id.
        NavGraphStoreProducer producer = new NavGraphStoreProducer(this, R.id.signupGraph);
        vmDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SignUpViewModel.class), producer, null);
    }

    // Looks each view up once and keeps it by id until the view is destroyed.
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A cached null counts as a miss, so an id absent from the layout is looked up again on
        // every call.
        if (view == null) {
            View root = getView();
            // There is no root before onCreateView or after onDestroyView, so callers get null.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            // The map is emptied but kept, so lookups after the view is recreated refill it.
            viewCache.clear();
        }
    }

    public final SignUpViewModel getVm() {
        // The first call runs NavGraphStoreProducer; later calls return the same instance.
        return (SignUpViewModel) vmDelegate.getValue();
    }

    @Override
    public void onDestroy() {
        Log.d("debugX", "first destroyed");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing stops findCachedView from returning views of the destroyed hierarchy.
        clearViewCache();
    }

    // Supplies the ViewModelStore of the sign-up navigation graph.
    private static final class NavGraphStoreProducer extends Lambda implements Function0 {
        private final Fragment fragment;
        private final int navGraphId;

        NavGraphStoreProducer(Fragment fragment, int navGraphId) {
            super(0);
            this.fragment = fragment;
            this.navGraphId = navGraphId;
        }

        @Override
        public Object invoke() {
            // The navigation library throws if no NavController is found or if the graph is not on
            // its back stack.
            ViewModelStore store = NavHostFragment.findNavController(fragment).getViewModelStoreOwner(navGraphId).getViewModelStore();
            return store;
        }
    }
}
