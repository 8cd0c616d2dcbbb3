/*
 * Shows one support ticket's message thread in a list and lets the user attach a single image
 * before replying. onCreate reads the track id, launch source and notification id from the intent.
 * It calls finish unless the source is "push" or "center", starts background work, acknowledges
 * the notification and wires the listeners. Attaching checks the media permission for the running
 * platform version. pickImage then either offers to delete the current attachment or opens the
 * gallery, and a picked image is JPEG-compressed and Base64-encoded into imageData. Back
 * navigation goes to the main screen, the notification center, or simply finishes, depending on
 * the source.
 */
package numero.support;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.applovin.mediation.nativeAds.a_2;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import tickets.TicketAdapter;

import callbacks.ResultHandler;

import launchers.ResultLauncher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

import tasks.BackgroundTask;
import tasks.ImageDownload;
import tasks.TicketListener;
import tasks.TicketRequest;

import numero.api.NotificationAck;
import numero.base.BaseActivity;
import numero.notifications.NotificationCenter;
import numero.util.IntentHelper;
import numero.virtualmobile.MainActivity;

import org.linphone.PermissionNeverShowAgainDialogFragment;
import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import compat.ContextPermissions;

public class TicketDetails extends BaseActivity implements View.OnClickListener {
    public ListView listView;
    public TextView imageName;
    public ImageView imageButton, attachImageButton;
    public static final int NO_RESULT = 0;
    public AVLoadingIndicatorView loadingView;
    public TopActionBarFragment actionBar;
    public TicketAdapter adapter;
    /**
     * setupAdapter hands these exact list objects to TicketAdapter, so assigning a new list to a
     * field would leave the adapter holding the old one.
     */
    public ArrayList headers = new ArrayList<>();
    public ArrayList titles = new ArrayList<>();
    public ArrayList bodies = new ArrayList<>();
    public ArrayList dates = new ArrayList<>();
    public ArrayList statuses = new ArrayList<>();
    public ArrayList ticket_ids = new ArrayList<>();
    public ArrayList ticket_types = new ArrayList<>();
    public ArrayList attachments = new ArrayList<>();
    public String trackId = "";
    public EditText messageInput;
    /**
     * onActivityResult acts only on results that carry this code together with RESULT_OK.
     */
    public final int requestCode = 123;
    public String imageFileName = "";
    /**
     * Holds the Base64 JPEG text of the attached image. A non-empty value means an image is
     * attached, and pickImage checks for this before opening the gallery.
     */
    public String imageData = "";
    public String ticketSubject = "";
    public String ticketNote = "";
    public TicketRequest pendingCall;
    public String source = "";
    public String notificationId = "";
    public ImageDownload imageTask;
    public ResultLauncher pickImageLauncher;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // Any exception in this block is printed and swallowed. Fields assigned before the
            // failure keep their new values.
            try {
                Uri uri = data.getData();
                String[] projection = {MediaStore.Images.Media.DATA};
                // The DATA column is queried only to get a file path for the displayed name. The
                // pixels themselves are read through the content resolver stream below.
                Cursor cursor = managedQuery(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String imagePath = cursor.getString(column_index);
                InputStream stream = null;
                try {
                    stream = getContentResolver().openInputStream(uri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Bitmap mImg = BitmapFactory.decodeStream(stream);
                imageData = encodeBitmap(mImg);
                // With no path, imageData is still set but the name label is left unchanged.
                if (imagePath != null) {
                    File file = new File(imagePath);
                    imageFileName = file.getName();
                    imageName.setText("" + imageFileName);
                    imageName.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A "push" launch starts MainActivity with NEW_TASK and CLEAR_TASK instead of calling
        // finish. A null or unknown source falls through to a plain finish.
        if (source != null && source.equals("push")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent,
                    ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
        } else if (source != null && source.equals("center")) {
            Intent intent = new Intent(this, NotificationCenter.class);
            startActivity(intent,
                    ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
            finish();
        } else finish();
    }

    @Override
    public void onClick(View v) {
        if (v == attachImageButton) {
            int permissionStatus;
            // From Android 13 (TIRAMISU), reading images uses READ_MEDIA_IMAGES instead of
            // READ_EXTERNAL_STORAGE, so the check depends on the version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionStatus = ContextPermissions.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES);
            } else permissionStatus = ContextPermissions.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);

            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The request codes 19000 and 1710 tell onRequestPermissionsResult which
                    // permission set was asked for.
                    requestPermissions(new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO}, 19000);
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1710);
                }
            } else pickImage();
        } else if (v == imageName) {
            confirmDelete();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_details);

        listView = findViewById(R.id.countryList);
        loadingView = findViewById(R.id.avi);
        imageName = findViewById(R.id.img_name);
        attachImageButton = findViewById(R.id.imageView24);
        imageButton = findViewById(R.id.imageView25);
        messageInput = findViewById(R.id.editText6);

        // The adapter must exist before setAdapter, because setupAdapter is what creates it.
        setupAdapter();
        listView.setAdapter(adapter);
        Intent intent = getIntent();
        trackId = intent.getStringExtra("track_id");
        source = intent.getStringExtra("from");

        try {
            // getStringExtra returns null for a missing extra, so notificationId may be null and
            // is checked before the acknowledgement.
            notificationId = intent.getStringExtra("notific_id");
        } catch (Exception e) {
            ;
        }
        IntentHelper.handleIntent(this, getIntent());

        FragmentManager fm = getSupportFragmentManager();
        actionBar = (TopActionBarFragment) fm.findFragmentById(R.id.fragment);
        if (actionBar != null) {
            actionBar.setTitle(R.string.menu_support);
            actionBar.setOnBackClickListener(new TicketListener(this));
        }
        try {
            // finish does not end onCreate, so the remaining setup still runs. A null source
            // throws here, the exception is swallowed, and the screen stays open.
            if ((!source.equals("push")) && (!source.equals("center"))) finish();
        } catch (Exception ex) {
        }
        new BackgroundTask(this, 0).execute();
        if (notificationId != null) {
            try {
                new NotificationAck(this, notificationId);
            } catch (Exception e) {
                ;
            }
        }

        attachImageButton.setOnClickListener(this);
        imageName.setOnClickListener(this);
        imageButton.setOnClickListener(new a_2(this, 23));

        // registerForActivityResult has to be called before the activity is started, which holds
        // inside onCreate. Results go to ResultHandler.
        pickImageLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ResultHandler(this, 11)
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the stored TicketRequest when one is held.
        if (pendingCall != null) pendingCall.cancel();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only grantResults[0] is checked, which is the first permission requested (images or
        // external storage). For example, images granted with video denied still leads to
        // pickImage.
        if (requestCode == 1710 || requestCode == 19000) {
            String permission = android.Manifest.permission.READ_EXTERNAL_STORAGE;
            // The permission used for the rationale check follows the request code and the
            // platform version.
            if (requestCode == 19000 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permission = android.Manifest.permission.READ_MEDIA_IMAGES;
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            } else {
                // A false rationale after a denial means the system will not show its prompt
                // again, so a dialog explains the need instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    PermissionNeverShowAgainDialogFragment fragment = PermissionNeverShowAgainDialogFragment.newInstance(getString(R.string.media_perm_title), getString(R.string.media_perm_msg), R.drawable.alert_img_3);
                    fragment.setOnBtnClickListener(new TicketListener(this));
                    fragment.show(getSupportFragmentManager());
                }
            }
        } else if (requestCode == 3455) {
            if (imageTask != null) {
                imageTask.prepare();
                Picasso.get()
                        .load(imageTask.imageUrl)
                        .into(new tasks.ImageSaveTarget(imageTask, imageTask.imageUrl));
            }
        }
    }

    public void pickImage() {
        // Only one attachment is kept at a time. When imageData already holds an image, the user
        // is asked to delete it instead of picking another.
        if (imageData != null && !imageData.isEmpty()) {
            confirmDelete();
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // resolveActivity returns null when no app handles ACTION_PICK for images, and a toast
            // is shown in that case.
            if (intent.resolveActivity(getPackageManager()) != null) {
                pickImageLauncher.launch(intent, null);
            } else {
                Toast.makeText(TicketDetails.this, "No app available to select images.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void confirmDelete() {
        String positive = getString(R.string.delete);
        String negative = getString(R.string.cancel);
        // The file name is appended directly after the localized prompt text.
        String message = getString(R.string.do_you_want_to_delee) + imageFileName;

        dialogs.ConfirmDialog.newInstance("Delete Image", message, positive, negative, new listeners.ActivityActions(this, 8))
                .show(getSupportFragmentManager());
    }

    public String encodeBitmap(Bitmap bitmap) {
        String encodedImage = "";
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 20 on JPEG's 0–100 scale compresses heavily. Base64.DEFAULT also inserts
            // line breaks into the encoded text.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
            byte[] b = baos.toByteArray();
            encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedImage;
    }

    public void setupAdapter() {
        adapter = new TicketAdapter(this, headers, titles, dates, bodies, statuses, ticket_ids, ticket_types, attachments);
        // The listener is attached after construction, so the adapter has no listener until this
        // line runs.
        adapter.listener = new TicketListener(this);
    }
}
