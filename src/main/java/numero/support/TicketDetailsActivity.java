/*
 * Shows one support ticket's message thread and lets the user attach an image to a reply. onCreate
 * reads the "track_id", "from" and "notific_id" extras, wires the views, builds a
 * TicketDetailsRequest for the track id and registers the photo picker launcher. setupAdapter
 * later hands the message lists to a TicketDetailsAdapter. For REQUEST_IMAGE, onActivityResult
 * decodes the picked image, compresses it to JPEG and keeps it Base64-encoded in imageBase64, with
 * its name in imageFileName. While imageBase64 is non-empty, openImagePicker and the name label
 * ask to delete that image instead of picking another, and onBackPressed picks its target from the
 * "from" extra.
 */
package numero.support;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.dalremex.ClickHandler;
import app.dispatch5.BitmapTarget;
import app.dispatch5.BundleHolder;
import app.dispatch5.TicketCallback;
import app.dispatch5.TicketImageDialogFragment;
import app.dispatch5.TicketSender;
import app.ui.click.TicketDetailsAdapter;
import app.cyvaria.ConfirmBottomDialog2;
import app.ui3.LoadingDialogFactory;
import app.core3.ArabicTextUtils;
import numero.assistant.callbacks.ActivityResultDispatcher;


import numero.api.TicketDetailsRequest;
import numero.api.NotificationMarker;
import numero.base.BaseActivity;
import numero.notifications.NotificationCenter;
import numero.virtualmobile.MainActivity;

import org.linphone.PermissionNeverShowAgainDialogFragment;
import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import permissions.PermissionRequester;

import compat.ContextColors;

public class TicketDetailsActivity extends BaseActivity implements View.OnClickListener {

    public static final int NO_FLAG = 0;

    public TopActionBarFragment topBar;


    public AVLoadingIndicatorView loadingIndicator;
    public ListView messageList;
    public TextView imageNameText;

    /**
     * setupAdapter assigns these same list objects, not copies, to TicketDetailsAdapter's static
     * fields.
     */
    public final ArrayList<String> trackIds = new ArrayList<>();
    public final ArrayList<String> subjects = new ArrayList<>();
    public final ArrayList<String> bodies = new ArrayList<>();
    public final ArrayList<String> times = new ArrayList<>();
    public final ArrayList<String> repliers = new ArrayList<>();
    public final ArrayList<String> messageIds = new ArrayList<>();
    public final ArrayList<String> types = new ArrayList<>();
    public final ArrayList<Integer> attachments = new ArrayList<>();
    public ImageView pickImageButton;
    public ImageView clearImageButton;
    public EditText messageInput;

    public TicketDetailsAdapter chatAdapter;
    /**
     * Starts as "" but onCreate overwrites it with getStringExtra, which yields null when the
     * launching intent has no "track_id".
     */
    public String trackId = "";

    /**
     * Compared with "push" and "center" in onBackPressed; it is null when the intent has no "from"
     * extra, and that method checks for null before comparing.
     */
    public String sourceScreen = "";
    /**
     * Null when the intent has no "notific_id"; onCreate builds a NotificationMarker only for a
     * non-null value.
     */
    public String notificationId = "";

    /**
     * onDestroy cancels it only when it is non-null.
     */
    public TicketSender ticketSender;



    /**
     * onActivityResult decodes an image only for this request code together with RESULT_OK.
     */
    public final int REQUEST_IMAGE = 123;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_details);
        Intent intent = getIntent();

        trackId = intent.getStringExtra("track_id");
        sourceScreen = intent.getStringExtra("from");
        try {
            notificationId = intent.getStringExtra("notific_id");
        } catch (Exception e) {
        }
        ArabicTextUtils.logNotificationRead(getIntent());

        topBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        // findFragmentById returns null when the layout holds no fragment with that id, so the
        // title and back listener are set only if the bar exists.
        if (topBar != null) {
            topBar.setTitle(R.string.menu_support);
            topBar.setOnBackClickListener(new TicketCallback(this, 0));
        }

        messageList = findViewById(R.id.countryList);

        loadingIndicator = findViewById(R.id.avi);
        imageNameText = findViewById(R.id.img_name);
        pickImageButton = findViewById(R.id.imageView24);
        clearImageButton = findViewById(R.id.imageView25);
        messageInput = findViewById(R.id.editText6);
        pickImageButton.setOnClickListener(this);
        imageNameText.setOnClickListener(this);
        clearImageButton.setOnClickListener(new ClickHandler(this, 6));
        loadingIndicator.setVisibility(View.VISIBLE);
        // Built with a trackId that may be null; its callback field is assigned after the
        // constructor returns.
        TicketDetailsRequest ticketDetailsRequest = new TicketDetailsRequest(this, trackId);
        ticketDetailsRequest.callback = new TicketCallback(this, 2);
        try {
            // Any exception from creating the marker is swallowed, so a failure there does not
            // stop the picker launcher registration below.
            if (notificationId != null)
                new NotificationMarker(this, notificationId);
        } catch (Exception e) {
        }

        // registerForActivityResult has to run before the activity reaches STARTED, so it is done
        // here in onCreate; openImagePicker depends on this field being set.
        pickMediaLauncher = registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(), new ActivityResultDispatcher(this, 16));


    }

    public ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;

    /**
     * The adapter takes its lists through static fields, so each call replaces what every
     * TicketDetailsAdapter instance sees.
     */
    public final void setupAdapter() {
        ListView list = messageList;

        TicketDetailsAdapter adapter = new TicketDetailsAdapter();
        adapter.activity = this;
        TicketDetailsAdapter.trackIds = trackIds;
        TicketDetailsAdapter.subjects = subjects;
        TicketDetailsAdapter.times = times;
        TicketDetailsAdapter.bodies = bodies;
        TicketDetailsAdapter.repliers = repliers;
        TicketDetailsAdapter.messageIds = messageIds;
        TicketDetailsAdapter.types = types;
        TicketDetailsAdapter.attachments = attachments;
        TicketDetailsAdapter.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        chatAdapter=adapter;
        adapter.ticketCallback = new TicketCallback(this, 3);
        list.setAdapter(adapter);
        // Scrolls to the last row, counted by bodies.
        list.setSelection(TicketDetailsAdapter.bodies.size() - 1);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (ticketSender != null)
            ticketSender.cancel();
        // Asks the window to keep the soft keyboard hidden, applied after super.onDestroy has run.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Everything below runs inside one catch, so a null data intent or a missing DATA column
        // is printed and ignored. A failure before the encode step leaves imageBase64 and the
        // label unchanged.
        try {
            if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                String imagePath = null;


                // The DATA column gives a file-system path, used only to take the file name shown
                // on the label; the image bytes are read separately through the URI.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                if (cursor != null) {
                    try {
                        // getColumnIndexOrThrow throws IllegalArgumentException when the provider
                        // lacks the column; the finally below still closes the cursor and the
                        // outer catch ends the method.
                        int column_index = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                        cursor.moveToFirst();
                        imagePath = cursor.getString(column_index);
                    } finally {
                        cursor.close();
                    }
                }

                // Convert the bitmap to Base64
                InputStream inputStream = null;
                try {
                    // On FileNotFoundException inputStream stays null, so
                    // BitmapFactory.decodeStream returns null. encodeBitmapToBase64 then catches
                    // the NullPointerException from compress and returns "", so imageBase64
                    // becomes "" and openImagePicker treats it as having no image.
                    inputStream = getContentResolver().openInputStream(uri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Bitmap bmap = BitmapFactory.decodeStream(inputStream);
                this.imageBase64 = encodeBitmapToBase64(bmap);

                // With no path the encoded image is still kept, but the label is left as it was,
                // so no name shows.
                if (imagePath != null) {
                    this.imageFileName = new File(imagePath).getName();
                    imageNameText.setText("" + imageFileName);
                    imageNameText.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // For "push", NEW_TASK with CLEAR_TASK replaces the whole task with a fresh MainActivity,
        // which also removes this activity without a finish call.
        if (sourceScreen != null && sourceScreen.equals("push")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent, ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
        } else if (sourceScreen != null && sourceScreen.equals("center")) {
            // For "center", this opens NotificationCenter and finishes this activity; activities
            // below it in the stack stay.
            Intent intent = new Intent(this, NotificationCenter.class);

            startActivity(intent, ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
            finish();
        } else {
            // Any other value, including null, falls back to the default back behavior.
            super.onBackPressed();
        }
    }

    public final void confirmDeleteImage() {
        String title = "Delete Image";
        // The file name is appended right after the resource text with no separator added; the
        // title is a fixed English string.
        String subtitle = getString(R.string.do_you_want_to_delee) + imageFileName;
        String confirmButtonText = getString(R.string.delete);
        String cancelButtonText = getString(R.string.cancel);

        ConfirmBottomDialog2 confirmBottomDialog2 = ConfirmBottomDialog2.newInstance(title, subtitle, confirmButtonText, cancelButtonText, new BundleHolder(this, 0));
        confirmBottomDialog2.show(getSupportFragmentManager());


    }

    @Override
    public void onClick(View view) {
        // From API 33 the system photo picker needs no storage permission, so it opens at once;
        // below that READ_EXTERNAL_STORAGE is checked first.
        if (view == pickImageButton) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                openImagePicker();

            } else if (ContextColors.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Both storage permissions are asked for under code 1710, but
                // onRequestPermissionsResult only inspects the first result, which is the read
                // permission.
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1710);
            } else {
                openImagePicker();
            }

        }  else if (view == imageNameText) {
            // Tapping the name label always asks to delete the attached image.
            confirmDeleteImage();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1710) {
            // grantResults can be empty when the request is interrupted, which falls through to
            // the denial branch. On denial the dialog appears only when shouldShowRationale is
            // false; when it is true nothing happens and the user can tap again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker();
            } else if (!PermissionRequester.shouldShowRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                PermissionNeverShowAgainDialogFragment dialog = PermissionNeverShowAgainDialogFragment.newInstance(
                        getString(R.string.media_perm_title),
                        getString(R.string.media_perm_msg),
                        R.drawable.alert_img_3);

                dialog.setOnBtnClickListener(new TicketCallback(this, 1));
                dialog.show(getSupportFragmentManager());
            }

        } else if (requestCode == 3455) {
            TicketImageDialogFragment fragment = previewFragment;
            if (fragment != null) {
                fragment.loadingDialog = LoadingDialogFactory.createProgressDialog(fragment.getActivity(), fragment.getString(R.string.please_wait));
                fragment.loadingDialog.show();
                fragment.loadingDialog.setCancelable(false);
                fragment.downloadButton.setEnabled(false);
                RequestCreator creator = Picasso.get().load(fragment.imageUrl);
                String imageUrl = fragment.imageUrl;
                creator.into(new BitmapTarget(fragment, imageUrl));
            }
        }


    }

    /**
     * Static helper taking the activity. A non-empty imageBase64 only refreshes the label text
     * with imageFileName and leaves its visibility as is; null or "" hides the label and shows a
     * "Failed to process image" toast.
     */
    public static void updateImageLabel(TicketDetailsActivity ticketDetailsActivity) {
        String base64Image = ticketDetailsActivity.imageBase64;
        if (base64Image != null && !base64Image.isEmpty()) {
            ticketDetailsActivity.imageNameText.setText("" + ticketDetailsActivity.imageFileName);
        } else {
            ticketDetailsActivity.imageNameText.setVisibility(View.GONE);
            Toast.makeText(ticketDetailsActivity, "Failed to process image", Toast.LENGTH_SHORT).show();
        }
    }

    public final void openImagePicker() {
        String base64Image = this.imageBase64;
        // An already attached image turns a pick request into the delete confirmation, so at most
        // one image is held at a time.
        if (base64Image != null && !base64Image.isEmpty()) {
            confirmDeleteImage();
        } else {
            ActivityResultLauncher<PickVisualMediaRequest> launcher = pickMediaLauncher;
            ActivityResultContracts.PickVisualMedia.ImageOnly imageOnly = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
            int sdkInt = Build.VERSION.SDK_INT;
            // Flag is 1 from API 33, or from API 30 with R extension level 2 or higher. Otherwise it is 0.
            int maxItems = (sdkInt < 33 && (sdkInt < 30 || SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) < 2)) ? 0 : 1;
            // When the flag is 1, maxItems comes from MediaStore.getPickImagesMaxLimit(); when it
            // is 0, maxItems is Integer.MAX_VALUE. Example: on API 29 the first condition holds,
            // the flag is 0 and maxItems becomes Integer.MAX_VALUE.
            maxItems = (maxItems != 0) ? MediaStore.getPickImagesMaxLimit() : Integer.MAX_VALUE;
            // The picker opens on its photos tab.
            ActivityResultContracts.PickVisualMedia.DefaultTab options = ActivityResultContracts.PickVisualMedia.DefaultTab.PhotosTab.INSTANCE;
            ActivityResultContracts.PickVisualMedia.ImageAndVideo allMedia = ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE;
            PickVisualMediaRequest.Builder pickMediaRequest = new PickVisualMediaRequest.Builder();
            pickMediaRequest.setMediaType(imageOnly);
            sdkInt = Build.VERSION.SDK_INT;
            // Same guard as above; the API 30 test short-circuits before
            // SdkExtensions.getExtensionVersion, which only exists from API 30.
            if (sdkInt >= 33 || (sdkInt >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)) {
                MediaStore.getPickImagesMaxLimit();
            }
            pickMediaRequest.setMediaType(imageOnly);
            pickMediaRequest.setMaxItems(maxItems);
            pickMediaRequest.setDefaultTab(options);


            // The result is delivered to the ActivityResultDispatcher registered in onCreate, not
            // to onActivityResult.
            launcher.launch(pickMediaRequest.build(), null);



        }
    }

    // Function to encode the Bitmap to Base64
    public final String encodeBitmapToBase64(Bitmap bitmap) {
        // Returned unchanged when anything throws, such as compress on a null bitmap, so callers
        // see "" on failure.
        String encodedImage = "";
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Quality 20 of 100 gives a small, lossy JPEG; Base64.DEFAULT wraps the output in
            // lines of 76 characters and ends it with a newline.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedImage;
    }

    /**
     * seconds is a Unix time in seconds; for example, 90 becomes 90000 ms. A time on today's date gives
     * "hh:mm a"; any other day gives "dd-MMM" without the year.
     */
    public static String getTicketTime(long seconds) {
        String dateStr = "";
        Date date = new Date(seconds * 1000);

        SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd-MMM", Locale.ENGLISH);

        String ticketDay = dayFormat.format(date);
        Calendar currentDate = Calendar.getInstance();
        // Both dates go through the same formatter in the device's default time zone, so "today"
        // means the local calendar day including the year. A time of 09:05 today gives "09:05 AM",
        // while the same moment one year earlier gives "dd-MMM" even though its day and month
        // match.
        String today = dayFormat.format(currentDate.getTime());

        if (ticketDay.equals(today)) {
            dateStr = timeFormat.format(date);
        } else {
            dateStr = dayMonthFormat.format(date);
        }

        return dateStr;
    }

    /**
     * Read only by the code-3455 branch of onRequestPermissionsResult; when it is null that branch
     * does nothing.
     */
    public TicketImageDialogFragment previewFragment;
    /**
     * imageBase64 and imageFileName start empty; an empty imageBase64 is how openImagePicker and
     * updateImageLabel tell that no image is attached.
     */
    public String imageFileName = "", imageBase64 = "", draftText = "",unreadCount="";


}
