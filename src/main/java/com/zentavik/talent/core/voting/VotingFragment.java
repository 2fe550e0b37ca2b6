/*
 * Shows the voting tab. When the session's phase has voting enabled, it shows a two-column grid of
 * participants; otherwise it shows a label saying voting has not started. onActivityCreated takes
 * the activity-scoped VotingViewModel and observes its participant list and fetch status with the
 * view lifecycle owner. It also observes the session's notification counter and wires the toolbar
 * buttons. It then fills the label and banner from the session's Arabic or English texts, chosen
 * by the session language. The participant fetch is requested last, and only when voting is
 * enabled. findCachedView memoizes view lookups; onDestroyView removes the notification observer
 * and empties that cache.
 */
package com.zentavik.talent.core.voting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;
import app.resource.session.UserSession;
import app.home.ParticipantsAdapter;
import app.voting.NotificationCountObserver;
import app.voting.NotificationsClickListener;
import app.voting.ParticipantClickAction;
import app.voting.VotingMenuClickListener;
import app.voting.VotingViewModel;

import com.zentavik.talent.R;
import com.zentavik.talent.models.Participant;
import com.zentavik.talent.models.Phase;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.lifecycle.ViewModelProviders;

import o0.y.AppUtils;

import unnamed.VotingItemClickListener;

public final class VotingFragment extends Fragment {

    /**
     * Maps view ids to found views for findCachedView; created on first use and emptied in
     * onDestroyView.
     */
    public HashMap viewCache;

    /**
     * Replaced by a new adapter each time the participant list changes.
     */
    public ParticipantsAdapter participantsAdapter;

    public VotingViewModel viewModel;

    /**
     * Kept so onDestroyView can remove this exact instance from the session counter.
     */
    public Observer<Integer> notificationObserver;

    public VotingFragment() {
        // Passing the layout id lets Fragment inflate fragment_voting_tab itself, so no
        // onCreateView override is needed.
        super(R.layout.fragment_voting_tab);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            // The view model is taken at activity scope, so setup cannot proceed without an
            // activity.
            throw new NullPointerException();
        }
        // At activity scope, other fragments of the same activity get this same view model
        // instance and its data.
        final VotingViewModel vm = ViewModelProviders.of(activity).get(VotingViewModel.class);

        vm.getParticipants().observe(this.getViewLifecycleOwner(), new DataObserver(this) {
            @Override
            public void onChanged(ArrayList<Participant> participants) {
                if (participants != null) {
                    // The click listeners receive this observer, which holds the fragment, rather
                    // than the fragment itself.
                    VotingFragment.this.participantsAdapter = new ParticipantsAdapter(new VotingItemClickListener(0, this), new ParticipantClickAction(this), new VotingItemClickListener(1, this));

                    RecyclerView rvVideos = (RecyclerView) VotingFragment.this.findCachedView(ViewIds.rvVideos);
                    // A fresh grid manager and adapter are set on every emission, so the list is
                    // rebuilt rather than updated in place.
                    rvVideos.setLayoutManager(new GridLayoutManager(rvVideos.getContext(), 2));
                    rvVideos.setAdapter(VotingFragment.this.participantsAdapter);

                    VotingFragment.this.participantsAdapter.setParticipants(participants);
                }
            }
        });

        vm.getFetchStatus().observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean serverError) {
                // true selects the server error text and false the lost-connection text; null
                // shows nothing.
                if (serverError != null) {
                    AppUtils.showToast(VotingFragment.this.getContext(),
                            serverError ? VotingFragment.this.getString(R.string.server_error) : VotingFragment.this.getString(R.string.network_connection_lost));
                }

            }
        });

        this.viewModel = vm;

        this.notificationObserver = new NotificationCountObserver(this);

        // Observed with the fragment as owner, so it outlives a destroyed view. onDestroyView
        // removes it so a recreated view does not leave a second observer attached.
        UserSession.getNotificationsCounter().observe(this, this.notificationObserver);
        ((ImageView) this.findCachedView(ViewIds.ivToolbarMenu)).setOnClickListener(new VotingMenuClickListener(this));
        ((ImageView) this.findCachedView(ViewIds.ivToolbarNotifications)).setOnClickListener(new NotificationsClickListener(this));

        // Arabic texts are used only for language "ar"; any other or null language takes the
        // English branch, which mirrors this one step for step.
        if ("ar".equals(UserSession.getLanguage())) {
            String extraLabel = UserSession.getVotingDisabledMessageAr();

            // A null message hides the label here, but the phase check below can show it again.
            if (extraLabel != null) {
                TextView tvDidntStart = (TextView) this.findCachedView(ViewIds.votingDidntStartLabel);
                tvDidntStart.setText(extraLabel);
            } else {
                TextView tvDidntStart = (TextView) this.findCachedView(ViewIds.votingDidntStartLabel);
                AppUtils.hide(tvDidntStart);
            }

            String bannerText = UserSession.getBannerMessageAr();

            if (bannerText != null) {
                AppUtils.show(this.findCachedView(ViewIds.banner));
                TextView tvBanner = (TextView) this.findCachedView(ViewIds.tvBanner);
                tvBanner.setText(bannerText);
            } else {
                // Without a banner, iv1 to iv4 are hidden along with it.
                View banner = this.findCachedView(ViewIds.banner);
                AppUtils.hide(banner);
                ImageView imageView = (ImageView) this.findCachedView(ViewIds.iv1);
                AppUtils.hide(imageView);
                imageView = (ImageView) this.findCachedView(ViewIds.iv2);
                AppUtils.hide(imageView);
                imageView = (ImageView) this.findCachedView(ViewIds.iv3);
                AppUtils.hide(imageView);
                imageView = (ImageView) this.findCachedView(ViewIds.iv4);
                AppUtils.hide(imageView);
                // Without a banner the list's top is attached to the bottom of bView
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone((ConstraintLayout) this.findCachedView(ViewIds.votingCL));
                RecyclerView rvVideos = (RecyclerView) this.findCachedView(ViewIds.rvVideos);
                int rvVideosId = rvVideos.getId();
                View bView = this.findCachedView(ViewIds.bView);
                // A margin of 0 puts the list directly under bView, and the clone keeps every
                // other constraint of votingCL unchanged.
                constraintSet.connect(rvVideosId, ConstraintSet.TOP, bView.getId(), ConstraintSet.BOTTOM, 0);
                constraintSet.applyTo((ConstraintLayout) this.findCachedView(ViewIds.votingCL));
            }
        } else {
            String extraLabel = UserSession.getVotingDisabledMessageEn();

            if (extraLabel != null) {
                TextView tvDidntStart = (TextView) this.findCachedView(ViewIds.votingDidntStartLabel);
                tvDidntStart.setText(extraLabel);
            } else {
                TextView tvDidntStart = (TextView) this.findCachedView(ViewIds.votingDidntStartLabel);
                AppUtils.hide(tvDidntStart);
            }

            String bannerText = UserSession.getBannerMessageEn();

            if (bannerText != null) {
                AppUtils.show(this.findCachedView(ViewIds.banner));
                TextView tvBanner = (TextView) this.findCachedView(ViewIds.tvBanner);
                tvBanner.setText(bannerText);
            } else {
                View banner = this.findCachedView(ViewIds.banner);
                AppUtils.hide(banner);
                ImageView imageView = (ImageView) this.findCachedView(ViewIds.iv1);
                AppUtils.hide(imageView);
                imageView = (ImageView) this.findCachedView(ViewIds.iv2);
                AppUtils.hide(imageView);
                imageView = (ImageView) this.findCachedView(ViewIds.iv3);
                AppUtils.hide(imageView);
                imageView = (ImageView) this.findCachedView(ViewIds.iv4);
                AppUtils.hide(imageView);
                // Without a banner the list's top is attached to the bottom of bView
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone((ConstraintLayout) this.findCachedView(ViewIds.votingCL));
                RecyclerView rvVideos = (RecyclerView) this.findCachedView(ViewIds.rvVideos);
                int rvVideosId = rvVideos.getId();
                View bView = this.findCachedView(ViewIds.bView);
                constraintSet.connect(rvVideosId, ConstraintSet.TOP, bView.getId(), ConstraintSet.BOTTOM, 0);
                constraintSet.applyTo((ConstraintLayout) this.findCachedView(ViewIds.votingCL));
            }
        }

        Phase phase = UserSession.getPhase();

        // A null phase counts as voting disabled.
        if (phase != null && phase.isVotingEnabled()) {
            RecyclerView rvVideos = (RecyclerView) this.findCachedView(ViewIds.rvVideos);
            AppUtils.show(rvVideos);
            // The result arrives through the participants observer attached above.
            this.viewModel.fetchParticipants();
        } else {
            TextView tvDidntStart = (TextView) this.findCachedView(ViewIds.votingDidntStartLabel);
            // This runs after the language block, so it overrides a hide there when the message
            // was null, leaving the label's layout text.
            AppUtils.show(tvDidntStart);
        }
    }

    /**
     * Returns the cached view for viewId, or finds it under the root view and caches it; returns
     * null when the fragment has no view. A lookup that finds nothing stores null, so it is
     * retried on the next call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The stored instance is needed because a new observer would not match, and the old one
        // would stay attached to the session counter.
        UserSession.getNotificationsCounter().removeObserver(this.notificationObserver);
        this.clearViewCache();
    }

    /**
     * The fragment as the participant clicks (vote) reach it.
     */
    public abstract static class ParticipantListener {
        public final VotingFragment fragment;

        public ParticipantListener(VotingFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * The participants observer of onActivityCreated; its rows' clicks reach the fragment through
     * it.
     */
    public abstract static class DataObserver extends ParticipantListener implements Observer<ArrayList<Participant>> {
        public DataObserver(VotingFragment fragment) {
            super(fragment);
        }
    }
}
