/*
 * Captures a document photo with the device camera, crops it to a 2:1 shape and shows the result
 * on screen. onCreate prepares a file under external storage, checks the camera permission (asking
 * for it under request code 101 if missing) and launches the capture. The capture launcher hands
 * that file to cropImage, and the crop launcher scales the cropped image into the ImageView, shows
 * the confirm button, keeps the shown bitmap and deletes the temporary files. A non-OK camera or
 * crop result finishes the activity. The file fields and detectionPath are the state shared
 * between createImageFile, the launchers and scaleImage.
 */
package numero.velnovan.numbers.documents;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zensavan.common.utils.LanguageUtils;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import numero.base.BaseActivity;

import org.linphone.R;

public class ScanDocsCamera extends BaseActivity {

    public static final int NO_RESULT = 0;
    /**
     * Target for the camera's full-size photo; it stays null if createImageFile throws, and
     * onCreate then launches nothing.
     */
    public File cameraFile = null;
    /**
     * Read from the "type" extra in onCreate; null when the extra is absent.
     */
    public String docType = "";

    public Button confirmButton;
    public ImageView imageView;
    public AVLoadingIndicatorView loadingIndicator;
    /**
     * Holds the bitmap shown after a successful crop; it keeps its earlier value, null at first,
     * if the ImageView's drawable is not a BitmapDrawable.
     */
    public Bitmap bitmap = null;
    /**
     * Path of the crop output, set by the crop callbacks before scaleImage reads it; it names the
     * same file cropImage passes as EXTRA_OUTPUT.
     */
    public String detectionPath;
    /**
     * picDir and picFile are set by createImageFile and kept so the crop callbacks can delete
     * them.
     */
    public File picDir;
    public File picFile;

    // Initialize the camera launcher
    public final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            result -> {
                // An OK result code is needed to go on to cropping; anything else closes the
                // screen.
                if (result.getResultCode() == RESULT_OK) {
                    // Handle camera result
                    cropImage(Uri.fromFile(cameraFile));
                } else {
                    finish(); // No image selected or error occurred
                }
            }
    );

    // Initialize the crop launcher
    public final ActivityResultLauncher<Intent> cropLauncher = registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Both an OK code and a returned Intent are required; the crop intent asks for
                // return-data, so a success without data still takes the finish branch.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    // Handle crop result
                    detectionPath = Environment.getExternalStorageDirectory() + "/doc_detection.jpg";
                    // scaleImage decodes the file at detectionPath into the ImageView, so it must
                    // run before that file is deleted below.
                    scaleImage();
                    confirmButton.setVisibility(View.VISIBLE);
                    try {
                        // Keeps the bitmap scaleImage just set; the cast fails when the drawable
                        // is null or of another type, and that failure is ignored.
                        bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                    } catch (Exception ignored) {
                    }

                    // cameraFile and picFile are the same file from createImageFile, so the photo
                    // is removed before picDir.delete(), which removes a directory only when it is
                    // empty; the later picFile.delete() then just returns false.
                    cameraFile.delete();
                    picDir.delete();
                    picFile.delete();
                    // The crop output is removed too, once its pixels are already in the
                    // ImageView.
                    File file = new File(detectionPath);
                    if (file.exists()) {
                        file.delete();
                    }

                } else {
                    finish(); // Cropping cancelled or error occurred
                }
            }
    );

    @Override
    public final void attachBaseContext(Context base) {
        // The saved language is applied to the context first and the result is then wrapped by
        // ViewPump, so views are inflated under that locale.
        Context newBase = LanguageUtils.getInstance().setLocale(base);
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request codes 1 and 2 outside the launchers; any other code finishes. An OK
        // result for code 1 leaves the screen open with no further work.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
            } else {
                finish();
            }
        } else if (requestCode == 2) {
            // Code 2 with data runs the same steps as the crop launcher's success path, without
            // checking the result code.
            if (data != null) {
                detectionPath = Environment.getExternalStorageDirectory() + "/doc_detection.jpg";
                scaleImage();
                confirmButton.setVisibility(View.VISIBLE);
                try {
                    bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                } catch (Exception ignored) {
                }

                cameraFile.delete();
                picDir.delete();
                picFile.delete();
                File file = new File(detectionPath);
                if (file.exists()) {
                    file.delete();
                }
            } else
                finish();
        } else
            finish();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanid);

        confirmButton = findViewById(R.id.confirm);
        loadingIndicator = findViewById(R.id.avi);

        docType = getIntent().getStringExtra("type");
        // The confirm button stays hidden until a crop succeeds.
        confirmButton.setVisibility(View.GONE);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Goes on only when some app can handle ACTION_IMAGE_CAPTURE; without one, or if the file
        // could not be prepared, nothing is launched and the screen stays open and empty.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            try {
                cameraFile = createImageFile();
            } catch (IOException ignored) {
            }
            if (cameraFile != null) {
                // With the permission already granted the capture starts at once and writes the
                // full-size photo to cameraFile through EXTRA_OUTPUT; otherwise code 101 ties the
                // request to onRequestPermissionsResult, which launches the same intent.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                    cameraLauncher.launch(cameraIntent);
                } else {
                    // Request camera permission
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 101);
                }
            }
        }
        confirmButton.setOnClickListener(v -> {
        });
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked, since CAMERA is the only permission requested; an empty
        // result, as when the request is interrupted, counts as a denial and finishes.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Relies on cameraFile from onCreate, because the permission request is made only
                // after that file was prepared.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                cameraLauncher.launch(cameraIntent);
            } else {
                finish();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The ImageView is looked up here, not in onCreate; scaleImage and the crop callbacks read
        // it, so they need onResume to have run at least once.
        imageView = findViewById(R.id.imageview);
    }

    public final File createImageFile() throws IOException {
        // Names come out as JPEG_yyyyMMdd_HHmmss_.jpg with the fields filled in, so two photos
        // taken in the same second get the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        String picDirPath = Environment.getExternalStorageDirectory() + "/picupload";
        picDir = new File(picDirPath);
        // mkdir creates only the last path element and its result is not checked; the image file
        // itself is not created here, only its path.
        if (!picDir.exists())
            picDir.mkdir();

        picFile = new File(picDirPath + "/" + imageFileName + ".jpg");
        String mCurrentPhotoPath = picFile.getAbsolutePath();
        return picFile;
    }

    public final void cropImage(Uri fileUri) {
        try {
            // Sends the standard crop action with the photo as data; setPackage limits delivery to
            // the org.linphone package, and if no handler is found the catch shows a toast and
            // leaves the screen open.
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setPackage("org.linphone");
            cropIntent.setDataAndType(fileUri, "image/*");
            cropIntent.putExtra("crop", "true");
            // The aspect pair 2.5 to 1.25 is 2:1, matching the 512x256 output size.
            cropIntent.putExtra("aspectX", 2.5);
            cropIntent.putExtra("aspectY", 1.25);
            cropIntent.putExtra("outputX", 512);
            cropIntent.putExtra("outputY", 256);
            // return-data asks the handler to put its result in the returned Intent, which
            // cropLauncher requires to be non-null.
            cropIntent.putExtra("return-data", true);

            // Resolves to the same path the crop callbacks later store in detectionPath; File
            // joins the leading-slash child onto the storage directory rather than treating it as
            // a root.
            File destinationFile = new File(Environment.getExternalStorageDirectory(), "/doc_detection.jpg");
            try {
                // The file is created ahead of time; a failure is ignored and the Uri is passed
                // either way.
                destinationFile.createNewFile();
            } catch (Exception ignored) {
            }
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(destinationFile));

            cropLauncher.launch(cropIntent);
        } catch (ActivityNotFoundException anfe) {
            Toast toast = Toast.makeText(this, "Whoops - your device doesn't support the crop action!", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public final void scaleImage() {
        try {
            // The target size is the ImageView's laid-out size; before layout it is 0, the
            // division below then throws, and the catch only logs it, leaving the view unchanged.
            int targetWidth = imageView.getWidth();
            int targetHeight = imageView.getHeight();
            BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
            // The first pass reads only the image bounds, without allocating pixels.
            bmpOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(detectionPath, bmpOptions);
            int width = bmpOptions.outWidth;
            int height = bmpOptions.outHeight;
            // Example: a 1024x512 crop into a 256x128 view gives min(4, 4) = 4, then inSampleSize
            // 4 << 1 = 8, so the decode is about 128x64, half the view size. A crop smaller than
            // the view gives 0, which the decoder treats as 1.
            int scaleFactor = Math.min(width / targetWidth, height / targetHeight);
            bmpOptions.inJustDecodeBounds = false;
            bmpOptions.inSampleSize = scaleFactor << 1;
            bmpOptions.inPurgeable = true;
            Bitmap bitmap = BitmapFactory.decodeFile(detectionPath, bmpOptions);
            Matrix matrix = new Matrix();
            // With an identity Matrix this copy keeps the size, and createBitmap may return the
            // source itself, so the source is recycled only when a new bitmap comes back.
            Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (scaledBitmap != bitmap)
                bitmap.recycle();
            imageView.setImageBitmap(scaledBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
