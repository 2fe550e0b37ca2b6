/*
 * Lifecycle observer that calls AudioPlayer.pause() whenever the lifecycle it is added to reaches
 * ON_PAUSE.
 */
package com.zentavik.talent.core.profile.favorite.choose

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.resource.util.audio.AudioPlayer

class PlayerPauseObserver: LifecycleObserver{
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun pausePlayer(){
        AudioPlayer.pause()
    }
}
