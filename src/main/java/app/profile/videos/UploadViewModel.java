/*
 * Keeps the upload screen's state in a ViewModel: the chosen track as LiveData, plus plain fields
 * for acapella, edit mode, post id, existing video id, file path and a pair of flags. The getters
 * and setters only read and write these fields, and setFlags is the one that checks its input.
 */
package app.profile.videos;

import com.zentavik.talent.models.Track;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class UploadViewModel extends ViewModel {
    /**
     * UploadedTrackHandler posts the chosen track here with postValue, so observers receive it on
     * the main thread.
     */
    public final MutableLiveData<Track> tracks = new MutableLiveData<>();

    public boolean acapella;

    /**
     * Starts at 0; setPostId accepts null, so readers must handle a null id.
     */
    public Long postId = 0L;

    public Pair<Boolean, Boolean> flags;

    /**
     * Null is refused: Intrinsics throws with the setter's parameter name, and flags keeps its old
     * value.
     */
    public final void setFlags(Pair<Boolean, Boolean> flags) {
        if (flags != null) {
            this.flags = flags;
        } else {
            Intrinsics.checkParameterIsNotNull(flags, "<set-?>");
            throw null;
        }
    }

    public final boolean getAcapella() {
        return this.acapella;
    }

    public boolean editMode;

    /**
     * The video to upload: a picked file's path, or in edit mode the stored video's URL. Null until
     * one is chosen.
     */
    public String filePath;

    public final Pair<Boolean, Boolean> getFlags() {
        return this.flags;
    }

    public final Long getPostId() {
        return this.postId;
    }

    public final MutableLiveData<Track> getTracks() {
        return this.tracks;
    }

    public final long getExistingVideoId() {
        return this.existingVideoId;
    }

    public long existingVideoId;

    public final boolean getEditMode() {

        return this.editMode;
    }

    public final void setExistingVideoId(long existingVideoId) {
        this.existingVideoId = existingVideoId;
    }

    public final void setPostId(Long postId) {
        this.postId = postId;
    }

    public final void setAcapella(boolean acapella) {
        this.acapella = acapella;
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * flags starts as the pair (true, false), while acapella, editMode and existingVideoId keep
     * the Java defaults false, false and 0.
     */
    public UploadViewModel() {
        Boolean first = true;
        Boolean second = false;
        this.flags = new Pair<>(first, second);
    }

}
