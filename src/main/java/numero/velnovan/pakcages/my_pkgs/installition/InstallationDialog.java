/*
 * Shows installation instructions for an eSIM package in a dialog with two collapsible sections,
 * one for scanning a QR code and one for manual entry. newInstance stores the package item in the
 * arguments, onCreate reads it back, and onCreateView fills both sections from it. The APN,
 * coverage and eSIM ID each go into a pair of views, so both sections show them. Every labelled
 * line passes through makeBold, which bolds the label up to its colon. Tapping a section header
 * opens it and closes the other one, and tapping the smDbAddress or activation code line copies
 * the raw value to the clipboard.
 */
package numero.velnovan.pakcages.my_pkgs.installition;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import numero.bean.SupportedDevicesItem;
import numero.bean.data_packages.MyCalveTroItem;
import numero.bean.data_packages.SupportedCountryItem;

import org.linphone.R;

public class InstallationDialog extends DialogFragment implements View.OnClickListener {

    /**
     * This argument key is shared by newInstance and onCreate.
     */
    private static String ARG_CalveTro = "CalveTro";
    private ImageView img, doneBtn;
    private MyCalveTroItem calveTroIte;
    /**
     * Pairs such as apnTV and apnTVManual, or coverage and coverageMnuall, receive the same text
     * in onCreateView.
     */
    private TextView coverage, apnTV, apnTVManual, coverageMnuall, smDbAddress, activationCode, esimId, esimIdMnuall;
    private ArrayList<SupportedDevicesItem> supportedDevicesItems;
    private LinearLayout qrContainer, manuallyContainer;
    private TextView qrTap, manualTap;


    public InstallationDialog() {
        // Required empty public constructor
    }


    public static InstallationDialog newInstance(MyCalveTroItem calveTroItem) {
        InstallationDialog fragment = new InstallationDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CalveTro, calveTroItem);
        fragment.setArguments(args);
        return fragment;
    }

    private void findViews(View view) {
        img = view.findViewById(R.id.img);
        doneBtn = view.findViewById(R.id.done_btn);
        coverage = view.findViewById(R.id.pkg_coverage);
        apnTV = view.findViewById(R.id.pkg_apn);
        apnTVManual = view.findViewById(R.id.pkg_apn_manual);
        coverageMnuall = view.findViewById(R.id.pkg_coverage_manual);
        smDbAddress = view.findViewById(R.id.sm_db_address);
        activationCode = view.findViewById(R.id.activation_code);
        esimId = view.findViewById(R.id.esim_id);
        esimIdMnuall = view.findViewById(R.id.esim_id_manual);
        // Click listeners are set here, so onClick only handles these views after onCreateView has
        // run findViews.
        doneBtn.setOnClickListener(this);
        qrTap = view.findViewById(R.id.qr_tap);
        qrContainer = view.findViewById(R.id.qr_container);
        manualTap = view.findViewById(R.id.manual_tap);
        manuallyContainer = view.findViewById(R.id.manually_container);
        qrTap.setOnClickListener(this);
        manualTap.setOnClickListener(this);
        activationCode.setOnClickListener(this);
        smDbAddress.setOnClickListener(this);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // onCreateView reads this item without a null check, so the dialog must be built
            // through newInstance.
            calveTroIte = getArguments().getParcelable(ARG_CalveTro);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_installation_guide_dialog, container, false);
        findViews(view);
        String qrcodeImage = calveTroIte.getQrcodeImage();
        // When the QR image URL is empty, nothing is loaded and the image view keeps whatever the
        // layout defines.
        if (!qrcodeImage.isEmpty()) {
            Picasso.get().load(qrcodeImage).into(img);
        }
        String text = "Your awesome text";
        SpannableStringBuilder boldText = makeBold(text);
        String apnText = calveTroIte.getAPN();
        if (apnText != null && !apnText.isEmpty()) {
            // The APN is formatted into the apn_s string before bolding. When there is no APN,
            // both the QR and the manual APN lines are hidden.
            apnText = getString(R.string.apn_s, apnText);
            apnTV.setText(makeBold(apnText));
            apnTVManual.setText(makeBold(apnText));


        } else {
            apnTV.setVisibility(View.GONE);
            apnTVManual.setVisibility(View.GONE);
        }
        // Coverage uses the supported-country list first, then the single country. When neither is
        // present, both coverage lines are hidden.
        if (!calveTroIte.getSupportedCountries().isEmpty()) {
            StringBuilder countryNames = new StringBuilder();
            int length = calveTroIte.getSupportedCountries().size();
            // Names are joined with ", " and no trailing separator: for A, B and C the separator
            // is skipped at i == 2, giving "A, B, C".
            for (int i = 0; i < length; i++) {
                countryNames.append(calveTroIte.getSupportedCountries().get(i).getName());
                if (i != length - 1) {
                    countryNames.append(", ");
                }
            }
            // The StringBuilder is passed as a format argument, and the formatter turns it into
            // its text.
            String countryName = getResources().getString(R.string.pkg_coverage, countryNames);
            coverage.setText(makeBold(countryName));
            coverageMnuall.setText(makeBold(countryName));
        } else if (calveTroIte.getCountry() != null) {
            String countryName = calveTroIte.getCountry().getName();
            String pkgCoverage = getResources().getString(R.string.pkg_coverage, countryName);
            coverage.setText(makeBold(pkgCoverage));
            coverageMnuall.setText(makeBold(pkgCoverage));
        } else {
            coverage.setVisibility(View.GONE);
            coverageMnuall.setVisibility(View.GONE);
        }
        String smDbAddress_str = calveTroIte.getSmDbAddress();
        // Unlike the APN and coverage lines, these fields are always shown. Each raw value is
        // formatted into its label string, while onClick later copies the unformatted value.
        smDbAddress_str = getResources().getString(R.string.sm_db_address_s, smDbAddress_str);
        smDbAddress.setText(makeBold(smDbAddress_str));

        String activationCode_str = calveTroIte.getActivationCode();
        activationCode_str = getResources().getString(R.string.activation_code_s, activationCode_str);
        activationCode.setText(makeBold(activationCode_str));


        String esimId_str = calveTroIte.getEsimId();
        esimId_str = getResources().getString(R.string.esim_id_s, esimId_str);
        esimId.setText(makeBold(esimId_str));
        // The eSIM ID is written to both sections, but only the QR-section view is used for
        // copying, through smDbAddress and activationCode.
        esimIdMnuall.setText(makeBold(esimId_str));


        return view;
    }

    /**
     * Bolds from the start through the first colon. For "APN: internet", indexOf gives 3, so the
     * end is 4 and "APN:" becomes bold.
     */
    private SpannableStringBuilder makeBold(String txtContent) {
        SpannableStringBuilder boldText = new SpannableStringBuilder(txtContent);

        try {


            // With no colon, indexOf returns -1 and the end becomes 0. setSpan rejects a
            // zero-length SPAN_EXCLUSIVE_EXCLUSIVE span by throwing, the catch logs it, and the
            // text comes back without bold.
            int colonIndex = txtContent.indexOf(":") + 1;


// Make the text bold from the start up to (and including) the colon
            boldText.setSpan(new StyleSpan(Typeface.BOLD),
                    0,
                    colonIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return boldText;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // As in the coverage dialog, the title feature is dropped right after the superclass
        // creates the dialog and before any content is set.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Sets full width, content height and a transparent background, applied in onStart
            // once the dialog window exists.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in findViews. The two header taps
        // switch sections and the two detail lines copy values.
        if (v == doneBtn) {
            dismiss();
        } else if (v == manualTap) {
            goToManualTap();
        } else if (v == smDbAddress) {
            copyText("SmDbAddress", calveTroIte.getSmDbAddress());
        } else if (v == activationCode) {
            copyText("ActivationCode", calveTroIte.getActivationCode());
        } else if (v == qrTap) {
            goToQRTap();
        }
    }

    private void copyText(String title, String text) {
        // The fragment must be attached to an activity, since both the clipboard service and the
        // toast come from getActivity().
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The title is only the clip's label. The copied text is the raw value from the item, not
        // the formatted line shown on screen.
        ClipData clip = ClipData.newPlainText(title, text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getActivity(), getString(R.string.text_copied_to_clipboard), Toast.LENGTH_SHORT).show();
    }

    private void goToQRTap() {

        // Toggles the QR section and always collapses the manual one, so at most one section is
        // open. pink_arrow_close marks the open section's header and pink_arrow marks a closed
        // one.
        if (qrContainer.getVisibility() == View.VISIBLE) {
            qrContainer.setVisibility(View.GONE);
            qrTap.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.pink_arrow, 0);
        } else {
            qrContainer.setVisibility(View.VISIBLE);
            qrTap.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.pink_arrow_close, 0);
        }
        manuallyContainer.setVisibility(View.GONE);

        manualTap.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.pink_arrow, 0);
    }

    private void goToManualTap() {

        // Mirrors goToQRTap: the QR section and its arrow are reset to closed first, then the
        // manual section toggles.
        qrContainer.setVisibility(View.GONE);

        qrTap.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.pink_arrow, 0);
        if (manuallyContainer.getVisibility() == View.VISIBLE) {
            manuallyContainer.setVisibility(View.GONE);
            manualTap.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.pink_arrow, 0);
        } else {
            manuallyContainer.setVisibility(View.VISIBLE);
            manualTap.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.pink_arrow_close, 0);
        }

    }


}
