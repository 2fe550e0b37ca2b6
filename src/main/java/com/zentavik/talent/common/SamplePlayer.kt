package com.zentavik.talent.common

/**
 * The track-preview player under the other name some screens use; it is AudioPlayer.
 */
object SamplePlayer {

    @JvmStatic
    fun stop() = app.resource.util.audio.AudioPlayer.stop()

    /** The same player, as SamplePlayer.AudioPlayer. */
    object AudioPlayer {
        @JvmStatic
        fun play(url: String) = app.resource.util.audio.AudioPlayer.play(url)

        @JvmStatic
        fun stop() = app.resource.util.audio.AudioPlayer.stop()

        @JvmStatic
        fun pause() = app.resource.util.audio.AudioPlayer.pause()
    }
}
