/*
 * Screen for sending a support ticket with a subject, a message and an optional image. Tapping the
 * pick view opens the system photo picker, or the image loader's gallery as a fallback; below
 * Android 13 the storage permission is requested first. Results come back through onActivityResult
 * to the image loader, or through the ActivityResultDispatcher registered in onCreate. The
 * imageData field is the shared state: an empty string means no image, so pickImage only opens a
 * picker when it is empty and otherwise offers deletion. Send validates the fields and then hands
 * the decision to a confirmation dialog and its TicketConfirmListener.
 */
package numero.support;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;

import app.adapter.DispatchAdapter;
import numero.assistant.callbacks.ActivityResultDispatcher;
import compat.ContextColors;
import app.galtenia.dialogs.MultiPurposeCallback;
import app.dispatch5.OtherSupportActivityListener;
import app.dispatch5.TicketConfirmListener;
import mediapicker.ImageLoaderCallback;
import app.cyvaria.ConfirmBottomDialog2;
import app.wrapper.Counter;

import imagecache.ImageCacheLoader;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;

import java.io.ByteArrayOutputStream;


import numero.base.BaseActivity;

import org.linphone.PermissionNeverShowAgainDialogFragment;
import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import permissions.PermissionRequester;

public class OtherSupportActivity extends BaseActivity implements View.OnClickListener {
    public TopActionBarFragment topActionBar;
    public EditText subjectInput, messageInput;
    public Button sendButton;
    public ProgressBar progressBar;
    /**
     * Starts as "" rather than null, so the equals check in pickImage cannot throw; "" is the "no
     * image attached" value.
     */
    public String imageData="";
    public String subject;
    public String imageName="";
    public String message;
    public ImageCacheLoader imageLoader;
    public TextView imageNameView,pickImageView;
    /**
     * While true, pressing send shows a wait message and returns before any validation.
     */
    public boolean imageProcessing=false;

    public ActivityResultLauncher<PickVisualMediaRequest> imagePicker;

    // shows the picked image's name, or restores the picker when the image could not be encoded
    public static void onImageProcessed(OtherSupportActivity activity) {
        String imageData = activity.imageData;
        // Both null and empty data count as failure, which matches encodeImage returning "" when
        // compression or encoding fails.
        if (imageData != null && !imageData.isEmpty()) {
            activity.imageNameView.setText(activity.imageName);
        } else {
            // Hiding the name view and showing the pick view again lets the user retry picking.
            activity.imageNameView.setVisibility(View.GONE);
            activity.pickImageView.setVisibility(View.VISIBLE);
            Toast.makeText(activity, "Failed to process image", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Exceptions from the loader are only printed, so a bad result leaves the views as
            // they were.
            imageLoader.handleActivityResult(requestCode, resultCode, data, this, new DispatchAdapter(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        if(view==pickImageView)
        {
            // From Android 13 (TIRAMISU) the picker runs without asking for storage permission.
            // Older versions check READ_EXTERNAL_STORAGE first and request it with code 19023,
            // which onRequestPermissionsResult matches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                pickImage();

            } else if (ContextColors.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 19023);
            } else {
                pickImage();
            }
        }

        else if(view==imageNameView)
        {
            confirmDeleteImage();
        } else if(view==sendButton)
        {
            if(imageProcessing){
                alertDialog(getString(R.string.processing_image));

                return;
            }
            subject=subjectInput.getText().toString();
            message=messageInput.getText().toString();
            // The subject is checked before the message, so only one alert shows at a time.
            // Whitespace-only text is not empty and passes.
            if(subject.equals(""))
            {
                alertDialog(getString(R.string.please_enter_the_subject));
            } else if (message.equals("")) {
                alertDialog(getString(R.string.please_enter_the_message));
            }
            else if (checkConnectionWithShowMessage()) {
                ConfirmBottomDialog2 dialog = ConfirmBottomDialog2.newInstance(getString(R.string.alert), getString(R.string.send_ticket_msg), getString(R.string.confirm_send), getString(R.string.cancel), new TicketConfirmListener(this));
                FragmentManager fragmentManager = getSupportFragmentManager();
                // The dialog was created just above, so this check is always true here and show
                // always runs.
                if (!dialog.isVisible()) {
                    dialog.show(fragmentManager, "submitTicket");
                }
            }
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_support_layout);
        SharedPreferences pref = getApplicationContext().getSharedPreferences("NumeroPrefs", Context.MODE_PRIVATE); // 0 - for private mode

        pref.getString("token", "");
        pref.getString("id_client", "");

        topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topActionBar.setOnBackClickListener(new OtherSupportActivityListener(this));

        topActionBar.setTitle(getString(R.string.support_other));
        subjectInput=findViewById(R.id.editText3);
        messageInput=findViewById(R.id.editText5);
        sendButton=findViewById(R.id.send_ticket);
        imageNameView=findViewById(R.id.img_name);
        pickImageView=findViewById(R.id.imageView12);
        progressBar=findViewById(R.id.countryFetchInProgress);
        imageNameView.setOnClickListener(this);
        pickImageView.setOnClickListener(this);
        sendButton.setOnClickListener(this);


        Counter counter = new Counter(this);
        imageLoader=new ImageCacheLoader(this,"NumeroImages",true,counter.callback);
        // Registration happens in onCreate because AndroidX requires result launchers to be
        // registered before the activity is started; picked media goes to the dispatcher.
        imagePicker = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ActivityResultDispatcher(this,15));
    }
    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[],
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 19023: {
                // An empty result array, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // permission was granted,

                    pickImage();
                } else {
                    try {


                        // No rationale after a denial usually means the user chose not to be asked
                        // again, so a dialog built from the media permission strings is shown
                        // instead; its buttons go to OtherSupportActivityListener.
                        if (!PermissionRequester.shouldShowRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            PermissionNeverShowAgainDialogFragment dialogFragment = PermissionNeverShowAgainDialogFragment.newInstance(getString(R.string.media_perm_title), getString(R.string.media_perm_msg), R.drawable.alert_img_3);
                            dialogFragment.setOnBtnClickListener(new OtherSupportActivityListener(this));
                            dialogFragment.show(getSupportFragmentManager());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                return;
            }
        }
    }


    public final void pickImage() {
        // With an image already attached, a tap offers deletion instead of replacing the image.
        if(imageData.equals("")) {
            // Devices without the system photo picker use the image loader's gallery path instead.
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
                // request starts with its defaults, then gets the image-only type, the max limit and the photos tab
                ActivityResultContracts.PickVisualMedia.ImageAndVideo defaultType = ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE;
                int sdkInt = Build.VERSION.SDK_INT;
                // API 33+, or API 30+ whose R extension version is at least 2, uses the platform
                // limit; anything else gets Integer.MAX_VALUE. For example API 31 with extension
                // version 1 falls to MAX_VALUE.
                int maxItems = sdkInt >= 33 || sdkInt >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2
                        ? MediaStore.getPickImagesMaxLimit() : Integer.MAX_VALUE;
                ActivityResultContracts.PickVisualMedia.DefaultTab defaultTab = ActivityResultContracts.PickVisualMedia.DefaultTab.PhotosTab.INSTANCE;
                ActivityResultContracts.PickVisualMedia.ImageOnly imageOnly = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
                PickVisualMediaRequest.Builder request = new PickVisualMediaRequest.Builder();
                request.setMediaType(defaultType);
                if (sdkInt >= 33 || sdkInt >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
                    MediaStore.getPickImagesMaxLimit();
                }
                // This replaces the ImageAndVideo type set above, so only images can be chosen.
                request.setMediaType(imageOnly);
                request.setMaxItems(maxItems);
                request.setDefaultTab(defaultTab);
                imagePicker.launch(request.build(), null);
            } else {
                imageLoader.openGallery(this);
            }
        }
        else {
            confirmDeleteImage();
        }
    }

    public final void confirmDeleteImage() {
        String title="Delete Image";

        String positiveText=getString(R.string.delete);
        String negativeText=getString(R.string.cancel);
        // The image name is appended straight after the localized question; MultiPurposeCallback
        // receives the user's answer.
        ConfirmBottomDialog2.newInstance(title, getString(R.string.do_you_want_to_delee)+imageName, positiveText, negativeText, new MultiPurposeCallback(this,22)).show(getSupportFragmentManager(),title);
    }

    public final String encodeImage(Bitmap bm) {
        String encImage="";
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG quality 20 of 100 keeps the encoded text small. Base64.DEFAULT inserts line
            // breaks into the output.
            bm.compress(Bitmap.CompressFormat.JPEG, 20, baos);
            byte[] b = baos.toByteArray();
            encImage = Base64.encodeToString(b, Base64.DEFAULT);

        }catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returns "" on any failure, the same value the rest of the screen reads as "no image".
        return encImage;
    }

}
