/*
 * Wraps one of two VideosFragment playback actions as a one-argument function, so an adapter can
 * call it with a video path. The type and fragment are fixed at construction, and invoke casts its
 * argument to String before dispatching on the type.
 */
package com.zentavik.talent.core.profile.videos;

import app.core.base.manager.video.SharedPlayerLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Adapter callback chosen by type: 0 plays a stored video from its start, and 1 opens the YouTube
 * id full screen. Any other type throws. A null path throws in both cases.
 */
public final class PlayVideoAction extends Lambda implements Function1 {
    public final int type;
    public final VideosFragment fragment;

    @Override
    public final Object invoke(Object value) {
        if (type != 0) {
            if (type != 1) {
                throw null;
            }
            String path = (String) value;
            if (path == null) {
                Intrinsics.checkParameterIsNotNull(path, "path");
                throw null;
            }
            VideosFragment.openYouTubeFullScreen(fragment, path);
            return Unit.INSTANCE;
        }
        String path = (String) value;
        if (path == null) {
            Intrinsics.checkParameterIsNotNull(path, "path");
            throw null;
        }
        // The full-screen view opens first, then the shared player loader is told to play the
        // path.
        VideosFragment.openFullScreenVideo(fragment);
        // Resetting the saved position for this path to 0 makes playback begin at the start.
        SharedPlayerLoader.getInstance(fragment.getActivity()).play(path, Long.valueOf(0L));
        return Unit.INSTANCE;
    }

    public PlayVideoAction(int type, VideosFragment fragment) {
        // Arity 1 matches the single path argument.
        super(1);
        this.type = type;
        this.fragment = fragment;
    }
}
