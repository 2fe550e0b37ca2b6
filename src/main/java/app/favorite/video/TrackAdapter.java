/*
 * Binds a list of tracks to item_track rows and manages their preview playback through
 * AudioPlayer. Each TrackViewHolder routes its remove and play buttons through ItemClickListener.
 * Play clicks flip the playing flag on Track objects and use playingPosition to reset the row that
 * played before. Remove clicks stop audio and pass the row position to the onRemoveItem callback
 * supplied by the owner. Row titles and singers come from the translation matching the session
 * language, with the track's own fields as a fallback.
 */
package app.favorite.video;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentavik.talent.R;
import com.zentavik.talent.models.Track;
import com.zentavik.talent.models.TranslationsItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.resource.ViewIds;
import app.resource.util.audio.AudioPlayer;
import app.resource.session.UserSession;

import kotlinx.android.extensions.LayoutContainer;

import o0.y.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

public final class TrackAdapter extends RecyclerView.Adapter {
    /**
     * Adapter position of the row whose play button was clicked last. It is null at first and
     * after any remove click, and it lets the next play click reset the previous row.
     */
    public Integer playingPosition;
    /**
     * Supplied by the owner, it receives the adapter position of the row whose remove button was
     * clicked.
     */
    public final Function1<Integer, Unit> onRemoveItem;
    /**
     * Rows are bound from this list; setTracks replaces it with a non-null list.
     */
    public ArrayList<Track> tracks;

    /**
     * Each holder caches its child views by id in viewCache, so repeated binds skip
     * findViewById.
     */
    public final class TrackViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
        public HashMap viewCache;
        public final View containerView;
        /**
         * Exposes the outer adapter so ItemClickListener can read its tracks list.
         */
        public final TrackAdapter adapter = TrackAdapter.this;

        public TrackViewHolder(View view) {
            super(view);
            if (view == null) {
                Intrinsics.checkParameterIsNotNull(view, "containerView");
                throw null;
            }
            this.containerView = view;
            // A failing lookup is printed and leaves the row without click listeners instead of
            // failing the view holder creation.
            try {
                ImageView imageView = (ImageView) findCachedView(ViewIds.btnRemove);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "btnRemove");
                AppUtils.show(imageView);
                ((ImageView) findCachedView(ViewIds.btnRemove)).setOnClickListener(new ItemClickListener(0, this));
                ((ImageView) findCachedView(ViewIds.btnPlay)).setOnClickListener(new ItemClickListener(1, this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Works in two steps. If another row was marked playing, its flag is cleared and that row
         * is rebound so its icon resets. Then the clicked row toggles: a playing row stops the
         * player, and an idle row starts its url. For example, if row 2 is playing and row 4 is
         * clicked, row 2 is cleared and redrawn, row 4 plays, and playingPosition becomes 4.
         * Clicking row 4 again skips the reset, stops playback and keeps playingPosition at 4.
         */
        public final void onPlayClick() {
            try {
                if (TrackAdapter.this.playingPosition != null) {
                    Integer current = TrackAdapter.this.playingPosition;
                    int adapterPosition = getAdapterPosition();
                    if (current == null || current.intValue() != adapterPosition) {
                        ArrayList<Track> arrayList = TrackAdapter.this.tracks;
                        Integer previous = TrackAdapter.this.playingPosition;
                        if (previous != null) {
                            arrayList.get(previous.intValue()).setPlaying(false);
                            TrackAdapter.this.notifyItemChanged(TrackAdapter.this.playingPosition.intValue());
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                }
                if (TrackAdapter.this.tracks.get(getAdapterPosition()).isPlaying()) {
                    TrackAdapter.this.tracks.get(getAdapterPosition()).setPlaying(false);
                    AudioPlayer.stop();
                } else {
                    TrackAdapter.this.tracks.get(getAdapterPosition()).setPlaying(true);
                    String url = TrackAdapter.this.tracks.get(getAdapterPosition()).getUrl();
                    // A track with a null url is marked playing but no audio starts.
                    if (url != null) {
                        AudioPlayer.play(url);
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                Log.d("devtag", "oob at onPlayButtonClick");
                e.printStackTrace();
            }
            // Runs after the catch as well, so playingPosition always ends at the clicked row.
            TrackAdapter.this.playingPosition = Integer.valueOf(getAdapterPosition());
        }

        /**
         * Stops playback, clears every row's playing flag and forgets the playing row before
         * reporting removal, because the positions after the removed row shift down.
         */
        public final void onRemoveClick() {
            AudioPlayer.stop();
            for (Track track : TrackAdapter.this.tracks) {
                track.setPlaying(false);
            }
            TrackAdapter.this.playingPosition = null;
            // In FavoriteVideoFragment this callback is RemoveTrackHandler, which removes the
            // track from the view model's list.
            TrackAdapter.this.onRemoveItem.invoke(Integer.valueOf(getAdapterPosition()));
        }

        /**
         * Sets the pause drawable for a playing track and the play drawable otherwise, as the
         * button's background; used on bind and right after a play click.
         */
        public final void updatePlayIcon(Track track) {
            ImageView imageView;
            int iconRes;
            if (track.isPlaying()) {
                imageView = (ImageView) findCachedView(ViewIds.btnPlay);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "btnPlay");
                iconRes = R.drawable.ic_pause;
            } else {
                imageView = (ImageView) findCachedView(ViewIds.btnPlay);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "btnPlay");
                iconRes = R.drawable.ic_play;
            }
            imageView.setBackground(ContextCompat.getDrawable(this.containerView.getContext(), iconRes));
        }

        @Override
        public View getContainerView() {
            return containerView;
        }

        /**
         * Uses the same id cache as the fragment's lookup, with null results stored and searched
         * again later. The constructor rejects a null view, so containerView is never null here.
         */
        public View findCachedView(int viewId) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(Integer.valueOf(viewId));
            if (view == null) {
                View root = this.containerView;
                if (root == null) {
                    return null;
                }
                view = root.findViewById(viewId);
                this.viewCache.put(Integer.valueOf(viewId), view);
            }
            return view;
        }
    }

    /**
     * A null callback throws; the list starts empty, so getItemCount is 0 until setTracks is
     * called.
     */
    public TrackAdapter(Function1<? super Integer, Unit> removeItem) {
        if (removeItem != null) {
            this.onRemoveItem = (Function1<Integer, Unit>) removeItem;
            this.tracks = new ArrayList<>();
            return;
        }
        Intrinsics.checkParameterIsNotNull(removeItem, "removeItem");
        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrackViewHolder viewHolder = (TrackViewHolder) holder;
        if (viewHolder != null) {
            Track track = this.tracks.get(position);
            Intrinsics.checkExpressionValueIsNotNull(track, "list[position]");
            viewHolder.updatePlayIcon(track);
            String duration = track.getDuration();
            // A null duration empties the text a recycled view may still show.
            if (duration != null) {
                TextView timeView = (TextView) viewHolder.findCachedView(ViewIds.tvTime);
                Intrinsics.checkExpressionValueIsNotNull(timeView, "tvTime");
                timeView.setText(duration);
            } else {
                ((TextView) viewHolder.findCachedView(ViewIds.tvTime)).setText("");
            }
            // The first translation whose locale equals the session language supplies the title
            // and singer, and the method returns. For example, with language "de" and translations
            // en and de, the de entry is used. With null translations or no match, the track's own
            // title and singer are used.
            if (track.getTranslations() != null) {
                Iterator<TranslationsItem> translations = track.getTranslations().iterator();
                while (translations.hasNext()) {
                    TranslationsItem translation = translations.next();
                    String locale = UserSession.getLanguage();
                    if (locale.equals(translation.getLocale())) {
                        TextView titleView = (TextView) viewHolder.findCachedView(ViewIds.tvTitle);
                        Intrinsics.checkExpressionValueIsNotNull(titleView, "tvTitle");
                        titleView.setText(translation.getTitle());
                        TextView singerView = (TextView) viewHolder.findCachedView(ViewIds.tvDescription);
                        Intrinsics.checkExpressionValueIsNotNull(singerView, "tvDescription");
                        singerView.setText(translation.getSinger());
                        return;
                    }
                }
            }
            TextView titleView = (TextView) viewHolder.findCachedView(ViewIds.tvTitle);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tvTitle");
            titleView.setText(track.getTitle());
            TextView singerView = (TextView) viewHolder.findCachedView(ViewIds.tvDescription);
            Intrinsics.checkExpressionValueIsNotNull(singerView, "tvDescription");
            singerView.setText(track.getSinger());
            return;
        }
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup != null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View view = inflater.inflate(R.layout.item_track, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            return new TrackViewHolder(view);
        }
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        throw null;
    }

    /**
     * A null or empty argument is swapped for a new empty list, so tracks is never null. A
     * non-empty list is stored by reference. notifyDataSetChanged then rebinds every row.
     */
    public final void setTracks(ArrayList<Track> tracks) {
        if (tracks == null || tracks.isEmpty()) {
            tracks = new ArrayList<>();
        }
        this.tracks = tracks;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.tracks.size();
    }
}
