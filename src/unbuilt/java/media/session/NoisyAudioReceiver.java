/*
 * Listens for the audio-becoming-noisy broadcast and pauses a player in response. When such a
 * broadcast arrives, the receiver posts itself to a Handler. When it then runs, it checks a shared
 * playing flag and turns off play-when-ready on the target's player. The kind field decides how
 * the target is cast.
 */
package media.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import audio.PlayerState;
import player.SurfaceListener;

public final class NoisyAudioReceiver extends BroadcastReceiver implements Runnable {
    // 0 pauses a CallManager target, any other value a SurfaceListener target
    public final int kind;
    /**
     * Cast to PlayerState in run, where only its playing flag is read.
     */
    public final Object state;
    public final Handler handler;
    /**
     * Cast in run to CallManager or SurfaceListener according to kind; a target of the other type
     * makes the cast throw ClassCastException.
     */
    public final Object target;

    public NoisyAudioReceiver(Object state, Handler handler, Object target, int kind) {
        this.kind = kind;
        this.state = state;
        this.handler = handler;
        this.target = target;
    }

    /**
     * Both kind branches behave the same: only the noisy action is handled, and any other intent
     * is ignored.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                    // Posting this receiver itself makes run() execute later on the handler's
                    // thread, not inside onReceive.
                    this.handler.post(this);
                }
                break;
            default:
                if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                    this.handler.post(this);
                }
                break;
        }
    }

    /**
     * The playing flag is read when the task runs, not when the broadcast arrived, so a player
     * paused in between is left alone. setPlayWhenReady gets false with the fixed arguments -1 and
     * 3.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (((PlayerState) state).playing) {
                    ((CallManager) this.target).player.setPlayWhenReady(false, -1, 3);
                }
                break;
            default:
                if (((PlayerState) state).playing) {
                    ((SurfaceListener) this.target).player.setPlayWhenReady(false, -1, 3);
                }
                break;
        }
    }
}
