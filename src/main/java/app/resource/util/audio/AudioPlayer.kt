/*
 * Keeps at most one MediaPlayer. play releases the old player and builds a new one that starts
 * itself when asynchronous preparation finishes; stop releases the current player and forgets it.
 */
package app.resource.util.audio

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Log

/**
 * Plays one track preview at a time from its URL; a new play stops the one before.
 */
object AudioPlayer {

    private var player: MediaPlayer? = null

    @JvmStatic
    fun play(url: String) {
        stop()
        try {
            player = MediaPlayer().apply {
                setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                setDataSource(url)
                setOnPreparedListener { it.start() }
                prepareAsync()
            }
        } catch (e: Exception) {
            // The failure is only logged, and callers get no signal that playback did not start.
            Log.d("AudioPlayer", "cannot play $url", e)
            stop()
        }
    }

    @JvmStatic
    fun stop() {
        player?.release()
        player = null
    }

    @JvmStatic
    fun pause() {
        // Pausing while the player is still preparing does nothing, and the prepared listener will
        // then start playback anyway.
        player?.takeIf { it.isPlaying }?.pause()
    }
}
