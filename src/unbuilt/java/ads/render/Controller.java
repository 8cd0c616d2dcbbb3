/*
 * Owns a media player and the PlayerView that shows it, and tears both down. lock guards ready and
 * pendingCallback, which FirstFrameListener sets and takes when the first frame renders.
 * detachPlayer and release clear both under the same lock, so a callback dropped there never runs.
 * detachPlayer unbinds the view and pauses the player but keeps it, while release removes the
 * listeners and stops and frees the player.
 */
package ads.render;

import android.content.Context;
import android.view.View;

import androidx.media3.ui.PlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import callbacks.Action0;

import playback.PlayerInstance;

public final class Controller {
    public volatile boolean active;
    public boolean autoPlay = true;
    public final Object lock = new Object();
    public boolean ready;
    public PlayerInstance player;
    public PlayerStateListener playerListener;
    public PlayingChangeListener playingListener;
    /**
     * Held until the first frame renders, and cleared when the player is detached or released.
     */
    public Action0 pendingCallback;
    public PlayerView playerView;
    public Function1<? super Boolean, Unit> onPlayingChanged;
    public boolean playWhenReady = true;

    /**
     * Throws if a view still exists, so detachPlayer or release must run before a second call. The
     * new view shows no on-screen controls and is bound to the current player.
     */
    public final View createSurface(Context context) {
        if (this.playerView != null) {
            throw new IllegalStateException("createSurface() called twice — previous PlayerView not released");
        }
        PlayerView view = new PlayerView(context);
        view.setUseController(false);
        view.setShowBuffering(1);
        view.setPlayer(this.player);
        this.playerView = view;
        return view;
    }

    public final void detachPlayer() {
        synchronized (this.lock) {
            this.ready = false;
            this.pendingCallback = null;
        }
        PlayerInstance localPlayer = this.player;
        if (localPlayer == null) {
            return;
        }
        localPlayer.getCurrentPosition();
        // Records the player's play-when-ready setting before it is forced to false below.
        this.playWhenReady = localPlayer.getPlayWhenReady();
        PlayerView view = this.playerView;
        if (view != null) {
            view.setPlayer(null);
        }
        this.playerView = null;
        localPlayer.setPlayWhenReady(false);
    }

    public final void release() {
        this.active = false;
        synchronized (this.lock) {
            this.ready = false;
            this.pendingCallback = null;
        }
        // Listeners are removed while player is still set, because player is nulled at the end and
        // they could no longer be removed from it.
        PlayerStateListener playerListener = this.playerListener;
        if (playerListener != null) {
            PlayerInstance localPlayer = this.player;
            if (localPlayer != null) {
                localPlayer.removeListener(playerListener);
            }
        }
        this.playerListener = null;
        PlayingChangeListener playingListener = this.playingListener;
        if (playingListener != null) {
            PlayerInstance localPlayer = this.player;
            if (localPlayer != null) {
                localPlayer.removeListener(playingListener);
            }
        }
        this.playingListener = null;
        this.onPlayingChanged = null;

        PlayerView view = this.playerView;
        if (view != null) {
            view.setPlayer(null);
        }
        this.playerView = null;
        PlayerInstance localPlayer2 = this.player;
        if (localPlayer2 != null) {
            localPlayer2.stop();
        }
        PlayerInstance localPlayer3 = this.player;
        if (localPlayer3 != null) {
            localPlayer3.release();
        }
        this.player = null;
    }
}
