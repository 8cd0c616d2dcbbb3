/*
 * Runs a two-step gift. sendGift posts a GiftBundleRequest without a code and, on success, opens
 * GiftBundleVerificationCodeDialog. Confirming there posts a second request carrying the code,
 * handled by GiftCallback; resending simply runs sendGift again. showProgress puts up a
 * non-cancelable loading dialog before each request and keeps it in progressDialog for the
 * response to dismiss. The QR image loads into qrTarget, not directly into qrImage.
 */
package numero.virtualmobile.bundles.mybundle;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.bundles.GiftCallback;
import app.bundles.QrImageTarget;
import app.ui3.LoadingDialogFactory;

import com.squareup.picasso.Picasso;

import numero.api.bundle.MyBundle;
import numero.base.BaseActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

/**
 * Gifts one of the user's bundles (extra "bundle") to another phone number: the server sends that
 * number a code, the user enters it, and the bundle moves to the friend.
 */
public class GiftBundleToFriendActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    public MyBundle bundle;
    public EditText phoneNumberField;
    public Button sendButton;
    public ImageView qrImage;
    public Bitmap qrBitmap;
    public Dialog progressDialog;
    /** Held here because Picasso keeps its targets weakly. */
    public QrImageTarget qrTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_bundle);
        bundle = getIntent().getParcelableExtra("bundle");
        // Without a bundle there is nothing to gift, so the activity closes before touching any
        // view.
        if (bundle == null) {
            finish();
            return;
        }
        TopActionBarFragment topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topActionBar.setTitle(getString(R.string.gift_bundle_title));
        topActionBar.setOnBackClickListener(this::onBackPressed);
        ((TextView) findViewById(R.id.bundle_name)).setText(bundle.name);
        phoneNumberField = findViewById(R.id.phone_number);
        sendButton = findViewById(R.id.send_btn);
        sendButton.setOnClickListener(this);
        qrImage = findViewById(R.id.qrImage);
        // A missing or empty QR URL skips the load and leaves qrTarget null.
        if (bundle.bundleQrcodeImage != null && !bundle.bundleQrcodeImage.isEmpty()) {
            qrTarget = new QrImageTarget(this);
            Picasso.get().load(bundle.bundleQrcodeImage).into(qrTarget);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == sendButton) {
            sendGift();
        }
    }

    /** Asks the server to send the verification code to the friend's number, then asks for it. */
    public void sendGift() {
        String phoneNumber = phoneNumberField.getText().toString().trim();
        // The number is trimmed first, so one made only of spaces counts as empty; no other format
        // check happens here.
        if (phoneNumber.isEmpty()) {
            alertDialog(getString(R.string.invalid_phone_number));
            return;
        }
        // Stops before any progress dialog is shown when the connection check fails.
        if (!checkConnectionWithShowMessage()) {
            return;
        }
        showProgress();
        // Assigning the listener right after construction works because the request reads it only
        // when the response arrives.
        new GiftBundleRequest(this, phoneNumber, bundle.id, bundle.bundleId, null).listener = response -> {
            // Dismissed first, on every path, so a null response still frees the screen; the null
            // case adds no message of its own.
            progressDialog.dismiss();
            if (response == null) {
                return;
            }
            if (!response.isSuccess()) {
                alertDialog(response.getMessage());
                return;
            }
            // phoneNumber and bundle are captured here, so the confirm step gifts to the number
            // that received the code even if the field is edited in the meantime.
            GiftBundleVerificationCodeDialog dialog = GiftBundleVerificationCodeDialog.newInstance(phoneNumber, bundle);
            dialog.setOnConfirmClickedListener(new GiftBundleVerificationCodeDialog.OnConfirmClickedListener() {
                @Override
                public void onConfirmClicked(String code) {
                    // A new progress dialog replaces the reference in progressDialog; the second
                    // request's result goes to GiftCallback.
                    showProgress();
                    new GiftBundleRequest(GiftBundleToFriendActivity.this, phoneNumber, bundle.id, bundle.bundleId, code).listener = new GiftCallback(GiftBundleToFriendActivity.this);
                }

                @Override
                public void onResendClicked() {
                    // Resend reads the field again and repeats the whole first step, so it opens
                    // another dialog once the new code has been sent.
                    sendGift();
                }
            });
            dialog.show(getSupportFragmentManager(), "GiftBundleVerificationCodeDialog");
        };
    }

    public void showProgress() {
        // Not cancelable, so the user cannot tap past it while a request runs; each call creates a
        // new dialog and overwrites progressDialog.
        progressDialog = LoadingDialogFactory.createProgressDialog(this, getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
