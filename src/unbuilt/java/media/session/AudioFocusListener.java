/*
 * Receives audio focus changes from AudioManager and passes each one to a Handler, so the work
 * runs on that handler's thread and not inside the callback. The mode fixed at construction picks
 * the action code sent with the change.
 */
package media.session;

import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    // Selects the action code handed to the posted task
    public final int mode;
    public final Object target;
    public final Handler handler;

    public AudioFocusListener(Object target, Handler handler, int mode) {
        this.mode = mode;
        this.target = target;
        this.handler = handler;
    }

    /**
     * Returns at once after posting a task that carries this listener, the focus-change value i,
     * and action code 6 when mode is 0 or 14 for any other mode.
     */
    @Override
    public final void onAudioFocusChange(int i) {
        int i2 = this.mode;
        switch (i2) {
            case 0: {
                handler.post(
                        new com.applovin.impl.adview.p_2(this, i, 6));
                return;
            }
            default: {
                handler.post(
                        new com.applovin.impl.adview.p_2(this, i, 14));
            }
        }
    }
}
