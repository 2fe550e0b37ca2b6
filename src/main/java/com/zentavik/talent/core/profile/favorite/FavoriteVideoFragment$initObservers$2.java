package com.zentavik.talent.core.profile.favorite;

import app.core.base.manager.SamplePlayer;

import o0.q.i;
import o0.q.m;
import o0.q.w;

public final class FavoriteVideoFragment$initObservers$2 implements m {
    /**
     * Pauses the shared audio player whenever the observed lifecycle reaches ON_PAUSE.
     */
    @w(i.a.ON_PAUSE)
    private final void pausePlayer() {
        SamplePlayer.AudioPlayer.pause();
    }
}
