/*
 * A stateless observer that, once added to a Lifecycle, pauses the app-wide AudioPlayer each time
 * its owner pauses; nothing here resumes playback.
 */
package com.zentavik.talent.core.profile.favorite;

import app.resource.util.audio.AudioPlayer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class PreviewPauseObserver implements LifecycleObserver {
    /**
     * Pauses the shared audio player whenever the observed lifecycle reaches ON_PAUSE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private final void pausePlayer() {
        AudioPlayer.pause();
    }
}
