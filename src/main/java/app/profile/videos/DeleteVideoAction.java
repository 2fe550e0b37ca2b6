package app.profile.videos;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;

import com.zentavik.talent.core.profile.videos.VideosFragment;
import com.zentavik.talent.models.VideoResponse;

import o0.y.AppUtils;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Delete video from user's uploaded videos list
 * */
public final class DeleteVideoAction extends Lambda implements Function0 {
    public final VideosFragment.ConfirmDeleteAction clickHandler;
    public final VideoResponse video;

    @Override
    public Object invoke() {
        // Deletion is requested first, then the videos value is set to null.
        VideosFragment.requireViewModel(clickHandler.fragment).deleteVideo(video.getId());
        VideosFragment.requireViewModel(clickHandler.fragment).getVideos().setValue((VideoResponse) null);
        // Each view may be null once the fragment's view is gone, and is skipped then. pb and rv
        // are hidden; the upload description is shown.
        ProgressBar pb = (ProgressBar) clickHandler.fragment.findCachedView(ViewIds.pb);
        if (pb != null) {
            AppUtils.hide(pb);
        }
        RecyclerView rv = (RecyclerView) clickHandler.fragment.findCachedView(ViewIds.rv);
        if (rv != null) {
            AppUtils.hide(rv);
        }
        TextView tvDescriptionUpload = (TextView) clickHandler.fragment.findCachedView(ViewIds.tvDescriptionUpload);
        if (tvDescriptionUpload != null) {
            AppUtils.show(tvDescriptionUpload);
        }
        return Unit.INSTANCE;
    }

    public DeleteVideoAction(VideosFragment.ConfirmDeleteAction clickHandler, VideoResponse video) {
        super(0);
        this.clickHandler = clickHandler;
        this.video = video;
    }
}
