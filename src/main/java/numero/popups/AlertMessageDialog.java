/*
 * Shows a full-width alert with an optional title, an optional image, a message and, on request, a
 * native ad, and closes on the close or OK button. The factory packs the title, message, image
 * resource id and ad flag into the arguments bundle. onCreate unpacks them into fields, and
 * onCreateView binds them to the views that initView looks up. The OK listener is held only in a
 * field and is set on the fragment after creation. When ads are on, the AdMob object made in
 * initNativeAd lives until onDismiss destroys it.
 */
package numero.popups;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import numero.ads.MyNativeAd;
import numero.ads.networks.AdMob;
import numero.base.BaseDialogFragment;
import numero.coins.notification.NotificationNativeAdViewHolder;

import org.linphone.R;

public class AlertMessageDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Keys under which newInstance stores each value and onCreate reads it back; both sides must
     * use the same key.
     */
    private static String ARG_title = "title";
    private static String ARG_msg = "msg";
    private static String ARG_withImage = "ARG_withImage";
    private static String ARG_HasAd = "hasAd";
    private TextView titleTv,textTv;
    private Button ok;
    private String title,msg;
    /**
     * Drawable resource id for the image; zero or less hides the image view.
     */
    private int withImage;
    private boolean hasAd;
    private ImageView img,close_btn;
    private OnOkClickListener onOkClickListener;
    private FrameLayout nativeAdd;
    /**
     * Created only when hasAd is true, so onDismiss checks it for null before destroying it.
     */
    private AdMob adMob;

    public AlertMessageDialog() {
    }


    /**
     * withImage is a drawable resource id, or 0 for no image. The OK listener isn't passed here;
     * set it with setOnOkClickListener on the returned fragment.
     */
    public static AlertMessageDialog newInstance(String title, String msg,int withImage,boolean hasAd) {
        AlertMessageDialog fragment = new AlertMessageDialog();
        Bundle args = new Bundle();
        args.putString(ARG_title,title);
        args.putString(ARG_msg, msg);
        args.putInt(ARG_withImage, withImage);
        args.putBoolean(ARG_HasAd, hasAd);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults (null strings, image 0, no ad), so the
        // view shows no title, no image and no ad.
        if (getArguments() != null) {
            title = getArguments().getString(ARG_title);
            msg = getArguments().getString(ARG_msg);
            withImage = getArguments().getInt(ARG_withImage);
            hasAd = getArguments().getBoolean(ARG_HasAd);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Get view from Layout
        View view = inflater.inflate(R.layout.custom_alert, container, false);

        // Must run first, because it fills the view fields used below and hides the ad container
        // by default.
        initView(view);


        // If title is empty => hide it
        if (title == null || title.isEmpty()) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
            // Only a titled alert gets the green OK background; an untitled one keeps the layout's
            // button style. For example, title "Saved" shows the title and turns OK green, while
            // title "" hides the title and leaves OK as it was.
            ok.setBackgroundResource(R.drawable.resizable_assistant_button_green_3);
        }

        if (withImage > 0) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }
        // Runs even when withImage is 0, in which case the image view has already been hidden.
        img.setImageResource(withImage);

        textTv.setText(msg);

        if(hasAd){
            // The ad container stays hidden until the ad callback reaches showNativeAd.
            initNativeAd();
        }else{
            nativeAdd.setVisibility(View.GONE);
        }
        return view;
    }




    private void initView(View view) {
        img = view.findViewById(R.id.img);
        titleTv = view.findViewById(R.id.title);
        textTv = view.findViewById(R.id.text);
        ok = view.findViewById(R.id.dialogButtonOK);
        ok.setOnClickListener(this);
        close_btn = view.findViewById(R.id.close_btn);
        close_btn.setOnClickListener(this);
        this.nativeAdd = view.findViewById(R.id.native_add);
        this.nativeAdd.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if(v == close_btn){
            dismiss();
        }else if(v == ok){
            // If the listener throws, the exception is printed and dismiss is skipped, so the
            // dialog stays open.
            try {
                if(getOnOkClickListener()!=null){
                    getOnOkClickListener().onOkClicked();
                }
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public AlertMessageDialog.OnOkClickListener getOnOkClickListener() {
        return onOkClickListener;
    }

    public void setOnOkClickListener(AlertMessageDialog.OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature has to come before the dialog's content is set, so it is done here,
        // before the fragment's view is attached.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null){
            // Full width and content height with a transparent window background, so the layout's
            // own shape is what shows on screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }


    public interface OnOkClickListener{
        void onOkClicked();
    }

    /**
     * Makes the ad container visible and binds the loaded ad into the fragment's root view through
     * the view holder, which needs getView() to be non-null.
     */
    public void showNativeAd(MyNativeAd nativeAd) {
        nativeAdd.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        NotificationNativeAdViewHolder adViewHolder = new NotificationNativeAdViewHolder(getView(), inflater);
        adViewHolder.initUnifiedNativeAdWithView(nativeAd.getNativeAd());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // adMob is null when the dialog was built without an ad.
        if (adMob!=null){
            adMob.destroy();
        }
    }

    private void initNativeAd() {
        adMob = new AdMob(getActivity());
        // The callback can arrive after the dialog has closed. isVisible() limits the ad to a
        // dialog still on screen, and a null ad is ignored.
        adMob.initNativeAds(ad -> {
            if(ad!=null && isVisible()){
                showNativeAd(ad);
            }
        });
    }
}
