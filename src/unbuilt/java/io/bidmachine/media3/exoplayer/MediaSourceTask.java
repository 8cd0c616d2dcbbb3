/*
 * Bundles a MediaSourceList.a_2 instance and a Pair into a Runnable so one of four static handlers
 * runs later with them; the constructor fixes every field.
 */
package io.bidmachine.media3.exoplayer;

import android.util.Pair;

public final class MediaSourceTask implements Runnable {

    public final int type;
    public final MediaSourceList.a_2 source;
    /**
     * Passed unchanged to the chosen handler; its contents are not read here.
     */
    public final Pair args;

    public MediaSourceTask(MediaSourceList.a_2 source, Pair args, int type) {
        this.type = type;
        this.source = source;
        this.args = args;
    }

    @Override
    public final void run() {
        // The type picks which forwarded event is dispatched with the pair.
        switch (type) {
            case 0:
                MediaSourceList.a_2.h(source, args);
                return;
            case 1:
                MediaSourceList.a_2.a(source, args);
                return;
            case 2:
                MediaSourceList.a_2.d(source, args);
                return;
            // Types 3 and above, and negative types, reach this branch.
            default:
                MediaSourceList.a_2.c(source, args);
                return;
        }
    }
}
