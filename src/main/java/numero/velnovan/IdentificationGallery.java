/*
 * Lets the user pick an image. onCreate launches it straight away, using the system photo picker
 * when the device has one and a gallery ACTION_PICK otherwise. Each of the three result launchers
 * hands its result to its own GalleryResultHandler, built with this activity and codes 0, 1 and 2.
 * cropImage sends an image to a crop activity, whose result comes back through the third launcher.
 * The picked bitmap, the "type" extra and the views sit in public fields, so other classes in the
 * package can reach them.
 */
package numero.velnovan;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;

import com.zensavan.common.utils.LanguageUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.IOException;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import numero.base.BaseActivity;

import org.linphone.R;

public class IdentificationGallery extends BaseActivity {

    public Button confirmButton;
    public ImageView previewImage;
    public AVLoadingIndicatorView loadingIndicator;
    public Bitmap selectedBitmap = null;

    public String imageType = "";

    /**
     * All three launchers are registered while the activity is being constructed.
     * registerForActivityResult throws IllegalStateException once the lifecycle has reached
     * STARTED, so registering them later could fail.
     */
    public final ActivityResultLauncher pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new GalleryResultHandler(this, 0));
    public final ActivityResultLauncher pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GalleryResultHandler(this, 1));
    public final ActivityResultLauncher cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GalleryResultHandler(this, 2));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanid);
        confirmButton = findViewById(R.id.confirm);
        loadingIndicator = findViewById(R.id.avi);
        // The confirm button starts hidden, and nothing in onCreate shows it again.
        confirmButton.setVisibility(View.GONE);

        // Replaces the "" default with null when the intent has no "type" extra.
        imageType = getIntent().getStringExtra("type");

        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            PickVisualMedia.ImageOnly mediaType = PickVisualMedia.ImageOnly.INSTANCE;
            int maxItems;
            int i = Build.VERSION.SDK_INT;
            // MediaStore.getPickImagesMaxLimit exists only on API 33+, or on API 30+ with R
            // extension level 2. This guard decides whether it may be called, and maxItems briefly
            // carries that answer as 1 or 0.
            if (i >= 33 || (i >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)) {
                maxItems = 1;
            } else {
                maxItems = 0;
            }
            // When the limit API is available, the platform's own maximum is used; otherwise
            // Integer.MAX_VALUE is passed to the request.
            if (maxItems != 0) {
                maxItems = MediaStore.getPickImagesMaxLimit();
            } else {
                maxItems = Integer.MAX_VALUE;
            }
            PickVisualMedia.DefaultTab.PhotosTab mediaProvider = PickVisualMedia.DefaultTab.PhotosTab.INSTANCE;
            PickVisualMedia.ImageAndVideo mediaType2 = PickVisualMedia.ImageAndVideo.INSTANCE;
            PickVisualMediaRequest.Builder request = new PickVisualMediaRequest.Builder();
            request.setMediaType(mediaType);
            if (i >= 33 || (i >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)) {
                MediaStore.getPickImagesMaxLimit();
            }
            request.setMediaType(mediaType2);
            request.setMaxItems(maxItems);
            request.setDefaultTab(mediaProvider);
            // Launched with null options; the picker's answer arrives at the handler built with
            // code 0.
            pickMediaLauncher.launch(request.build(), null);
        } else {
            // Fallback for devices without the photo picker: a plain pick over external images,
            // answered through the handler built with code 1.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickImageLauncher.launch(intent, null);
        }

        confirmButton.setOnClickListener(new GalleryClickListener(this, 0));
    }

    @Override
    public final void attachBaseContext(Context context) {
        // The locale is applied first and ViewPump wraps the result, so inflation through ViewPump
        // works on the localized context.
        Context wrappedContext = LanguageUtils.getInstance().setLocale(context);
        super.attachBaseContext(ViewPumpContextWrapper.wrap(wrappedContext));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Sends the image at uri to the crop action, limited by setPackage to the org.linphone
     * package. The result returns through cropLauncher.
     */
    public final void cropImage(Uri uri) {
        try {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setPackage("org.linphone");
            cropIntent.setDataAndType(uri, "image/*");
            cropIntent.putExtra("crop", "true");
            // 2.5 : 1.25 reduces to 2:1, the same ratio as the 512 x 256 output size.
            cropIntent.putExtra("aspectX", 2.5);
            cropIntent.putExtra("aspectY", 1.25);
            cropIntent.putExtra("outputX", 512);
            cropIntent.putExtra("outputY", 256);
            cropIntent.putExtra("return-data", true);

            // If the output file can't be created, the IOException is ignored and the intent is
            // still sent with that file's Uri.
            File file = new File(Environment.getExternalStorageDirectory(), "/bein_detection.jpg");
            try {
                file.createNewFile();
            } catch (IOException ignored) {
            }
            cropIntent.putExtra("output", Uri.fromFile(file));
            cropLauncher.launch(cropIntent, null);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, "Whoops - your device doesn't support the crop action!", Toast.LENGTH_SHORT).show();
        }
    }
}
