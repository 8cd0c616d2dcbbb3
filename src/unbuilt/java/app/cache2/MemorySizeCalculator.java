/*
 * Acts as a KeyframesWrapper that tracks which keyframe of a list covers the current progress, but
 * its three constructors give the fields different meanings. Only the List constructor stores
 * keyframes in list; the others store a supplier or a Context there, so the keyframe casts work
 * only on instances built from a list. isValueChanged moves current when progress leaves its
 * range.
 */
package app.cache2;

import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;

import java.util.List;

import animation.KeyframesWrapper;
import numero.dispatch.MessengerHolder;
import factory.InstanceFactory;
import factory.InstanceSupplier;
import keyframe.Keyframe;
import numero.notify.image.Formatter2;

public final class MemorySizeCalculator implements KeyframesWrapper {
    public float ratio;
    public Object current;
    public Object previous;
    public final Object list;

    public static MemorySizeCalculator instance;

    public MemorySizeCalculator(InstanceFactory color, InstanceSupplier offset) {
        this.ratio = 0.0f;
        this.list = offset;
    }

    /**
     * ratio starts at 1 and drops to 0 when ActivityManager reports a low-RAM device.
     */
    public MemorySizeCalculator(Context context) {
        this.ratio = 1;
        this.list = context;
        ActivityManager mgr = (ActivityManager) context.getSystemService("activity");
        this.current = mgr;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.previous = new MessengerHolder(metrics, 19);
        if (mgr.isLowRamDevice()) {
            this.ratio = 0.0f;
        }
    }

    /**
     * Creates the shared instance lazily on the first call and returns that same object
     * afterwards.
     */
    public static MemorySizeCalculator getInstance() {
        if (instance == null) {
            InstanceSupplier offset = new InstanceSupplier(25);
            InstanceFactory color = new InstanceFactory(26);
            instance = new MemorySizeCalculator(color, offset);
        }
        return instance;
    }

    /**
     * The list must hold Keyframes and must not be empty, since findState falls back to element 0;
     * previous starts as null, so the first isCachedValueEnabled call records a state.
     */
    public MemorySizeCalculator(List list) {
        this.previous = null;
        this.ratio = -1.0f;
        this.list = list;
        this.current = findState(0.0f);
    }

    @Override
    public final Keyframe getCurrentKeyframe() {
        return (Keyframe) current;
    }

    // Finds the keyframe covering the given progress, falling back to the first one.
    public Keyframe findState(float progress) {
        // The loop checks indices from size-2 down to 1 for a keyframe whose start is at or below
        // progress and whose end is above it. It skips current, which isValueChanged has already
        // ruled out. Example: with three keyframes only index 1 is checked, so a progress of 0.1
        // outside it falls back to index 0.
        List<Keyframe> states = (List<Keyframe>) list;
        Keyframe last = (Keyframe) Formatter2.getFromEnd(1, states);

        if (progress >= last.getStartProgress()) {
            return last;
        }

        for (int i = states.size() - 2; i >= 1; i--) {
            Keyframe s = (Keyframe) states.get(i);
            if (current == s) {
                continue;
            }
            if (progress >= s.getStartProgress() && progress < s.getEndProgress()) {
                return s;
            }
        }

        return (Keyframe) states.get(0);
    }

    @Override
    public final float getStartDelayProgress() {
        return ((Keyframe) ((List) list).get(0)).getStartProgress();
    }

    @Override
    public final boolean isCachedValueEnabled(float progress) {
        // True means the keyframe and progress are the same as on the last call, so a cached value
        // can be reused; otherwise the pair is stored for the next call.
        if (previous == current && ratio == progress) {
            return true;
        }
        previous = current;
        ratio = progress;
        return false;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final boolean isValueChanged(float progress) {
        Keyframe s = (Keyframe) current;
        // Inside current's range, a change is reported only for a non-static keyframe; outside it,
        // current moves and a change is always reported.
        if (progress >= s.getStartProgress() && progress < s.getEndProgress()) {
            return !((Keyframe) current).isStatic();
        } else {
            current = findState(progress);
            return true;
        }
    }

    @Override
    public final float getEndProgress() {
        return ((Keyframe) Formatter2.getFromEnd(1, (List) list)).getEndProgress();
    }
}
