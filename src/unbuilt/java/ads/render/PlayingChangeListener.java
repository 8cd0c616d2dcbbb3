/*
 * Forwards each playing-state change to the Controller's onPlayingChanged. The function is read on
 * every event, so when release sets it to null, delivery stops at once.
 */
package ads.render;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import wrapper.PlayerListener;

public final class PlayingChangeListener implements PlayerListener {
    public final Controller holder;

    public PlayingChangeListener(Controller controller) {
        this.holder = controller;
    }

    @Override // wrapper.PlayerListener
    public final void onIsPlayingChanged(boolean z) {
        Function1<? super Boolean, Unit> function1 = this.holder.onPlayingChanged;
        if (function1 != null) {
            function1.invoke(z);
        }
    }
}
