package app.profile.videos;

import com.zentavik.talent.core.profile.videos.VideosFragment;

/**
 * What DeleteVideoAction needs of the videos tab's delete click handler (VideosFragment's
 * VideoDetailDialogAction): the fragment whose list it changes.
 */
public final class DeleteVideoClickHandler {
    public final VideosFragment this$0;

    public DeleteVideoClickHandler(VideosFragment fragment) {
        this.this$0 = fragment;
    }
}
