/*
 * Receives activity results for the document scanner screen, with the mode given at construction
 * choosing which result it handles. In mode 0, a successful capture of cameraFile is passed to
 * cropImage. In any other mode, a successful crop that carries data scales the image, shows the
 * confirm button, keeps the image view's bitmap and deletes the temporary files. Both modes work
 * directly on the public fields of the ScanDocsCamera given at construction.
 */
package app.task.dispatch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;

import numero.velnovan.numbers.documents.ScanDocsCamera;

public final class CameraResultHandler implements ActivityResultCallback {
    /**
     * 0 selects the capture branch; every other value, for example 1, selects the crop branch.
     */
    public final int mode;
    public final ScanDocsCamera camera;

    public CameraResultHandler(ScanDocsCamera camera, int mode) {
        this.mode = mode;
        this.camera = camera;
    }

    /**
     * Mode 0 handles the camera capture result. Any other mode handles the crop result. Only
     * RESULT_OK is handled; anything else is ignored.
     */
    @Override
    public final void onActivityResult(Object result) {
        ScanDocsCamera scanDocsCamera = this.camera;
        int mode = this.mode;
        ActivityResult activityResult = (ActivityResult) result;
        switch (mode) {
            case 0:
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    try {
                        File file = scanDocsCamera.cameraFile;
                        // The captured file is handed on to be cropped. If no app handles
                        // cropping, a short toast is shown instead.
                        scanDocsCamera.cropImage(Uri.fromFile(file));
                        return;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(scanDocsCamera.getApplicationContext(), "Sorry - your device doesn't support the crop action!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                return;
            default:
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    if (activityResult.getData() != null) {
                        // detectionPath is assigned before scaleImage is called, and the file at
                        // that same path is deleted at the end of this branch.
                        scanDocsCamera.detectionPath = Environment.getExternalStorageDirectory() + "/bein_detection.jpg";
                        scanDocsCamera.scaleImage();
                        scanDocsCamera.confirmButton.setVisibility(View.VISIBLE);
                        try {
                            // If the image view holds no drawable, or one that is not a
                            // BitmapDrawable, the exception is swallowed and bitmap keeps its
                            // previous value, but the cleanup below still runs.
                            scanDocsCamera.bitmap = ((BitmapDrawable) scanDocsCamera.imageView.getDrawable()).getBitmap();
                        } catch (Exception ignored) {
                        }
                        // The capture file, picDir and picFile are deleted only after the bitmap
                        // has been read; File.delete returns false rather than throwing when a
                        // file is absent.
                        scanDocsCamera.cameraFile.delete();
                        scanDocsCamera.picDir.delete();
                        scanDocsCamera.picFile.delete();
                        File detectionFile = new File(scanDocsCamera.detectionPath);
                        if (detectionFile.exists()) {
                            detectionFile.delete();
                        }
                    } else {
                        // A successful crop with no data intent closes the scanner screen, while a
                        // crop result other than RESULT_OK is ignored and the screen stays open.
                        scanDocsCamera.finish();
                    }
                }
                return;
        }
    }
}
