/*
 * Shows a non-cancelable dialog with a title, a message and a close button, taking its text from
 * fragment arguments. While building the view it requests a native ad from AdMob. The callback
 * fills the hidden ad container only if an ad arrived and the dialog is still visible. Dismissing
 * the dialog destroys that AdMob instance.
 */
package numero.coins.surprisebox;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import numero.ads.MyNativeAd;
import numero.ads.networks.AdMob;
import numero.base.BaseDialogFragment;
import numero.coins.notification.NotificationNativeAdViewHolder;

import org.linphone.R;

public class  SurpriseBoxDialog extends BaseDialogFragment implements View.OnClickListener {

    private static String ARG_Title = "title";
    private static String ARG_Msg = "mag";

    private ImageView closeBtn;
    private String titelVal;
    private String msgVal;
    private FrameLayout nativeAdd;
    private TextView title;
    private TextView msg2;
    private AdMob adMob;

    public static SurpriseBoxDialog newInstance(String title, String msg) {
        SurpriseBoxDialog f = new SurpriseBoxDialog();
        // Because the dialog is not cancelable, back presses and outside taps do not close it; the
        // close button dismisses it.
        f.setCancelable(false);
        Bundle b = new Bundle();
        b.putString(ARG_Title, title);
        b.putString(ARG_Msg, msg);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            titelVal = getArguments().getString(ARG_Title);
            msgVal = getArguments().getString(ARG_Msg);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_surprise_box, container, false);
        // initView must run first, because the ad callback and the two setText calls below rely on
        // the views it finds.
        initView(view);
        initNativeAd();

        title.setText(titelVal);
        msg2.setText(msgVal);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // hide to default title for Dialog
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Makes the window full width and sized to its content, over a transparent background
            // so only the layout's own drawing shows.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void initView(View view) {
        closeBtn = view.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(this);
        title = view.findViewById(R.id.title);
        msg2 = view.findViewById(R.id.msg_2);
        nativeAdd = view.findViewById(R.id.native_add);
        nativeAdd.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (closeBtn == v) {
            dismiss();
        }
    }

    public void showNativeAd(MyNativeAd ad) {

        nativeAdd.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // getView() is the inflated dialog layout, and the holder places the ad inside it. This
        // needs onCreateView to have returned, which the isVisible check in initNativeAd ensures.
        new NotificationNativeAdViewHolder(getView(), inflater).initUnifiedNativeAdWithView(ad.getNativeAd());

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // adMob is null only if dismissal happens before onCreateView has run.
        if (adMob != null)
            adMob.destroy();
    }

    private void initNativeAd() {
        adMob = new AdMob(getActivity());
        // A null ad, or a dialog that is no longer visible, means the result is dropped.
        adMob.initNativeAds(ad -> {
            if (ad != null && isVisible()) {
                showNativeAd(ad);
            }
        });
    }
}
