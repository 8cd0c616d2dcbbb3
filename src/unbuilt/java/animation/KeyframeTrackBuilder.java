/*
 * Collects keyframes into an IntScatterMap keyed by time, next to a public duration that starts at
 * 300. Each added keyframe gets linear easing and is returned to the caller.
 */
package animation;

import collections.IntMaps;
import app.collections.IntScatterMap;

public final class KeyframeTrackBuilder {
    public int durationMillis = 300;
    public final IntScatterMap keyframes;

    public KeyframeTrackBuilder() {
        IntScatterMap empty = IntMaps.EMPTY;
        this.keyframes = new IntScatterMap();
    }

    public final StatefulKeyframe addKeyframe(int time, Float value) {
        StatefulKeyframe keyframe = 
            new StatefulKeyframe(
                value, 
                MaterialEasings.Linear);
        keyframes.put(time, keyframe);
        return keyframe;
    }
}
