/*
 * Starts background work for a scanned bitmap as soon as it is constructed. It keeps the
 * ScanDocsCamera and queues a task built from it and the bitmap on the executor inherited from
 * ApiRequest2.
 */
package app.task.dispatch;

import android.graphics.Bitmap;

import numero.api.ApiRequest2;
import numero.velnovan.numbers.documents.ScanDocsCamera;

public final class ScanPresenter extends ApiRequest2 {
    public final ScanDocsCamera camera;

    public ScanPresenter(final ScanDocsCamera scanDocsCamera, final Bitmap bitmap) {
        super(scanDocsCamera);
        this.camera = scanDocsCamera;
        this.executor.execute(new androidx.recyclerview.widget.e_2(23, this, bitmap));
    }
}
