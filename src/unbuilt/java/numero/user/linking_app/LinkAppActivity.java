/*
 * Runs a full-screen code scanner. onCreate wraps the layout's CodeScannerView in a
 * CodeScannerController, sets a ResultListener as its decode callback and attaches a click
 * listener to the view. The preview follows the foreground state: onResume starts it after
 * super.onResume, and onPause releases the controller's resources before super.onPause.
 */
package numero.user.linking_app;

import android.os.Bundle;

import androidx.appcompat.app.d_2;

import com.budiyev.android.codescanner.CodeScannerView;

import app.scanner.CodeScannerController;

import scanresult.ResultListener;

import numero.base.BaseActivity;

import org.linphone.R;

public class LinkAppActivity extends BaseActivity {

    public static final int NO_REQUEST = 0;

    public CodeScannerView scannerView;
    public CodeScannerController scannerController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_app);
        scannerView = findViewById(R.id.scanner_view);

        scannerController = new CodeScannerController(this, scannerView);
        scannerController.setDecodeCallback(new ResultListener(this, 20));

        scannerView.setOnClickListener(new d_2(this, 18));
    }

    @Override
    public final void onPause() {
        scannerController.releaseResources();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        scannerController.startPreview();
    }
}
