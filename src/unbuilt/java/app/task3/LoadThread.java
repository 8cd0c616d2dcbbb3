/*
 * Runs one VAST model load on a thread of its own, passing the stored context, XML and listener
 * straight to the model's load.
 */
package app.task3;

import android.content.Context;

import io.bidmachine.ads.networks.vast.b_2;

public final class LoadThread extends Thread {
    public final Context context;
    public final b_2 listener;
    public final VastModel request;
    /**
     * The raw VAST XML, handed to the model unchanged.
     */
    public final String vastXml;

    public LoadThread(VastModel request, Context context, String vastXml, b_2 listener) {
        this.request = request;
        this.context = context;
        this.vastXml = vastXml;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.request.load(this.context, this.vastXml, this.listener);
    }
}
