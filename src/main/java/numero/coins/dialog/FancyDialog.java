/*
 * Shows a modal dialog with a GIF image, an optional title and message, an OK button, an optional
 * cancel button, and a hidden slot that fills with a native ad once one loads. Builder.build
 * passes the texts and image id through newInstance into the argument bundle, attaches the two
 * listeners and shows the dialog. onCreate reads the bundle back, and onCreateView applies it to
 * the views and starts the ad load. Either button runs its listener, if one is set, and then
 * dismisses the dialog; dismissing destroys the ad loader. The listeners are held only in fields,
 * not in the bundle, so a fragment the system recreates from its arguments starts with both unset.
 */
package numero.coins.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import numero.ads.MyNativeAd;
import numero.ads.networks.AdMob;
import numero.base.BaseActivity;
import numero.base.BaseDialogFragment;
import numero.coins.notification.NotificationNativeAdViewHolder;

import org.linphone.R;

import pl.droidsonroids.gif.GifImageView;

public class FancyDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them; if the
     * two sides stop matching, the values come back as null or 0.
     */
    private static String ARG_cancelBtnText = "cancelBtnText";
    private static String ARG_okBtnTxt = "okBtnTxt";
    private static String ARG_msgValue = "msgValue";
    private static String ARG_titleValue = "titleValue";
    private static String ARG_imgRes = "imgRes";
    private String cancelBtnText;
    private String okBtnTxt;
    private String msgValue;
    private String titleValue;
    /**
     * Drawable id for the GIF view; stays 0 when no arguments were supplied.
     */
    private  int imgRes;

    private GifImageView img;
    private TextView title;
    private TextView msg;
    private Button okBtn;
    private Button cancel;
    /**
     * Slot for the ad: initView hides it, and only showNativeAd makes it visible again.
     */
    private FrameLayout nativeAdd;
    /**
     * Kept so that onDismiss can destroy the loader that initNativeAd creates; it stays null until
     * onCreateView has run.
     */
    private AdMob adMob;

    public OnOkClickListener onOkClickListener;
    public OnCancelClickListener onCancelClickListener;

    /**
     * Storing every value in the arguments bundle lets it survive recreation; setCancelable(false)
     * means back presses and outside taps do not close the dialog, so only the two buttons do.
     */
    public static FancyDialog newInstance(int imgRes,String titleValue, String msgValue, String okBtnTxt, String cancelBtnText) {
        FancyDialog fragment = new FancyDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_imgRes, imgRes);
        args.putString(ARG_titleValue, titleValue);
        args.putString(ARG_msgValue, msgValue);
        args.putString(ARG_okBtnTxt, okBtnTxt);
        args.putString(ARG_cancelBtnText, cancelBtnText);
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }


    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity against the two button fields, which both use this
        // same listener from initView; the callback runs before dismiss, while the dialog is still
        // attached.
        if (v== cancel)
        {
            if (onCancelClickListener!=null)
                onCancelClickListener.onCancelClicked();

            dismiss();
        }else if (v==okBtn){

            if (onOkClickListener!=null)
                onOkClickListener.onOkClicked();
            dismiss();
        }
    }

    public FancyDialog() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor instead of
        // newInstance; the fields then keep their defaults, which are null texts and image id 0.
        if (getArguments() != null) {
            imgRes = getArguments().getInt(ARG_imgRes);
            titleValue =getArguments().getString(ARG_titleValue);
            msgValue = getArguments().getString(ARG_msgValue);
            okBtnTxt = getArguments().getString(ARG_okBtnTxt);
            cancelBtnText = getArguments().getString(ARG_cancelBtnText);
        }
    }

    /**
     * Passes the whole fragment view to the view holder, which binds the ad into it; getView() is
     * non-null only after onCreateView has returned.
     */
    public void showNativeAd(MyNativeAd nativeAd) {
        nativeAdd.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        NotificationNativeAdViewHolder viewHolder= new NotificationNativeAdViewHolder(getView(),inflater);
        viewHolder.initUnifiedNativeAdWithView(nativeAd.getNativeAd());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // adMob is still null if the dialog is dismissed before its view was created.
        if (adMob!=null)adMob.destroy();
    }

    private void initNativeAd() {
        adMob = new AdMob(getActivity());
        // The callback can arrive late or with no ad: null means nothing loaded, and the isVisible
        // check skips binding once the dialog is hidden or gone.
        adMob.initNativeAds(nativeAd -> {
            if (nativeAd==null)return;
            if (!isVisible())return;
            showNativeAd(nativeAd);
        });

    }

    /**
     * These setters are private; Builder.build reaches them because a nested class can use its
     * outer class's private members.
     */
    private void setonOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    private void setonCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before any content is added to the window; onCreateDialog runs
        // before the view from onCreateView is attached, so the call is in time here.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fancy_drialg, container, false);
        // initView must run first, because the ad callback and every line below use the view
        // fields it fills.
        initView(view);
        initNativeAd();

        img.setImageResource(imgRes);
        // A null or empty title is set to GONE so it takes no space; the message below follows the
        // same rule.
        if (titleValue == null || titleValue.isEmpty()) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText("" + titleValue);
        }
        if (msgValue == null || msgValue.isEmpty()) {
            msg.setVisibility(View.GONE);
        } else {
            msg.setVisibility(View.VISIBLE);
            msg.setText("" + msgValue);
        }
        // The OK button is always shown; with a null okBtnTxt the concatenation yields the text
        // "null".
        okBtn.setText("" + okBtnTxt);

        // The cancel button appears only with non-empty text, so a dialog built without
        // setCancelBtnText has a single button.
        if (cancelBtnText!= null && !cancelBtnText.isEmpty()){
            cancel.setVisibility(View.VISIBLE);
            cancel.setText("" + cancelBtnText);
        }
        else {
            cancel.setVisibility(View.GONE);
        }


        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame; this is done in onStart because the dialog window exists by
            // then.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void initView(View view) {
        img= view.findViewById(R.id.img);
        title=view.findViewById(R.id.title);
        msg=view.findViewById(R.id.msg);
        okBtn=view.findViewById(R.id.ok_btn);
        cancel=view.findViewById(R.id.cancel);
        okBtn.setOnClickListener(this);
        cancel.setOnClickListener(this);
        nativeAdd=view.findViewById(R.id.native_add);
        nativeAdd.setVisibility(View.GONE);

    }

    public interface OnOkClickListener {
        void onOkClicked();
    }

    public interface OnCancelClickListener {
        void onCancelClicked();
    }


    /**
     * Collects the optional texts, image id and listeners; build() creates and shows the dialog in
     * one step and returns nothing, so the caller keeps no reference to it.
     */
    public static class Builder {
        private final BaseActivity activity;
        private String title;
        private String message;
        private String okBtnText;
        private String cancelBtnText;
        private OnOkClickListener onOkClickListener;
        private OnCancelClickListener onCancelClickListener;
        /**
         * Defaults to 0 when setGifResource is never called.
         */
        int gifImageResource;

        public Builder(BaseActivity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setOkBtnText(String okBtnText) {
            this.okBtnText = okBtnText;
            return this;
        }
        public Builder setCancelBtnText(String cancelBtnText) {
            this.cancelBtnText = cancelBtnText;
            return this;
        }

        public Builder setOnOkClickListener(OnOkClickListener onOkClickListener) {
            this.onOkClickListener = onOkClickListener;
            return this;
        }

        public Builder setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
            this.onCancelClickListener = onCancelClickListener;
            return this;
        }

        public Builder setGifResource(@DrawableRes int resId) {
            this.gifImageResource = resId;
            return this;
        }


        public void build() {
            FancyDialog dialog = FancyDialog.newInstance(gifImageResource,title, message, okBtnText,cancelBtnText);
            dialog.setonOkClickListener(onOkClickListener);
            dialog.setonCancelClickListener(onCancelClickListener);
            // Shows the dialog under the tag "activity" through a fragment transaction; calling
            // this after the activity has saved its state throws IllegalStateException.
            dialog.show(activity.getSupportFragmentManager(), "activity");
        }


    }

}
