/*
 * Fills an image and four text views from one of two intent extras and lets three of those views
 * copy their text. onCreate looks the views up and takes the values from whichever extra is
 * present. It then loads the QR image from its URL, and only after that registers the copy
 * listener; show just writes four strings into the text views.
 */
package numero.velnovan.pakcages.my_pkgs.installition;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import numero.api.bundle.MyBundle;
import numero.base.BaseActivity;
import numero.bean.SIMPackage;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

/**
 * How to install an eSIM on this device: its QR code, or by hand its SM-DP+ address, activation
 * code and APN. Opened with a bundle ("bundle", a MyBundle) or a data eSIM ("CalveTro", a
 * SIMPackage). A tap on a value copies it.
 */
public class InstallationActivity extends BaseActivity implements View.OnClickListener {
    public ImageView qrImage;
    public TextView smDpAddress, activationCode, apn, esimId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installation);
        TopActionBarFragment topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topActionBar.setTitle(getString(R.string.install));
        topActionBar.setOnBackClickListener(this::onBackPressed);
        qrImage = findViewById(R.id.img);
        smDpAddress = findViewById(R.id.sm_db_address);
        activationCode = findViewById(R.id.activation_code);
        apn = findViewById(R.id.pkg_apn);
        esimId = findViewById(R.id.esim_id);
        String qr;
        MyBundle bundle = getIntent().getParcelableExtra("bundle");
        SIMPackage sim = getIntent().getParcelableExtra("CalveTro");
        // The MyBundle extra wins when both are present. With neither there is nothing to show, so
        // the activity finishes and returns before any listener is set.
        if (bundle != null) {
            qr = bundle.bundleQrcodeImage;
            show(bundle.smDbAddress, bundle.activationCode, bundle.apn, bundle.esimId);
        } else if (sim != null) {
            qr = sim.qrcodeImage;
            show(sim.smDbAddress, sim.activationCode, sim.apn, sim.esimId);
        } else {
            finish();
            return;
        }
        // A null or empty QR URL leaves the image view as laid out instead of handing Picasso
        // nothing to load.
        if (qr != null && !qr.isEmpty()) {
            Picasso.get().load(qr).into(qrImage);
        }
        // esimId is shown but not registered, so only these three values can be copied.
        smDpAddress.setOnClickListener(this);
        activationCode.setOnClickListener(this);
        apn.setOnClickListener(this);
    }

    private void show(String address, String code, String apnName, String id) {
        smDpAddress.setText(address);
        activationCode.setText(code);
        apn.setText(apnName);
        esimId.setText(id);
    }

    @Override
    public void onClick(View view) {
        // Copies whatever the tapped view shows, empty text included, as a plain-text clip
        // labelled "eSIM" that replaces the current clipboard contents, then confirms with a short
        // toast.
        CharSequence text = ((TextView) view).getText();
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("eSIM", text));
        Toast.makeText(this, R.string.copied, Toast.LENGTH_SHORT).show();
    }
}
