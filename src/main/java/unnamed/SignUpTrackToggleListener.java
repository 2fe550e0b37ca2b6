package unnamed;

import com.zentavik.talent.core.signUp.SignUpChooseTrackFragment;
import com.zentavik.talent.models.Track;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Toggles a track in the favorites list held by the fragment's view model. Fragments of any other
 * adapter type ignore the callback and just return unit.
 */
public final class SignUpTrackToggleListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    // 0 adds the track to the favorites, 1 removes it
    public final int action;
    public final Object target;

    public SignUpTrackToggleListener(int i, Object obj) {
        super(1);
        this.action = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Track found;
        int i = this.action;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (i == 0) {
            Track track = (Track) obj;
            // A null track never reaches the list, and this branch always ends in a throw.
            if (track == null) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(track, "track");
                throw null;
            } else if (((SignUpChooseTrackFragment) this.target).getAdapterType() == SignUpChooseTrackFragment.FragmentType.FAVORITE_TRACKS) {
                ArrayList arrayList = (ArrayList) ((SignUpChooseTrackFragment) this.target).getVm2().getFavoriteTracks().getValue();
                // If no list is stored yet, a new empty one is started, so the first add still
                // publishes a list.
                if (arrayList == null) {
                    arrayList = new ArrayList();
                }
                // Duplicates are not checked, so adding the same track twice stores it twice.
                arrayList.add(track);
                ((SignUpChooseTrackFragment) this.target).getVm2().getFavoriteTracks().postValue(arrayList);
                return unit;
            }
            return unit;
        } else if (i == 1) {
            Track track2 = (Track) obj;
            if (track2 == null) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(track2, "it");
                throw null;
            } else if (((SignUpChooseTrackFragment) this.target).getAdapterType() == SignUpChooseTrackFragment.FragmentType.FAVORITE_TRACKS) {
                // The list is edited in place and then written back, even when it is null or
                // unchanged.
                ArrayList<Track> arrayList2 = (ArrayList) ((SignUpChooseTrackFragment) this.target).getVm2().getFavoriteTracks().getValue();
                if (arrayList2 != null) {
                    // Matches by id rather than by reference, and only the first track with an
                    // equal id is removed.
                    Iterator<Track> it = arrayList2.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            found = null;
                            break;
                        }
                        found = it.next();
                        if (kotlin.jvm.internal.Intrinsics.areEqual(found.getId(), track2.getId())) {
                            break;
                        }
                    }
                    if (found != null) {
                        arrayList2.remove(found);
                    }
                }
                ((SignUpChooseTrackFragment) this.target).getVm2().getFavoriteTracks().postValue(arrayList2);
                return unit;
            } else {
                return unit;
            }
        } else {
            throw null;
        }
    }
}
