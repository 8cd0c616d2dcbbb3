/*
 * Keeps whether audio focus or the screen is on in one shared instance. updateState stores both
 * flags on every call but goes on to the state listeners only when the OR of the two flags
 * changes.
 */
package ads;

import java.util.Collections;
import java.util.Iterator;

import unnamed.CollectionUtils;

public final class PlaybackState {
    public static final PlaybackState INSTANCE;
    public boolean audioFocused;
    public boolean screenOn;

    public final void updateState(boolean audioFocused, boolean screenOn) {
        // New combined state, true when either flag is set; for example (false, true) gives true.
        boolean z = audioFocused || screenOn;
        // The stored flags are updated on every call, so later calls compare against the
        // latest values.
        boolean wasActive = this.screenOn || this.audioFocused;
        this.audioFocused = audioFocused;
        this.screenOn = screenOn;
        if (z == wasActive) {
            return;
        }
        // Reached only when the combined state flips, for example from both false to audioFocused
        // true; a non-empty stateListeners collection ends the call by throwing what
        // CollectionUtils.nextAsError returns.
        Iterator iterator = Collections.unmodifiableCollection(ListenerRegistry.instance.stateListeners).iterator();
        if (iterator.hasNext()) {
            throw CollectionUtils.nextAsError(iterator);
        }
    }

    static {
        PlaybackState playbackState = new PlaybackState();
        playbackState.audioFocused = false;
        playbackState.screenOn = false;
        INSTANCE = playbackState;
    }
}
