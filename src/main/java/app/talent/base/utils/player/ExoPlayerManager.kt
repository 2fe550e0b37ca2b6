/*
 * Lazily creates one process-wide holder for the video player, a detached PlayerView bound to it,
 * and a data source factory for files and http. Every caller of getSharedInstance gets the same
 * object. Player state set by one screen, such as media, position and playWhenReady, is therefore
 * seen by the next.
 */
package app.talent.base.utils.player

import android.app.Activity
import android.content.Context
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.zentavik.talent.TalentApplication

/**
 * The app's one video player, shared by the upload preview and the full-screen player: the player,
 * a view that holds it (screens attach its player to their own PlayerView), and the data source
 * factory for media sources (local files and http).
 */
class ExoPlayerManager private constructor(context: Context) {

    @JvmField val player: SimpleExoPlayer = SimpleExoPlayer.Builder(context).build()

    @JvmField val playerView: PlayerView = PlayerView(context).also { it.player = player }

    @JvmField val dataSourceFactory: DataSource.Factory =
        DefaultDataSourceFactory(context, Util.getUserAgent(context, "TheTalent"))

    companion object {
        // Built from the application context rather than the activity, so the shared player does
        // not keep an activity alive. A null activity falls back to the application instance.
        private var sharedInstance: ExoPlayerManager? = null

        /** The shared player, made on first use with the application's context. */
        @JvmStatic
        fun getSharedInstance(activity: Activity?): ExoPlayerManager =
            sharedInstance ?: ExoPlayerManager(activity?.applicationContext ?: TalentApplication.getInstance())
                .also { sharedInstance = it }
    }
}
