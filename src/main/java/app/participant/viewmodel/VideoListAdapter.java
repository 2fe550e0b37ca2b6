/*
 * Shows VideoResponse items as item_past_video rows with a thumbnail, a description and a creation
 * date, and reports taps to clickVideo by row position. The list starts empty and setVideos
 * replaces it whole, which redraws every row. Each holder caches its child views by id so that a
 * rebind reuses them.
 */
package app.participant.viewmodel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;

import com.bumptech.glide.Glide;

import com.zentavik.talent.R;
import com.zentavik.talent.models.VideoResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import o0.y.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function1<Integer, Unit> clickVideo;
    /**
     * Never null: the constructor sets an empty list and setVideos ignores null, so getItemCount
     * reads its size directly.
     */
    public ArrayList<VideoResponse> videos;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_past_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        VideoResponse item = this.videos.get(position);
        Glide.with(viewHolder.containerView.getContext()).load(item.getYoutubeThumbnail()).into((ImageView) viewHolder.findCachedView(ViewIds.viewVideo));
        TextView description = (TextView) viewHolder.findCachedView(ViewIds.tvVideoDesc);
        description.setText(item.getDescription());
        // The timestamp is read as year-month-day with 24-hour time. It is shown as the day
        // without a leading zero, the full English month name and a four-digit year, and the
        // English locale keeps the month names the same whatever the device language.
        Date createdAt = AppUtils.parseDate(item.getCreatedAt(), "yyyy-MM-dd HH:mm:ss");
        String dateText = (new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH)).format(createdAt);
        TextView dateView = (TextView) viewHolder.findCachedView(ViewIds.tvDateText);
        dateView.setText(dateText);
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    public final void setVideos(ArrayList<VideoResponse> videos) {
        if (videos != null) {
            this.videos = videos;
            // Every visible row is rebound, because no per-item change is worked out.
            this.notifyDataSetChanged();
        }

    }

    public VideoListAdapter(Function1<? super Integer, Unit> clickVideo) {
        super();
        this.clickVideo = (Function1<Integer, Unit>) clickVideo;
        this.videos = new ArrayList<>();
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Uses the same id-to-view cache as the operator rows: it is filled lazily, and misses are
         * stored as null and searched again.
         */
        public HashMap viewCache;
        public final View containerView;

        public View findCachedView(int id) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap<>();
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

        public VideoViewHolder(View containerView) {
            super(containerView);
            this.containerView = containerView;
            this.containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The position is read at tap time, so it is the row's current place in
                    // videos.
                    clickVideo.invoke(getAdapterPosition());
                }
            });
        }
    }
}
