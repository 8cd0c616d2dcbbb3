/*
 * Turns ExoPlayer playback-state changes into the caller's actions. Ready runs onReady and idle
 * runs onError. The end of playback rewinds, pauses and shows the player view's controls.
 */
package app.player;

import app.action.Action;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import media.session.ExoPlayerHolder;

public final class PlayerStateListener extends PlayerListenerAdapter {
    public final Action onReady;
    public final ExoPlayer2Controller controllerHolder;
    public final ExoPlayerHolder player;
    public final Action onError;

    public PlayerStateListener(Action onReady, ExoPlayer2Controller controllerHolder, ExoPlayerHolder player, Action onError) {
        this.onReady = onReady;
        this.controllerHolder = controllerHolder;
        this.player = player;
        this.onError = onError;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // ExoPlayer states: 3 is READY and runs onReady, 1 is IDLE, where a failed playback
        // ends up, and runs onError, and 2 (BUFFERING) does nothing.
        if (playbackState != 3) {
            if (playbackState != 1) {
                // State 4 is ENDED. It is handled only while ExoPlayer2Controller.getPlayer
                // returns a player for the holder. The seek and pause go to the stored player,
                // which is left at position 0 with playWhenReady off, and the controls are shown
                // only if a player view exists.
                if (playbackState == 4 && ExoPlayer2Controller.getPlayer(this.controllerHolder) != null) {
                    this.player.seekTo(0L);
                    this.player.setPlayWhenReady(false);
                    StyledPlayerView playerView = ExoPlayer2Controller.getPlayerView(this.controllerHolder);
                    if (playerView != null) {
                        playerView.showController();
                        return;
                    }
                    return;
                }
                return;
            }
            this.onError.invoke();
            return;
        }
        this.onReady.invoke();
    }
}
