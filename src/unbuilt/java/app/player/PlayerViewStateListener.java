package app.player;

import androidx.media3.ui.PlayerView;

import app.action.Action;

import media.player.PlayerInstance;

public final class PlayerViewStateListener extends PlayerViewBaseListener {
    public final Action onReady;
    public final Media3PlayerController controllerHolder;
    public final PlayerInstance player;
    public final Action onEnded;

    public PlayerViewStateListener(Action onReady, Media3PlayerController controllerHolder, PlayerInstance player, Action onEnded) {
        this.onReady = onReady;
        this.controllerHolder = controllerHolder;
        this.player = player;
        this.onEnded = onEnded;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Media3 Player states: 2 is BUFFERING and runs onReady, 3 is READY and runs onEnded, and
        // 1 (IDLE) is ignored.
        if (playbackState != 2) {
            if (playbackState != 3) {
                // On 4 (ENDED), rewind, pause and reveal the controls, but only if the controller
                // still has a player.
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
            this.onEnded.invoke();
            return;
        }
        this.onReady.invoke();
    }
}
