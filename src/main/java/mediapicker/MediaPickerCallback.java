/*
 * Receives the picked media files, or the error that ended picking.
 */
package mediapicker;

import pl.aprilapps.easyphotopicker.MediaFile;

public interface MediaPickerCallback {

    void onMediaFilesPicked(MediaFile[] files);

    void onPickError(Throwable error);

}
