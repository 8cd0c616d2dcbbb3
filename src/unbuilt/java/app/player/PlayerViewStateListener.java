/*
 * Turns Media3 playback-state changes into the caller's actions. Ready runs onReady and idle runs
 * onError. The end of playback rewinds, pauses and shows the PlayerView's controls.
 */
package app.player;

import androidx.media3.ui.PlayerView;

import app.action.Action;

import media.player.PlayerInstance;

public final class PlayerViewStateListener extends PlayerViewBaseListener {
    public final Action onReady;
    public final Media3PlayerController controllerHolder;
    public final PlayerInstance player;
    public final Action onError;

    public PlayerViewStateListener(Action onReady, Media3PlayerController controllerHolder, PlayerInstance player, Action onError) {
        this.onReady = onReady;
        this.controllerHolder = controllerHolder;
        this.player = player;
        this.onError = onError;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Media3 Player states: 3 is READY and runs onReady, 1 is IDLE, where a failed playback
        // ends up, and runs onError, and 2 (BUFFERING) does nothing.
        if (playbackState != 3) {
            if (playbackState != 1) {
                // State 4 is ENDED. It is handled only while Media3PlayerController.getPlayer
                // returns a player for the holder. The seek and pause go to the stored
                // PlayerInstance, which is left at position 0 with playWhenReady off, and the
                // controls are shown only if a view exists.
                if (playbackState == 4 && Media3PlayerController.getPlayer(this.controllerHolder) != null) {
                    this.player.seekTo(0L);
                    this.player.setPlayWhenReady(false);
                    PlayerView playerView = Media3PlayerController.getPlayerView(this.controllerHolder);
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
