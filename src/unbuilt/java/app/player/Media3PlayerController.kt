/*
 * Owns one player and its PlayerView and wires them together in a fixed order. initPlayer
 * configures track selection and a data source chain, builds the player at volume 0, and registers
 * a listener carrying the caller's ready and error actions. attachView must follow, because it
 * hands the view the player held at that moment, and initPlayer never re-binds it. The remaining
 * methods act on the player when it is present, and pause discards both objects so the whole
 * sequence can be repeated.
 */
package app.player

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView
import bc.ConfigSource
import c0.Action
import app.bidon.adapters.TrackSelectionFactory
import g7.o_2
import app.holder.c_2
import k7.DefaultTrackSelector
import l7.g_2
import rf.PlayerController
import s6.Util
import w6.ExoPlayerImpl
import w6.i_2

class Media3PlayerController : PlayerController {

    private var playerView: PlayerView? = null
    private var player: ExoPlayerImpl? = null

    /**
     * Throws NullPointerException when no view has been attached, or after pause has cleared it.
     */
    override fun getView(): View {
        return playerView!!
    }

    /**
     * Returns at once if a player already exists. Otherwise the user agent built from the package
     * name and the transfer listener are set on the HTTP factory before that factory is wrapped.
     */
    override fun initPlayer(context: Context, setReady: Action, handleError: Action) {
        if (player != null) return

        val trackSelectionFactory = TrackSelectionFactory(10)
        val trackSelector = DefaultTrackSelector(context, trackSelectionFactory)
        val transferListener: g_2 = ConfigSource(context, 6).g()
        val userAgent: String = Util.getUserAgent(context, context.packageName)
        val httpDataSourceFactory: com.facebook.e_2 = com.facebook.e_2()
        httpDataSourceFactory.d = userAgent
        httpDataSourceFactory.g = transferListener
        val dataSourceFactory: c_2 = c_2(
            context,
            httpDataSourceFactory
        )

        val builder: i_2 = i_2(context)
        builder.c(trackSelector)
        builder.b(o_2(dataSourceFactory))
        val player: ExoPlayerImpl = builder.a()
        // Starting muted means only load with replay, or toggleMute, makes the player audible.
        player.volume = 0f
        val listener = PlayerViewStateListener(setReady, this, player, handleError)
        // Register the listener with the player's listener set
        player.o.a(listener)
        this.player = player
    }

    /**
     * Yields 0 without a player. Otherwise it calls q1() and then returns the k0 field.
     */
    override fun getVolume(): Float {
        var volume = 0f
        player?.let { player ->
            player.q1()
            volume = player.k0
        }
        return volume
    }

    override fun attachView(context: Context, defaultArtwork: Action) {
        if (playerView != null) return

        val playerView: PlayerView = PlayerView(context)
        playerView.setBackgroundColor(Color.TRANSPARENT)
        playerView.resizeMode =
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 3
            else 0
        playerView.useArtwork = true
        // A non-Drawable, non-null result from the action makes this cast throw.
        playerView.defaultArtwork = defaultArtwork.invoke() as Drawable?
        playerView.useController = true
        // Controls only appear when load handles a replay and calls showController.
        playerView.controllerAutoShow = false
        playerView.player = player
        this.playerView = playerView
    }

    override fun toggleMute() {
        player?.let { player ->
            val volume = getVolume()
            // A level of 0.7 drops to 0 and a level of 0 rises to 1. A level that is neither
            // positive nor zero stays as it is.
            if (volume > 0f) player.volume = 0f else if (volume == 0f) player.volume = 1f
        }
    }

    override fun load(context: Context, uriString: String, replay: Boolean, showVolume: Boolean) {
        playerView?.requestFocus()
        playerView?.setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
        player?.let { player ->
            player.setMediaItem(MediaItem.fromUri(uriString))
            player.prepare()
            // With replay the media waits paused at volume 1 behind visible controls. Without
            // replay, showVolume starts playback while reassigning the volume it already has, and
            // without either flag the play state is untouched.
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
      * After this call, both fields are null, so initPlayer and attachView will build new
      * instances.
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
