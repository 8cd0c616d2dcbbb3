/*
 * Shows a bottom sheet for linking by either scanning a code with the camera scanner or typing it
 * in. The two checkboxes act as exclusive mode switches: onClick checks one and unchecks the
 * other. Scanner mode runs the preview and hides the manual input; manual mode stops the preview
 * and shows the input and verify button. Decoded scans go to a ResultListener, while typed codes
 * go to codeListener.submitLink before dismissing. The scanner preview restarts in onResume and
 * its resources are released on pause and on dismiss.
 */
package app.linkapp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.callbacks.ResultListener;
import app.ui3.BaseBottomSheetDialog;
import numero.profile.dialogs.OnCodeEnteredListener;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import org.linphone.R;

public class LinkAppDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    public CodeScanner scannerController;
    public FrameLayout closeButton;
    public CheckBox qrMethodCheck;
    public CheckBox manualMethodCheck;

    public EditText manualCodeInput;
    public Button verifyButton;
    public TextView errorText;

    /**
     * Must be assigned by whoever shows the dialog. While it is null, verify hides the error but
     * submits nothing and the dialog stays open.
     */
    public OnCodeEnteredListener codeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_link_app_2, container);

        //Scanner View
        CodeScannerView scannerView = (CodeScannerView) view.findViewById(R.id.scanner_view);
        scannerController = new CodeScanner(requireActivity(), scannerView);
        scannerController.setDecodeCallback(new ResultListener(this, 21));

        // A tap on the scanner view starts its preview again.
        scannerView.setOnClickListener(v -> scannerController.startPreview());

        closeButton = (FrameLayout) view.findViewById(R.id.close);
        closeButton.setOnClickListener(this);

        qrMethodCheck = (CheckBox) view.findViewById(R.id.method_qr_code_btn);
        manualMethodCheck = (CheckBox) view.findViewById(R.id.method_manual_linking_btn);

        manualCodeInput = (EditText) view.findViewById(R.id.manual_code_ET);
        verifyButton = (Button) view.findViewById(R.id.verify_amp_link_btn);
        errorText = (TextView) view.findViewById(R.id.code_error);
        // Hidden until verify is pressed with an empty input.
        errorText.setVisibility(View.GONE);

        qrMethodCheck.setOnClickListener(this);
        manualMethodCheck.setOnClickListener(this);
        verifyButton.setOnClickListener(this);

        // Puts the dialog in scanner mode so both checkboxes start in a consistent state. The
        // preview is started here and again in onResume.
        showScannerMode();
        return view;
    }

    public void showScannerMode() {
        qrMethodCheck.setChecked(true);
        manualMethodCheck.setChecked(false);

        scannerController.startPreview();

        errorText.setVisibility(View.GONE);
        manualCodeInput.setVisibility(View.GONE);
        verifyButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Clicks are told apart by comparing view identity with the stored fields.
        if (view == qrMethodCheck) {
            CleverTapEventLogHelper.getInstance().viewLinkToWebAccountPopup("scan_qr_code");
            showScannerMode();
        } else if (view == manualMethodCheck) {
            CleverTapEventLogHelper.getInstance().viewLinkToWebAccountPopup("manual");
            qrMethodCheck.setChecked(false);
            manualMethodCheck.setChecked(true);

            scannerController.stopPreview();

            errorText.setVisibility(View.GONE);
            manualCodeInput.setVisibility(View.VISIBLE);
            verifyButton.setVisibility(View.VISIBLE);
        } else if (view == verifyButton) {
            String code = manualCodeInput.getText().toString();
            // Only a completely empty string counts as missing; whitespace-only input is
            // submitted.
            if (!code.isEmpty()) {
                errorText.setVisibility(View.GONE);
                // Submission also requires manual mode to be checked. The dialog is dismissed only
                // after the listener has been called.
                if (manualMethodCheck.isChecked() && codeListener != null) {
                    codeListener.submitLink(code);
                    dismiss();
                }
            } else {
                errorText.setVisibility(View.VISIBLE);
            }

        } else if (view == closeButton) {
            CleverTapEventLogHelper.getInstance().viewLinkToWebAccountPopup("exit");
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerController.startPreview();
    }

    @Override
    public void onPause() {
        // Releases the camera before the superclass pauses. onDismiss also releases, so both paths
        // may run for the same dialog.
        scannerController.releaseResources();
        super.onPause();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        scannerController.releaseResources();
        super.onDismiss(dialog);
    }
}
