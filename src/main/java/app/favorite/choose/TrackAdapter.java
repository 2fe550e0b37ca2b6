/*
 * RecyclerView adapter that shows a list of tracks plus one extra footer row at the end holding a
 * progress bar. An AdapterType fixed at construction decides whether rows are SingleTrackHolder,
 * where tapping a row hands its track to selectTrackCallback, or MultiTrackHolder, where a select
 * button flips the track's favorite flag and reports it to addTrackCallback or
 * removeTrackCallback. Both row kinds share playingPosition and the tracks' playing flags, so
 * starting one row turns the previously tapped row off. setTracks replaces the list and makes the
 * footer spinner visible again, while showProgress hides it; the list starts empty until setTracks
 * is called.
 */
package app.favorite.choose;

import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zentavik.talent.R;
import app.resource.ViewIds;
import com.zentavik.talent.models.Track;
import com.zentavik.talent.models.TranslationsItem;
import app.resource.util.audio.AudioPlayer;
import app.resource.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import o0.y.AppUtils;

public final class TrackAdapter
extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    // While set, the footer's progress bar is hidden.
    public boolean isLoading;
    /**
     * Adapter position of the row whose play button was tapped last, or null before any tap or
     * after TrackRefreshListener clears it; togglePlayback uses it to turn off the earlier track.
     */
    public Integer playingPosition;
    /**
     * Backing list; its size is also the footer's position, so every index below the size is a
     * track row.
     */
    public ArrayList<Track> tracks;
    public final AdapterType adapterType;
    /**
     * Receives a one-element list with the row's track when a single-selection row is tapped.
     */
    public final Function1<ArrayList<Track>, Unit> selectTrackCallback;
    /**
     * Called from a multi-selection row right after the track's favorite flag turns on.
     */
    public final Function1<Track, Unit> addTrackCallback;
    /**
     * Called from a multi-selection row right after the track's favorite flag turns off.
     */
    public final Function1<Track, Unit> removeTrackCallback;

    /**
     * All four arguments are required; a null one fails the Kotlin parameter check before any
     * field is set. The callbacks are stored as given and invoked later from the row click
     * listeners.
     */
    public TrackAdapter(final AdapterType adapterType, final Function1<? super ArrayList<Track>, Unit> selectTrack, final Function1<? super Track, Unit> addTrack, final Function1<? super Track, Unit> removeTrack) {
        if (adapterType == null) {
            Intrinsics.checkParameterIsNotNull(adapterType, "adapterType");
            throw null;
        }
        if (selectTrack == null) {
            Intrinsics.checkParameterIsNotNull(selectTrack, "selectTrack");
            throw null;
        }
        if (addTrack == null) {
            Intrinsics.checkParameterIsNotNull(addTrack, "addTrack");
            throw null;
        }
        if (removeTrack == null) {
            Intrinsics.checkParameterIsNotNull(removeTrack, "removeTrack");
            throw null;
        }
        this.adapterType = adapterType;
        this.selectTrackCallback = (Function1<ArrayList<Track>, Unit>) selectTrack;
        this.addTrackCallback = (Function1<Track, Unit>) addTrack;
        this.removeTrackCallback = (Function1<Track, Unit>) removeTrack;
        // Starts empty, so only the footer row is shown until setTracks is called.
        this.tracks = new ArrayList<Track>();
    }

    /**
     * Flags the footer so its next bind hides the progress bar, then rebinds only the footer,
     * whose position equals tracks.size(): with 10 tracks, item 10 is notified.
     */
    public final void showProgress() {
        isLoading = true;
        notifyItemChanged(this.tracks.size());
    }

    @Override
    public int getItemCount() {
        // One row per track plus the footer; an empty list still gives a count of 1.
        return this.tracks.size() + 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }
        // View type 0 is the footer; every other position is a track row laid out according to
        // adapterType.
        if (getItemViewType(position) == 0) {
            final ProgressHolder progressHolder = (ProgressHolder)holder;
            if (isLoading) {
                final ProgressBar progressBar = (ProgressBar)progressHolder.findItemView(ViewIds.progressBar);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "(holder as ProgressHolder).progressBar");
                progressBar.setVisibility(View.GONE);
            }
            else {
                final ProgressBar progressBar = (ProgressBar)progressHolder.findItemView(ViewIds.progressBar);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "(holder as ProgressHolder).progressBar");
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        else {
            // The holder class always matches adapterType, because onCreateViewHolder built it
            // from the same final field, so the casts below hold.
            switch (adapterType) {
                case SINGLE_SELECTION: {
                    final SingleTrackHolder singleHolder = (SingleTrackHolder)holder;
                    final Track track = tracks.get(position);
                    Intrinsics.checkExpressionValueIsNotNull(track, "list[position]");
                    // Sets the play or pause image from the track's playing flag.
                    singleHolder.updatePlayIcon(track);
                    final String duration = track.getDuration();
                    // Both branches set the text, so a recycled row never keeps another track's
                    // duration.
                    if (duration != null) {
                        final TextView timeView = (TextView)singleHolder.findItemView(ViewIds.tvTime);
                        Intrinsics.checkExpressionValueIsNotNull(timeView, "tvTime");
                        timeView.setText(duration);
                    }
                    else {
                        ((TextView)singleHolder.findItemView(ViewIds.tvTime)).setText("");
                    }
                    // The first translation whose locale equals the session language supplies
                    // title and singer and ends the bind; if none matches, or there are no
                    // translations, the track's own title and singer are used. For example, with
                    // session language "de" and translations for "en" and "de", the "de" entry is
                    // shown.
                    if (track.getTranslations() != null) {
                        for (final TranslationsItem translationsItem : track.getTranslations()) {
                            if (UserSession.getLanguage().equals(translationsItem.getLocale())) {
                                final TextView titleView = (TextView)singleHolder.findItemView(ViewIds.tvTitle);
                                Intrinsics.checkExpressionValueIsNotNull(titleView, "tvTitle");
                                titleView.setText(translationsItem.getTitle());
                                final TextView descriptionView = (TextView)singleHolder.findItemView(ViewIds.tvDescription);
                                Intrinsics.checkExpressionValueIsNotNull(descriptionView, "tvDescription");
                                descriptionView.setText(translationsItem.getSinger());
                                return;
                            }
                        }
                    }
                    final TextView titleView = (TextView)singleHolder.findItemView(ViewIds.tvTitle);
                    Intrinsics.checkExpressionValueIsNotNull(titleView, "tvTitle");
                    titleView.setText(track.getTitle());
                    final TextView descriptionView = (TextView)singleHolder.findItemView(ViewIds.tvDescription);
                    Intrinsics.checkExpressionValueIsNotNull(descriptionView, "tvDescription");
                    descriptionView.setText(track.getSinger());
                    return;
                }
                case MULTI_SELECTION: {
                    final MultiTrackHolder multiHolder = (MultiTrackHolder)holder;
                    final Track track = tracks.get(position);
                    Intrinsics.checkExpressionValueIsNotNull(track, "list[position]");
                    // The select icon and background follow the favorite flag that
                    // MultiHolderClickListener flips; both branches set both, since rows are
                    // recycled.
                    if (track.isFavorite()) {
                        ((ImageView)multiHolder.findItemView(ViewIds.btnSelectMulti)).setImageDrawable(ContextCompat.getDrawable(multiHolder.containerView.getContext(), R.drawable.ic_track_selected));
                        multiHolder.containerView.setBackground(ContextCompat.getDrawable(multiHolder.containerView.getContext(), R.drawable.background_track_selected_item));
                    }
                    else {
                        ((ImageView)multiHolder.findItemView(ViewIds.btnSelectMulti)).setImageDrawable(ContextCompat.getDrawable(multiHolder.containerView.getContext(), R.drawable.ic_track_not_selected));
                        multiHolder.containerView.setBackground(ContextCompat.getDrawable(multiHolder.containerView.getContext(), R.drawable.background_track_item));
                    }
                    multiHolder.updatePlayIcon(track);
                    final String duration = track.getDuration();
                    if (duration != null) {
                        final TextView timeView = (TextView)multiHolder.findItemView(ViewIds.tvTime);
                        Intrinsics.checkExpressionValueIsNotNull(timeView, "tvTime");
                        timeView.setText(duration);
                    }
                    else {
                        ((TextView)multiHolder.findItemView(ViewIds.tvTime)).setText("");
                    }
                    // Same title lookup as for single-selection rows: a matching translation wins,
                    // otherwise the track's own fields.
                    if (track.getTranslations() != null) {
                        for (final TranslationsItem translationsItem : track.getTranslations()) {
                            if (UserSession.getLanguage().equals(translationsItem.getLocale())) {
                                final TextView titleView = (TextView)multiHolder.findItemView(ViewIds.tvTitle);
                                Intrinsics.checkExpressionValueIsNotNull(titleView, "tvTitle");
                                titleView.setText(translationsItem.getTitle());
                                final TextView descriptionView = (TextView)multiHolder.findItemView(ViewIds.tvDescription);
                                Intrinsics.checkExpressionValueIsNotNull(descriptionView, "tvDescription");
                                descriptionView.setText(translationsItem.getSinger());
                                return;
                            }
                        }
                    }
                    final TextView titleView = (TextView)multiHolder.findItemView(ViewIds.tvTitle);
                    Intrinsics.checkExpressionValueIsNotNull(titleView, "tvTitle");
                    titleView.setText(track.getTitle());
                    final TextView descriptionView = (TextView)multiHolder.findItemView(ViewIds.tvDescription);
                    Intrinsics.checkExpressionValueIsNotNull(descriptionView, "tvDescription");
                    descriptionView.setText(track.getSinger());
                }
                default: {}
            }
        }
    }

    // The last position is rendered as the progress footer.
    @Override
    public int getItemViewType(final int position) {
        // With 3 tracks, positions 0 to 2 return 1 and position 3 returns 0.
        return (position == this.tracks.size()) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        }
        // Footer rows use the progress-bar layout; both track row kinds inflate item_track and
        // differ only in the holder class that wires its buttons.
        if (viewType == 0) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_holder_progress_bar, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…  false\n                )");
            return new ProgressHolder(view);
        }
        switch (adapterType) {
            default: {
                throw new NoWhenBranchMatchedException();
            }
            case SINGLE_SELECTION: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_track, parent, false);
                Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…lse\n                    )");
                return new SingleTrackHolder(view);
            }
            case MULTI_SELECTION: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_track, parent, false);
                Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…                        )");
                return new MultiTrackHolder(view);
            }
        }
    }

    /**
     * A null list is ignored. Otherwise the old list is emptied and the given one is kept by
     * reference, so the next setTracks empties this very list; isLoading goes back to false so the
     * footer shows its progress bar again, and every row is rebound.
     */
    public final void setTracks(final ArrayList<Track> tracks) {
        if (tracks != null) {
            this.tracks.clear();
            this.tracks = tracks;
            isLoading = false;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Row for multi-selection mode; its button listeners are attached once here rather than on
     * each bind, and look up the track at getAdapterPosition when clicked.
     */
    public final class MultiTrackHolder extends RecyclerView.ViewHolder
    {
        public final View containerView;
        public HashMap viewCache;
        /**
         * Outer adapter, used by MultiHolderClickListener to reach tracks and the callbacks.
         */
        public final TrackAdapter adapter = TrackAdapter.this;

        public MultiTrackHolder(final View containerView) {
            super(containerView);
            if (containerView == null) {
                Intrinsics.checkParameterIsNotNull(containerView, "containerView");
                throw null;
            }
            this.containerView = containerView;
            ((ImageView)this.findItemView(ViewIds.btnSelectMulti)).setOnClickListener(new MultiHolderClickListener(0, this));
            final ImageView selectView = (ImageView)this.findItemView(ViewIds.btnSelectMulti);
            Intrinsics.checkExpressionValueIsNotNull(selectView, "btnSelectMulti");
            // The select button is made visible here; SingleTrackHolder, which inflates the same
            // layout, does not touch it.
            AppUtils.show(selectView);
            ((ImageView)this.findItemView(ViewIds.btnPlay)).setOnClickListener(new MultiHolderClickListener(1, this));
        }

        /**
         * Turns off the previously tapped row's track, then toggles this row's track: a playing
         * track is stopped, otherwise it is marked playing and its url, if present, is played. For
         * example, with row 2 playing and row 4 tapped, track 2 is marked not playing and its row
         * rebound, track 4 starts and playingPosition becomes 4; tapping row 4 again stops it and
         * playingPosition stays 4.
         */
        public final void togglePlayback() {
            try {
                final Integer playingPosition = TrackAdapter.this.playingPosition;
                if (playingPosition != null) {
                    final int adapterPosition = this.getAdapterPosition();
                    if (playingPosition == null || playingPosition != adapterPosition) {
                        final ArrayList<Track> trackList = tracks;
                        final Integer previousPosition = TrackAdapter.this.playingPosition;
                        if (previousPosition == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        trackList.get(previousPosition).setPlaying(false);
                        // Rebinding the old row swaps its pause image back to the play image.
                        notifyItemChanged(previousPosition);
                    }
                }
                if (tracks.get(this.getAdapterPosition()).isPlaying()) {
                    tracks.get(this.getAdapterPosition()).setPlaying(false);
                    AudioPlayer.stop();
                }
                else {
                    tracks.get(this.getAdapterPosition()).setPlaying(true);
                    final String url = tracks.get(this.getAdapterPosition()).getUrl();
                    if (url != null) {
                        AudioPlayer.play(url);
                    }
                }
            }
            catch (IndexOutOfBoundsException exception) {
                // An index outside tracks, such as a playingPosition left over after setTracks put
                // in a shorter list, is logged here instead of escaping the click.
                Log.d("devuser", "oob at onPlayButtonClick");
                exception.printStackTrace();
            }
            // Recorded even when the toggle stopped the track or threw, so the next tap on another
            // row turns this one off.
            playingPosition = this.getAdapterPosition();
        }

        /**
         * Shows the pause image while the track is marked playing and the play image otherwise;
         * the image is set as the view's background.
         */
        public final void updatePlayIcon(final Track track) {
            ImageView imageView;
            if (track.isPlaying()) {
                imageView = (ImageView)this.findItemView(ViewIds.btnPlay);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "btnPlay");
                imageView.setBackground(ContextCompat.getDrawable(this.containerView.getContext(), R.drawable.ic_pause));
            }
            else {
                imageView = (ImageView)this.findItemView(ViewIds.btnPlay);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "btnPlay");
                imageView.setBackground(ContextCompat.getDrawable(this.containerView.getContext(), R.drawable.ic_play));
            }
        }

        /**
         * Called by MultiHolderClickListener with this same holder.
         */
        public final void dispatchPlayClick(final MultiTrackHolder holder) {
            holder.togglePlayback();
        }

        /**
         * Finds a child view by id once and keeps it in viewCache; a null result is stored too,
         * but since it reads back as null it is searched for again on the next call.
         */
        public View findItemView(final int i) {
            if (viewCache == null) {
                viewCache = new HashMap();
            }
            final View view = (View)viewCache.get(i);
            if (view == null) {
                final View containerView = this.containerView;
                if (containerView == null) {
                    return null;
                }
                final View viewById = containerView.findViewById(i);
                viewCache.put(i, viewById);
                return viewById;
            }
            return view;
        }
    }

    /**
     * Row for single-selection mode, with the same playback and view-cache logic as
     * MultiTrackHolder but a row tap that selects the track instead of a favorite toggle.
     */
    public final class SingleTrackHolder extends RecyclerView.ViewHolder
    {
        public final View containerView;
        public HashMap viewCache;
        public final TrackAdapter adapter = TrackAdapter.this;

        public SingleTrackHolder(final View containerView) {
            super(containerView);
            if (containerView == null) {
                Intrinsics.checkParameterIsNotNull(containerView, "containerView");
                throw null;
            }
            // Listeners are attached once per holder: the view with id tvCountryName selects the
            // track (action 0) and the play button toggles playback (action 1).
            this.containerView = containerView;
            ((ConstraintLayout)this.findItemView(ViewIds.tvCountryName)).setOnClickListener(new SingleHolderClickListener(0, this));
            ((ImageView)this.findItemView(ViewIds.btnPlay)).setOnClickListener(new SingleHolderClickListener(1, this));
        }

        /**
         * Same steps as MultiTrackHolder.togglePlayback; playingPosition is kept on the adapter,
         * so it is shared by both holder kinds.
         */
        public final void togglePlayback() {
            try {
                final Integer playingPosition = TrackAdapter.this.playingPosition;
                if (playingPosition != null) {
                    final int adapterPosition = this.getAdapterPosition();
                    if (playingPosition == null || playingPosition != adapterPosition) {
                        final ArrayList<Track> trackList = tracks;
                        final Integer previousPosition = TrackAdapter.this.playingPosition;
                        if (previousPosition == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        trackList.get(previousPosition).setPlaying(false);
                        notifyItemChanged(previousPosition);
                    }
                }
                if (tracks.get(this.getAdapterPosition()).isPlaying()) {
                    tracks.get(this.getAdapterPosition()).setPlaying(false);
                    AudioPlayer.stop();
                }
                else {
                    tracks.get(this.getAdapterPosition()).setPlaying(true);
                    final String url = tracks.get(this.getAdapterPosition()).getUrl();
                    if (url != null) {
                        AudioPlayer.play(url);
                    }
                }
            }
            catch (IndexOutOfBoundsException exception) {
                Log.d("devuser", "oob at onPlayButtonClick");
                exception.printStackTrace();
            }
            playingPosition = this.getAdapterPosition();
        }

        /**
         * Same play or pause image choice as in MultiTrackHolder.
         */
        public final void updatePlayIcon(final Track track) {
            ImageView imageView;
            if (track.isPlaying()) {
                imageView = (ImageView)this.findItemView(ViewIds.btnPlay);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "btnPlay");
                imageView.setBackground(ContextCompat.getDrawable(this.containerView.getContext(), R.drawable.ic_pause));
            }
            else {
                imageView = (ImageView)this.findItemView(ViewIds.btnPlay);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "btnPlay");
                imageView.setBackground(ContextCompat.getDrawable(this.containerView.getContext(), R.drawable.ic_play));
            }
        }

        public final void dispatchPlayClick(final SingleTrackHolder holder) {
            holder.togglePlayback();
        }

        /**
         * Same per-id view cache as in MultiTrackHolder.
         */
        public View findItemView(final int i) {
            if (viewCache == null) {
                viewCache = new HashMap();
            }
            final View view = (View)viewCache.get(i);
            if (view == null) {
                final View containerView = this.containerView;
                if (containerView == null) {
                    return null;
                }
                final View viewById = containerView.findViewById(i);
                viewCache.put(i, viewById);
                return viewById;
            }
            return view;
        }
    }

    /**
     * Footer row; it only holds the progress bar whose visibility onBindViewHolder sets from
     * isLoading.
     */
    public final class ProgressHolder extends RecyclerView.ViewHolder
    {
        public final View containerView;
        public HashMap viewCache;

        public ProgressHolder(final View containerView) {
            super(containerView);
            if (containerView == null) {
                Intrinsics.checkParameterIsNotNull(containerView, "containerView");
                throw null;
            }
            this.containerView = containerView;
            final ProgressBar progressBar = (ProgressBar)this.findItemView(ViewIds.progressBar);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
            // Tints the spinner once at creation by multiplying colorPrimary into its
            // indeterminate drawable.
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this.containerView.getContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        }

        public View findItemView(final int i) {
            if (viewCache == null) {
                viewCache = new HashMap();
            }
            final View view = (View)viewCache.get(i);
            if (view == null) {
                final View containerView = this.containerView;
                if (containerView == null) {
                    return null;
                }
                final View viewById = containerView.findViewById(i);
                viewCache.put(i, viewById);
                return viewById;
            }
            return view;
        }
    }

    /**
     * Chosen at construction; decides which row holder is built and what tapping a row does.
     */
    public enum AdapterType
    {
        SINGLE_SELECTION, 
        MULTI_SELECTION;
    }

    /** The last page has arrived: the footer's progress bar goes away. */
    public final void onLastPageLoaded() {
        // Only sets isLoading and rebinds the footer row; the track rows are left as they are.
        showProgress();
    }
}
