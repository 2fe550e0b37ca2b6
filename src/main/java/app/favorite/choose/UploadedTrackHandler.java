package app.favorite.choose;

import android.view.View;

import com.zentavik.talent.core.profile.favorite.choose.ChooseTrackFragment;
import com.zentavik.talent.models.Track;

import java.util.ArrayList;

import app.profile.videos.UploadViewModel;

import o0.y.AppUtils;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles the list of uploaded tracks.
 * When the fragment shows uploading tracks, the first track is stopped
 * and passed to the upload view model; other fragment types are ignored.
 * */
public final class UploadedTrackHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ChooseTrackFragment fragment;

    @Override
    public Unit invoke(Object value) {
        // A null list throws; only the UPLOADING_TRACKS fragment type acts on the list, and other
        // types return without changing anything.
        ArrayList<Track> chosenTracks = (ArrayList<Track>) value;
        if (chosenTracks == null) {
            Intrinsics.checkParameterIsNotNull(chosenTracks, "it");
            throw null;
        }
        if (fragment.getFragmentType() == ChooseTrackFragment.FragmentType.UPLOADING_TRACKS) {
            // The chosen track is marked as not playing before it goes to the upload view model's
            // tracks, so it is handed over stopped.
            Track track = CollectionsKt.first(chosenTracks);
            track.setPlaying(false);
            // The uploadViewModel delegate holds the UploadViewModel that receives the track.
            Lazy<UploadViewModel> uploadViewModel = fragment.getUploadViewModel();
            uploadViewModel.getValue().getTracks().postValue(track);
            // The fragment's view may already be gone, so navigateBack runs only when a view exists.
            View view = fragment.getView();
            if (view != null) {
                AppUtils.navigateBack(view);
            }
        }
        return Unit.INSTANCE;
    }

    public UploadedTrackHandler(ChooseTrackFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
