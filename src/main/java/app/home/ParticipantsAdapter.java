/*
 * Shows Participant records as RecyclerView rows built from item_video and routes taps on them to
 * three functions given to the constructor. Each ParticipantViewHolder attaches
 * ParticipantClickListener instances once, when it is created. Those listeners reach back through
 * getParticipantsAdapter to read the callbacks and, for votes, the participants list at the
 * holder's current adapter position. onBindViewHolder fills a row from the Participant at its
 * position: it loads the video thumbnail, avatar and flag with Glide and shows or hides the vote
 * button. setParticipants swaps the list and redraws every row.
 */
package app.home;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.zentavik.talent.models.AvatarModel;
import com.zentavik.talent.models.Participant;
import com.zentavik.talent.models.ParticipantUser;
import com.zentavik.talent.models.VideoResponse;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import o0.y.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ParticipantsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the adapter position when the row itself is tapped (listener kind 1). clickVideo
     * receives the position from a tap on ivVideo (kind 2). clickVote receives the Participant
     * object itself from the vote button (kind 0).
     */
    public final Function1<Integer, Unit> clickViewProfile;
    public final Function1<Participant, Unit> clickVote;
    public final Function1<Integer, Unit> clickVideo;
    public ArrayList<Participant> participants;
    public final class ParticipantViewHolder extends RecyclerView.ViewHolder {
        public HashMap viewCache;
        public final View containerView;

        public View findCachedView(int id) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }

            View view = (View) this.viewCache.get(id);
            if (view == null) {
                View container = this.containerView;
                if (container == null) {
                    return null;
                }

                view = container.findViewById(id);
                this.viewCache.put(id, view);
            }

            return view;
        }

        public ParticipantViewHolder(View containerView) {
            super(containerView);
            if (containerView == null) {
                Intrinsics.checkParameterIsNotNull(containerView, "containerView");
                throw null;
            }
            // Must be assigned before the findCachedView calls below. Until it is set,
            // findCachedView returns null and the setOnClickListener calls would throw.
            this.containerView = containerView;
            MaterialButton btVote = (MaterialButton) this.findCachedView(ViewIds.btVote);
            // Listeners are attached once per holder, not per bind. They call getAdapterPosition
            // when clicked, so a recycled holder reports the row it currently shows.
            btVote.setOnClickListener(new ParticipantClickListener(0, this));
            this.containerView.setOnClickListener(new ParticipantClickListener(1, this));
            this.findCachedView(ViewIds.ivVideo).setOnClickListener(new ParticipantClickListener(2, this));
        }

        /**
         * Lets ParticipantClickListener, which holds only the holder, reach the outer adapter's
         * callbacks and list.
         */
        ParticipantsAdapter getParticipantsAdapter() {
            return ParticipantsAdapter.this;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }
        ParticipantsAdapter.ParticipantViewHolder viewHolder = (ParticipantsAdapter.ParticipantViewHolder) holder;
        Object item = this.participants.get(position);
        Intrinsics.checkExpressionValueIsNotNull(item, "list[position]");
        Participant participant = (Participant) item;
        MaterialButton btViewProfile = (MaterialButton) viewHolder.findCachedView(ViewIds.btViewProfile);
        Intrinsics.checkExpressionValueIsNotNull(btViewProfile, "btViewProfile");
        // Hidden on every bind; opening a profile goes through the tap on the whole row instead.
        AppUtils.hide(btViewProfile);

        ParticipantUser user = participant.getUser();
        CharSequence youtubeThumbnail = null;
        if (user != null) {
            VideoResponse video = user.getVideo();
            if (video != null) {
                youtubeThumbnail = video.getYoutubeThumbnail();
            }
        }

        boolean noThumbnail;
        // A null thumbnail and a zero-length one both count as missing and take the black-fill
        // branch.
        if (youtubeThumbnail != null && youtubeThumbnail.length() != 0) {
            noThumbnail = false;
        } else {
            noThumbnail = true;
        }

        RequestBuilder<Drawable> videoRequest;
        if (noThumbnail) {
            // With no thumbnail, the black color resource is still loaded through Glide, so this
            // request replaces whatever image a recycled row held in ivVideo.
            videoRequest = Glide.with(viewHolder.containerView.getContext()).load(Integer.valueOf(android.R.color.black));
        } else {
            RequestManager requestManager = Glide.with(viewHolder.containerView.getContext());
            user = participant.getUser();
            String thumbnailUrl = null;
            if (user != null) {
                VideoResponse video = user.getVideo();
                if (video != null) {
                    thumbnailUrl = video.getYoutubeThumbnail();
                }
            }

            videoRequest = requestManager.load(thumbnailUrl);
        }

        videoRequest.into((ImageView) viewHolder.findCachedView(ViewIds.ivVideo));

        user = participant.getUser();
        CharSequence avatarThumb = null;
        if (user != null) {
            AvatarModel avatar = user.getAvatar();
            if (avatar != null) {
                avatarThumb = avatar.getThumb();
            }
        }

        boolean noAvatar;
        if (avatarThumb != null && avatarThumb.length() != 0) {
            noAvatar = false;
        } else {
            noAvatar = true;
        }

        // An empty avatar clears ivPhoto through Glide instead of loading. This cancels any load
        // still pending for that view, so a recycled row neither keeps nor later receives the
        // previous participant's picture.
        if (noAvatar) {
            Glide.with(viewHolder.containerView.getContext()).clear((CircleImageView) viewHolder.findCachedView(ViewIds.ivPhoto));
        } else {
            RequestManager requestManager = Glide.with(viewHolder.containerView.getContext());
            user = participant.getUser();
            String avatarUrl = null;
            if (user != null) {
                AvatarModel avatar = user.getAvatar();
                if (avatar != null) {
                    avatarUrl = avatar.getThumb();
                }
            }

            Intrinsics.checkExpressionValueIsNotNull(requestManager.load(avatarUrl).into((CircleImageView) viewHolder.findCachedView(ViewIds.ivPhoto)), "Glide.with(containerView\u2026tar?.thumb).into(ivPhoto)");
        }

        RequestManager flagRequestManager = Glide.with(viewHolder.containerView.getContext());
        user = participant.getUser();
        // The flag has no empty check like the thumbnail and avatar; a missing user hands Glide a
        // null model.
        flagRequestManager.load(user != null ? user.getCountryFlag() : null).into((ImageView) viewHolder.findCachedView(ViewIds.ivFlag));
        TextView tvCountry = (TextView) viewHolder.findCachedView(ViewIds.tvCountry);
        Intrinsics.checkExpressionValueIsNotNull(tvCountry, "tvCountry");
        user = participant.getUser();
        // A missing user gives setText(null), which a TextView shows as empty text. As a result,
        // the country and name never keep stale values on a recycled row.
        tvCountry.setText(user != null ? user.getCountry() : null);
        TextView tvName = (TextView) viewHolder.findCachedView(ViewIds.tvName);
        Intrinsics.checkExpressionValueIsNotNull(tvName, "tvName");
        user = participant.getUser();
        tvName.setText(user != null ? user.getStageName() : null);
        // Visibility is set both ways on every bind because holders are reused. Only qualified
        // participants show the button, and it is the only path to clickVote.
        if (participant.isQualified()) {
            MaterialButton btVote = (MaterialButton) viewHolder.findCachedView(ViewIds.btVote);
            Intrinsics.checkExpressionValueIsNotNull(btVote, "btVote");
            AppUtils.show(btVote);
        } else {
            MaterialButton btVote = (MaterialButton) viewHolder.findCachedView(ViewIds.btVote);
            Intrinsics.checkExpressionValueIsNotNull(btVote, "btVote");
            AppUtils.hide(btVote);
        }
    }

    @Override
    public int getItemCount() {
        return this.participants.size();
    }

    /**
     * Each callback is checked for null. The wildcard types are narrowed to the exact argument
     * types that ParticipantClickListener passes: Integer positions and Participant items.
     */
    public ParticipantsAdapter(Function1<? super Integer, Unit> clickViewProfile, Function1<? super Participant, Unit> clickVote, Function1<? super Integer, Unit> clickVideo) {
        super();
        if (clickViewProfile == null) {
            Intrinsics.checkParameterIsNotNull(clickViewProfile, "clickViewProfile");
            throw null;
        }
        if (clickVote == null) {
            Intrinsics.checkParameterIsNotNull(clickVote, "clickVote");
            throw null;
        }
        if (clickVideo == null) {
            Intrinsics.checkParameterIsNotNull(clickVideo, "clickVideo");
            throw null;
        }
        this.clickViewProfile = (Function1<Integer, Unit>) clickViewProfile;
        this.clickVote = (Function1<Participant, Unit>) clickVote;
        this.clickVideo = (Function1<Integer, Unit>) clickVideo;
        this.participants = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "LayoutInflater.from(pare\u2026tem_video, parent, false)");
        return new ParticipantsAdapter.ParticipantViewHolder(itemView);
    }

    /**
     * Stores the caller's list object rather than a copy, and notifyDataSetChanged rebinds every
     * visible row. A null argument leaves both the current list and the display unchanged.
     */
    public final void setParticipants(ArrayList<Participant> participants) {
        if (participants != null) {
            this.participants = participants;
            this.notifyDataSetChanged();
        }

    }
}
