/*
 * Creates, drives and tears down one video player and the view that shows it. initPlayer builds a
 * muted player and registers a listener holding the caller's setReady and handleError actions.
 * attachView then creates the view and binds whichever player exists at that moment, so it must
 * run after initPlayer. load, toggleMute and setPlayWhenReady act on the live player and do
 * nothing while it is null, and pause releases both objects so the next initPlayer and attachView
 * start afresh.
 */
package app.player

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import bc.ConfigSource
import bl.DefaultTrackSelector
import c0.Action
import com.google.android.exoplayer2.ui.StyledPlayerView
import dl.s_2
import dl.t_2
import dl.v_2
import ads.AdsManager
import app.util.collect.Assertions
import app.util.collect.Util
import io.bidmachine.media3.exoplayer.u_2
import media.session.ExoPlayerImpl
import media.session.MediaItem
import media.session.p_2
import pk.k_2
import rf.PlayerController

class ExoPlayer2Controller : PlayerController {

    private var playerView: StyledPlayerView? = null
    private var player: ExoPlayerImpl? = null

    /**
     * Throws NullPointerException unless attachView has run since construction or since the last
     * pause.
     */
    override fun getView(): View {
        return playerView!!
    }

    /**
     * Repeat calls do nothing while a player exists. The new player starts at volume 0, so nothing
     * is heard until load or toggleMute raises the level.
     */
    override fun initPlayer(context: Context, setReady: Action, handleError: Action) {
        if (player != null) return

        val trackSelectionFactory = AdsManager(0)
        val trackSelector = DefaultTrackSelector(context, trackSelectionFactory)
        val transferListener: s_2 = ConfigSource(context, 5).e()
        val userAgent: String = Util.getUserAgent(context, context.packageName)
        val httpDataSourceFactory = v_2()
        httpDataSourceFactory.c = userAgent
        httpDataSourceFactory.b = transferListener
        val dataSourceFactory = t_2(context, httpDataSourceFactory)
        val builder = p_2(context)
        // The builder must not have been built yet
        Assertions.checkState(!builder.s)
        builder.e = u_2(trackSelector, 2)
        builder.b(k_2(dataSourceFactory))
        val player = builder.a()
        player.volume = 0f
        val listener = PlayerStateListener(setReady, this, player, handleError)
        // Register the listener with the player's listener set
        player.o.a(listener)
        this.player = player
    }

    /**
     * Calls o1() on the player and then reads its k0 field; returns 0 when there is no player.
     */
    override fun getVolume(): Float {
        var volume = 0f
        player?.let { player ->
            player.o1()
            volume = player.k0
        }
        return volume
    }

    override fun attachView(context: Context, defaultArtwork: Action) {
        if (playerView != null) return

        val playerView = StyledPlayerView(context)
        playerView.setBackgroundColor(Color.TRANSPARENT)
        // Resize mode 3 is used in landscape and 0 in every other orientation, and it is fixed
        // once the view is created.
        playerView.resizeMode =
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 3
            else 0
        playerView.useArtwork = true
        // The cast throws if the action returns a non-null value that is not a Drawable.
        playerView.defaultArtwork = defaultArtwork.invoke() as Drawable?
        playerView.useController = true
        playerView.controllerAutoShow = false
        playerView.player = player
        this.playerView = playerView
    }

    override fun toggleMute() {
        player?.let { player ->
            val volume = getVolume()
            // Any positive level mutes and exactly 0 restores 1, so 0.4 becomes 0 and 0 becomes 1.
            // A negative or NaN level is left unchanged.
            if (volume > 0f) player.volume = 0f else if (volume == 0f) player.volume = 1f
        }
    }

    override fun load(context: Context, uriString: String, replay: Boolean, showVolume: Boolean) {
        playerView?.requestFocus()
        playerView?.setShowBuffering(StyledPlayerView.SHOW_BUFFERING_NEVER)
        player?.let { player ->
            player.setMediaItem(MediaItem.fromUri(uriString))
            player.prepare()
            // A replay shows the controls and waits paused at full volume. Otherwise playback
            // starts only when showVolume is set, and the current volume is kept, so a freshly
            // built player stays at 0.
            if (replay) {
                playerView?.showController()
                player.playWhenReady = false
                player.volume = 1f
            } else {
                if (showVolume) {
                    player.playWhenReady = true
                    player.volume = getVolume()
                }
            }
        }
    }

     /**
      * Stops and releases the player and drops both references, after which getView throws until
      * attachView runs again.
      */
     override fun pause() {
        player?.stop()
        player?.release()
        player = null
        playerView = null
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        player?.playWhenReady = playWhenReady
    }

}
