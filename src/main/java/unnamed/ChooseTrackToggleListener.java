/*
 * Toggles a track in the favorite-tracks list of the choose-track screen, as a one-argument
 * callback whose action code is fixed at construction. Both codes first call changeFavoriteTrack
 * with the track's id. They then change the view model's current track list in place and post that
 * same list back: code 0 appends the track, and code 1 removes the first entry with the same id.
 * Nothing happens unless the fragment type is FAVORITE_TRACKS.
 */
package unnamed;

import app.favorite.video.FavoriteTracksViewModel;

import com.zentavik.talent.core.profile.favorite.choose.ChooseTrackFragment;
import com.zentavik.talent.models.Track;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ChooseTrackToggleListener extends Lambda<Unit> implements Function1<Object, Unit> {
    // 0 adds the track to the favorites, 1 removes it
    public final int action;
    /**
     * Fragment read on every call for its type and its favorite-tracks view model; the listener
     * keeps no list of its own.
     */
    public final ChooseTrackFragment target;

    public ChooseTrackToggleListener(int action, ChooseTrackFragment target) {
        // The 1 passed up is the lambda's arity, matching the single item that invoke receives.
        super(1);
        this.action = action;
        this.target = target;
    }

    @Override
    public final Unit invoke(Object item) {
        Track found;
        Unit unit = Unit.INSTANCE;
        if (this.action == 0) {
            Track track = (Track) item;
            // A null item is rejected by checkParameterIsNotNull, which throws, so no view model
            // call is made for it.
            if (track == null) {
                Intrinsics.checkParameterIsNotNull(track, "it");
                throw null;
            } else if (this.target.getFragmentType() == ChooseTrackFragment.FragmentType.FAVORITE_TRACKS) {
                FavoriteTracksViewModel favoriteTracksVM = this.target.getFavoriteTracksVM();
                Long id = track.getId();
                if (id != null) {
                    favoriteTracksVM.changeFavoriteTrack(id.longValue());
                    // The cast expects the holder to carry an ArrayList. If its value is null,
                    // nothing is appended, but the null is still posted back.
                    ArrayList tracks = (ArrayList) this.target.getFavoriteTracksVM().getTracks().getValue();
                    if (tracks != null) {
                        // There is no duplicate check: adding a track whose id is already present
                        // leaves two entries, so ids [4] become [4, 4].
                        tracks.add(track);
                    }
                    this.target.getFavoriteTracksVM().getTracks().postValue(tracks);
                    return unit;
                }
                // A track with a null id throws NullPointerException before the favorite call or
                // any list change.
                Intrinsics.throwNpe();
                throw null;
            } else {
                return unit;
            }
        } else if (this.action == 1) {
            Track track = (Track) item;
            if (track == null) {
                Intrinsics.checkParameterIsNotNull(track, "it");
                throw null;
            } else if (this.target.getFragmentType() == ChooseTrackFragment.FragmentType.FAVORITE_TRACKS) {
                FavoriteTracksViewModel favoriteTracksVM = this.target.getFavoriteTracksVM();
                Long id = track.getId();
                if (id != null) {
                    favoriteTracksVM.changeFavoriteTrack(id.longValue());
                    ArrayList<Track> tracks = (ArrayList) this.target.getFavoriteTracksVM().getTracks().getValue();
                    if (tracks != null) {
                        Iterator<Track> it = tracks.iterator();
                        // A linear search finds the first entry whose id equals the track's id,
                        // and areEqual also matches two null ids. For ids [3, 7, 7] and a track
                        // with id 7, only the first 7 is removed, leaving [3, 7].
                        while (true) {
                            if (!it.hasNext()) {
                                found = null;
                                break;
                            }
                            found = it.next();
                            if (Intrinsics.areEqual(found.getId(), track.getId())) {
                                break;
                            }
                        }
                        if (found != null) {
                            tracks.remove(found);
                        }
                    }
                    this.target.getFavoriteTracksVM().getTracks().postValue(tracks);
                    return unit;
                }
                Intrinsics.throwNpe();
                throw null;
            } else {
                return unit;
            }
        } else {
            // Action codes other than 0 and 1 throw NullPointerException.
            throw null;
        }
    }
}
