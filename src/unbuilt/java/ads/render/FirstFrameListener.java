/*
 * Reacts to the first rendered frame. It marks the Controller ready and takes its pending callback
 * under the lock, runs that callback outside the lock, then unregisters itself so it acts once per
 * registration.
 */
package ads.render;

import callbacks.Action0;

import playback.PlayerInstance;

import wrapper.PlayerListener;

public final class FirstFrameListener implements PlayerListener {
    public final Controller holder;
    public final PlayerInstance player;

    public FirstFrameListener(Controller controller, PlayerInstance playerInstance) {
        this.holder = controller;
        this.player = playerInstance;
    }

    @Override // wrapper.PlayerListener
    public final void onRenderedFirstFrame() {
        Action0 pending;
        synchronized (this.holder.lock) {
            this.holder.ready = true;
            pending = this.holder.pendingCallback;
            this.holder.pendingCallback = null;
        }
        if (pending != null) {
            pending.invoke();
        }
        this.player.removeListener(this);
    }
}
