/*
 * Shows the user's uploaded videos in a RecyclerView, one row per VideoResponse, on top of
 * ListAdapter so that list updates are diffed through VideoDiffCallback. onCreateViewHolder
 * inflates a row, and each VideoViewHolder attaches its four click listeners once in its
 * constructor. onBindViewHolder fills in the title, description, duration, thumbnail and review
 * status. Each click is resolved to the current item at click time and is then routed to one of
 * the four callbacks supplied by the owner, or it opens a VideoApprovalDialog for the status
 * label. Row views are looked up through a per-holder id cache, so repeated binds do not call
 * findViewById again.
 */
package app.profile.videos;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.VideoApprovalDialog;
import app.resource.ViewIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.zentavik.talent.R;
import com.zentavik.talent.models.VideoFile;
import com.zentavik.talent.models.VideoResponse;

import java.util.HashMap;

import kotlinx.android.extensions.LayoutContainer;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for table of uploaded videos.
 *
 * @param editVideoClick        callback that's done when edit icon click happened
 * @param deleteVideoClick      callback that's done when delete icon click happened
 * @param playVideoClick        callback that's done when public video icon click happened
 * @param playYoutubeVideoClick callback that's done when public youtube video icon click happened
 */
public final class VideoAdapter extends ListAdapter<VideoResponse, RecyclerView.ViewHolder> {

    /**
     * Callback that's done when edit icon click happened
     */
    public final Function1<VideoResponse, Unit> editVideoClick;

    /**
     * Callback that's done when delete icon click happened
     */
    public final Function1<VideoResponse, Unit> deleteVideoClick;

    /**
     * Callback that's done when public video icon click happened
     */
    public final Function1<String, Unit> playVideoClick;

    /**
     * Callback that's done when public youtube video icon click happened
     */
    public final Function1<String, Unit> playYoutubeVideoClick;

    /**
     * Each callback must be non-null: a null argument makes Intrinsics throw with that parameter's
     * name before any field is set. The wildcard types are narrowed by unchecked casts so that the
     * fields can be invoked directly with a VideoResponse or a String.
     */
    public VideoAdapter(
            Function1<? super VideoResponse, Unit> editVideoClick,
            Function1<? super VideoResponse, Unit> deleteVideoClick,
            Function1<? super String, Unit> playVideoClick,
            Function1<? super String, Unit> playYoutubeVideoClick
    ) {
        // The diff callback has to go to the ListAdapter super constructor, which Java requires
        // first, so it is created before the argument checks run.
        super(new VideoDiffCallback());

        if (editVideoClick == null) {
            Intrinsics.checkParameterIsNotNull(editVideoClick, "editVideoClick");
            throw null;
        }
        if (deleteVideoClick == null) {
            Intrinsics.checkParameterIsNotNull(deleteVideoClick, "deleteVideoClick");
            throw null;
        }
        if (playVideoClick == null) {
            Intrinsics.checkParameterIsNotNull(playVideoClick, "playVideoClick");
            throw null;
        }
        if (playYoutubeVideoClick == null) {
            Intrinsics.checkParameterIsNotNull(playYoutubeVideoClick, "playYoutubeVideoClick");
            throw null;
        }
        this.editVideoClick = (Function1<VideoResponse, Unit>) editVideoClick;
        this.deleteVideoClick = (Function1<VideoResponse, Unit>) deleteVideoClick;
        this.playVideoClick = (Function1<String, Unit>) playVideoClick;
        this.playYoutubeVideoClick =
                (Function1<String, Unit>) playYoutubeVideoClick;
    }

    /**
     * Both title views get the same title, and the duration text is null when the video has no
     * file. If the item's youtube field is null or empty, Glide loads the file's thumbnail (null
     * when there is no file); otherwise it loads the YouTube thumbnail. Either image goes into
     * viewVideo.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }

        // The cast holds because onCreateViewHolder creates only VideoViewHolder rows.
        VideoViewHolder videoHolder = (VideoViewHolder) holder;
        VideoResponse video = getItem(position);
        Intrinsics.checkExpressionValueIsNotNull(video, "getItem(position)");
        TextView tvVideoTitle = (TextView) videoHolder.findCachedView(ViewIds.tvVideoTitle);
        Intrinsics.checkExpressionValueIsNotNull(tvVideoTitle, "tvVideoTitle");
        tvVideoTitle.setText(video.getTitle());
        TextView tvTitleVideo = (TextView) videoHolder.findCachedView(ViewIds.tvTitleVideo);
        Intrinsics.checkExpressionValueIsNotNull(tvTitleVideo, "tvTitleVideo");
        tvTitleVideo.setText(video.getTitle());
        TextView tvVideoDesc = (TextView) videoHolder.findCachedView(ViewIds.tvVideoDesc);
        Intrinsics.checkExpressionValueIsNotNull(tvVideoDesc, "tvVideoDesc");
        tvVideoDesc.setText(video.getDescription());
        TextView tvVideoDuration =
                (TextView) videoHolder.findCachedView(ViewIds.tvVideoDuration);
        Intrinsics.checkExpressionValueIsNotNull(tvVideoDuration, "tvVideoDuration");
        VideoFile videoFile = video.getVideoFile();
        String thumbnail = null;
        tvVideoDuration.setText(videoFile != null ? videoFile.getDuration() : null);
        // The YouTube check reads the item at the holder's adapter position, while the other
        // fields come from the bind position passed in.
        CharSequence youtube = getItem(videoHolder.getAdapterPosition()).getYoutube();

        RequestBuilder<Drawable> request;
        boolean noYoutube;
        if (youtube == null || youtube.length() == 0) {
            noYoutube = true;
        } else {
            noYoutube = false;
        }
        if (noYoutube) {
            RequestManager requestManager = Glide.with(videoHolder.containerView.getContext());
            VideoFile thumbnailFile = video.getVideoFile();
            if (thumbnailFile != null) {
                thumbnail = thumbnailFile.getThumbnail();
            }
            request = requestManager.load(thumbnail);
        } else {
            request = Glide.with(videoHolder.containerView.getContext()).load(video.getYoutubeThumbnail());
        }
        request.into((ImageView) videoHolder.findCachedView(ViewIds.viewVideo));
        // Status selects the icon and the label: 0 gives waiting and pending, 1 gives accepted,
        // and 2 gives rejected. Any other value sets neither view, so a reused row keeps the
        // status it showed before.
        int status = video.getStatus();
        if (status == 0) {
            ((ImageView) videoHolder.findCachedView(ViewIds.ivVideoStatus)).setImageDrawable(ContextCompat.getDrawable(videoHolder.containerView.getContext(), R.drawable.ic_waiting));
            ((TextView) videoHolder.findCachedView(ViewIds.tvVideoStatus)).setText(R.string.video_pending);
        } else if (status != 1) {
            if (status == 2) {
                ((ImageView) videoHolder.findCachedView(ViewIds.ivVideoStatus)).setImageDrawable(ContextCompat.getDrawable(videoHolder.containerView.getContext(), R.drawable.ic_rejected));
                ((TextView) videoHolder.findCachedView(ViewIds.tvVideoStatus)).setText(R.string.video_rejected);
            }
        } else {
            ((ImageView) videoHolder.findCachedView(ViewIds.ivVideoStatus)).setImageDrawable(ContextCompat.getDrawable(videoHolder.containerView.getContext(), R.drawable.ic_accepted));
            ((TextView) videoHolder.findCachedView(ViewIds.tvVideoStatus)).setText(R.string.video_accepted);
        }
    }

    /**
     * The row is inflated without being attached, because RecyclerView adds it to the parent
     * itself. A null parent throws via Intrinsics.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent != null) {
            return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_uploaded_video, parent, false));
        }
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        throw null;
    }

    /**
     * Callback diff that helps [RecyclerView] recompose itself on data update
     */
    public static final class VideoDiffCallback extends DiffUtil.ItemCallback<VideoResponse> {

        /**
         * Two items count as showing the same content only when VideoResponse.equals says so. A
         * null item throws via Intrinsics.
         */
        @Override
        public boolean areContentsTheSame(VideoResponse oldItem, VideoResponse newItem) {
            if (oldItem == null) {
                Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
                throw null;
            }
            if (newItem == null) {
                Intrinsics.checkParameterIsNotNull(newItem, "newItem");
                throw null;
            }
            return Intrinsics.areEqual(oldItem, newItem);
        }

        /**
         * Identity here is also full equality rather than an id, so an item whose fields change
         * counts as a different item. DiffUtil then removes the old row and inserts a new one
         * instead of rebinding it in place.
         */
        @Override
        public boolean areItemsTheSame(VideoResponse oldItem, VideoResponse newItem) {
            if (oldItem == null) {
                Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
                throw null;
            }
            if (newItem == null) {
                Intrinsics.checkParameterIsNotNull(newItem, "newItem");
                throw null;
            }
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    /**
     * View holder class for uploaded video item.
     * Displays basic info about uploaded video to user
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
        /**
         * Maps a view id to the View found for it; findCachedView creates this map lazily.
         */
        public HashMap viewCache;
        public final View containerView;

        /**
         * Click listener, that represents click handler to some concrete click on video item
         *
         * @param clickType 0 - delete, 1 - edit, 2 - play, 3 - show status dialog
         * @param holder    view holder that was clicked
         */
        public final class VideoItemClickListener implements View.OnClickListener {

            public final int clickType;
            public final VideoViewHolder holder;

            public VideoItemClickListener(int clickType, VideoViewHolder holder) {
                this.clickType = clickType;
                this.holder = holder;
            }

            @Override
            public final void onClick(View view) {
                // The item is looked up by adapter position at click time, not at bind time, so
                // one listener per holder stays correct after rebinding. A row being removed or
                // waiting for a list update has no position, and its delete and edit clicks do
                // nothing.
                String youTubeId;
                // Only types 0 and 1 are checked for a missing position here; types 2 and 3
                // instead catch ArrayIndexOutOfBoundsException from getItem.
                if (clickType < 2 && holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                switch (clickType) {
                    case 0:
                        Function1<VideoResponse, Unit> deleteCallback = VideoAdapter.this.deleteVideoClick;
                        VideoResponse deletedVideo = VideoAdapter.this.getItem(holder.getAdapterPosition());
                        Intrinsics.checkExpressionValueIsNotNull(deletedVideo, "getItem(adapterPosition)");
                        deleteCallback.invoke(deletedVideo);
                        return;
                    case 1:
                        Function1<VideoResponse, Unit> editCallback = VideoAdapter.this.editVideoClick;
                        VideoResponse editedVideo = VideoAdapter.this.getItem(holder.getAdapterPosition());
                        Intrinsics.checkExpressionValueIsNotNull(editedVideo, "getItem(adapterPosition)");
                        editCallback.invoke(editedVideo);
                        return;
                    case 2:
                        try {
                            // A non-empty youtube field sends the item's YouTube id to
                            // playYoutubeVideoClick; otherwise the file's path goes to
                            // playVideoClick. For example, an item with an empty youtube field and
                            // a file path plays that path, while one with no file or a null path
                            // does nothing.
                            CharSequence youtube = VideoAdapter.this.getItem(holder.getAdapterPosition()).getYoutube();
                            boolean hasYoutube = true;
                            if (youtube == null || youtube.length() == 0) {
                                hasYoutube = false;
                            }
                            if (hasYoutube) {
                                youTubeId = VideoAdapter.this.getItem(holder.getAdapterPosition()).getYoutubeId();
                                if (youTubeId != null) {
                                    VideoAdapter.this.playYoutubeVideoClick.invoke(youTubeId);
                                    return;
                                }
                                // A YouTube link with a null id throws NullPointerException here,
                                // and the handler below does not catch it because it only takes
                                // ArrayIndexOutOfBoundsException.
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            VideoFile videoFile = VideoAdapter.this.getItem(holder.getAdapterPosition()).getVideoFile();
                            if (videoFile != null) {
                                String path = videoFile.getPath();
                                if (path != null) {
                                    VideoAdapter.this.playVideoClick.invoke(path);
                                    return;
                                }
                                return;
                            }
                            return;
                        } catch (ArrayIndexOutOfBoundsException e) {
                            // An out-of-range lookup is logged at debug level, and the click is
                            // dropped.
                            Log.d("jdoe", "oob at uploaded video adapter");
                            e.printStackTrace();
                            return;
                        }

                    case 3:
                        try {
                            // Only accepted (1) and rejected (2) items open the full-screen
                            // approval dialog, passing true for accepted and false for rejected.
                            // Pending (0) and any other status ignore the click.
                            if (VideoAdapter.this.getItem(holder.getAdapterPosition()).getStatus() == 1) {
                                Context context = holder.containerView.getContext();
                                Intrinsics.checkExpressionValueIsNotNull(context, "containerView.context");
                                VideoApprovalDialog dialog = new VideoApprovalDialog(context, R.style.FullScreenDialogStyle, true);
                                dialog.show();
                                return;
                            } else if (VideoAdapter.this.getItem(holder.getAdapterPosition()).getStatus() == 2) {
                                Context context = holder.containerView.getContext();
                                Intrinsics.checkExpressionValueIsNotNull(context, "containerView.context");
                                VideoApprovalDialog dialog = new VideoApprovalDialog(context, R.style.FullScreenDialogStyle, false);
                                dialog.show();
                                return;
                            } else {
                                return;
                            }
                        } catch (ArrayIndexOutOfBoundsException e) {
                            Log.d("jdoe", "oob at uploaded video adapter");
                            e.printStackTrace();
                            return;
                        }
                    default:
                        // The holder's constructor creates listeners only with types 0 to 3; any
                        // other value throws NullPointerException here.
                        throw null;
                }

            }

        }


        /**
         * Listeners are attached once per holder rather than on every bind, because each one looks
         * up its item by adapter position when it is clicked. containerView must be stored before
         * findCachedView runs, since that method reads it.
         */
        public VideoViewHolder(View containerView) {
            super(containerView);
            if (containerView == null) {
                Intrinsics.checkParameterIsNotNull(containerView, "containerView");
                throw null;
            }
            this.containerView = containerView;

            ((ImageView) findCachedView(ViewIds.ivRemove)).setOnClickListener(new VideoItemClickListener(0, this));
            ((ImageView) findCachedView(ViewIds.ivEdit)).setOnClickListener(new VideoItemClickListener(1, this));
            ((ImageView) findCachedView(ViewIds.viewVideo)).setOnClickListener(new VideoItemClickListener(2, this));
            ((TextView) findCachedView(ViewIds.tvVideoStatus)).setOnClickListener(new VideoItemClickListener(3, this));


        }

        /**
         * LayoutContainer needs the row's root view, which is the inflated row passed to the
         * constructor.
         */
        @Override
        public View getContainerView() {
            return containerView;
        }

        /**
         * A view found once is reused for the life of the holder. An id that is missing from the
         * row is stored as null, so it is searched for again on each call.
         */
        public View findCachedView(int id) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(Integer.valueOf(id));
            if (view == null) {
                View container = this.containerView;
                if (container == null) {
                    return null;
                }
                view = container.findViewById(id);
                this.viewCache.put(Integer.valueOf(id), view);
            }
            return view;
        }
    }
}
