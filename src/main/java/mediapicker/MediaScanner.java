/*
 * Logs each finished media scan through one shared listener instance, which keeps no state of its
 * own.
 */
package mediapicker;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanner implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * Stateless, so a single shared instance is enough for every scan request.
     */
    public static final MediaScanner instance = new MediaScanner();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Log.d("EasyImage", "Scanned media with path: " + path + " | uri: " + uri);
    }
}
