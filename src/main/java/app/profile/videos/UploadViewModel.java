package app.profile.videos;

import com.zentavik.talent.models.Track;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class UploadViewModel extends ViewModel {
    public final MutableLiveData<Track> tracks = new MutableLiveData<>();

    /**
     * All fields are public and also have plain getters and setters that add no checks.
     */
    public boolean uploadInProgress;

    /**
     * Starts at 0; setDurationLimit accepts null, so readers must handle a null limit.
     */
    public Long durationLimit = 0L;

    /**
     * Starts as (true, false) from the constructor; setFlags rejects null, so it is never null.
     */
    public kotlin.Pair<Boolean, Boolean> flags;

    public final void setFlags(kotlin.Pair<Boolean, Boolean> flags) {
        if (flags != null) {
            this.flags = flags;
        } else {
            Intrinsics.checkParameterIsNotNull(flags, "<set-?>");
            throw null;
        }
    }

    public final boolean getUploadInProgress() {
        return this.uploadInProgress;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    /**
     * Stays null until setVideoId is called.
     */
    public String videoId;

    public boolean loading;

    /**
     * The video to upload: a picked file's path, or in edit mode the stored video's URL. Null until
     * one is chosen.
     */
    public String filePath;

    public final kotlin.Pair<Boolean, Boolean> getFlags() {
        return this.flags;
    }

    public final Long getDurationLimit() {
        return this.durationLimit;
    }

    public final MutableLiveData<Track> getTracks() {
        return this.tracks;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public long timestamp;

    public final boolean getLoading() {

        return this.loading;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setDurationLimit(Long durationLimit) {
        this.durationLimit = durationLimit;
    }

    public final void setUploadInProgress(boolean uploadInProgress) {
        this.uploadInProgress = uploadInProgress;
    }

    public final void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public UploadViewModel() {
        Boolean first = true;
        Boolean second = false;
        this.flags = new kotlin.Pair<>(first, second);
    }

}
