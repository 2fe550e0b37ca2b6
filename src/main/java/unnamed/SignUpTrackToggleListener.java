/*
 * Adds or removes a track in the sign-up flow's selected-track list, as a one-argument callback
 * whose action code is fixed at construction. Both codes read the list from the fragment's view
 * model, change it in place and post the same list back. Nothing is done unless the fragment's
 * adapter type is FAVORITE_TRACKS. No favorite call is made here, so only this list changes.
 */
package unnamed;

import com.zentavik.talent.core.signUp.SignUpChooseTrackFragment;
import com.zentavik.talent.models.Track;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SignUpTrackToggleListener extends Lambda implements Function1 {
    // 0 adds the track to the favorites, 1 removes it
    public final int action;
    public final SignUpChooseTrackFragment target;

    public SignUpTrackToggleListener(int action, SignUpChooseTrackFragment target) {
        // The 1 is the lambda's arity, matching invoke's single item.
        super(1);
        this.action = action;
        this.target = target;
    }

    @Override
    public final Object invoke(Object item) {
        Track found;
        Unit unit = Unit.INSTANCE;
        if (this.action == 0) {
            Track track = (Track) item;
            // A null item makes checkParameterIsNotNull throw before the list is read.
            if (track == null) {
                Intrinsics.checkParameterIsNotNull(track, "track");
                throw null;
            } else if (this.target.getAdapterType() == SignUpChooseTrackFragment.FragmentType.FAVORITE_TRACKS) {
                ArrayList tracks = (ArrayList) this.target.getVm().getSelectedTracks().getValue();
                // A missing list is replaced by a new one, so the first selection still posts a
                // one-item list.
                if (tracks == null) {
                    tracks = new ArrayList();
                }
                // There is no duplicate check: selecting a track already in the list adds a second
                // entry with the same id.
                tracks.add(track);
                this.target.getVm().getSelectedTracks().postValue(tracks);
                return unit;
            }
            return unit;
        } else if (this.action == 1) {
            Track track = (Track) item;
            if (track == null) {
                Intrinsics.checkParameterIsNotNull(track, "it");
                throw null;
            } else if (this.target.getAdapterType() == SignUpChooseTrackFragment.FragmentType.FAVORITE_TRACKS) {
                ArrayList<Track> tracks = (ArrayList) this.target.getVm().getSelectedTracks().getValue();
                // If there is no list yet, nothing is removed and null is posted back.
                if (tracks != null) {
                    Iterator<Track> it = tracks.iterator();
                    // Only the first match by id is found, and areEqual also matches two null ids.
                    // Ids [2, 5, 9] and a track with id 5 leave [2, 9].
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
                this.target.getVm().getSelectedTracks().postValue(tracks);
                return unit;
            } else {
                return unit;
            }
        } else {
            // Codes other than 0 and 1 throw NullPointerException.
            throw null;
        }
    }
}
