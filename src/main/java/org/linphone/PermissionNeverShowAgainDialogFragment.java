/*
 * Shows a bottom-sheet dialog with an optional title, message, image and action button, plus a
 * close control. Factory methods pack these options into the fragment arguments, and onCreate
 * unpacks them. onCreateView then shows or hides each view according to those values. Both the
 * action button and the close control notify an optional OnBtnClickListener and then dismiss the
 * sheet. The title, message and image are kept in static fields, so they hold whatever the most
 * recently created instance read.
 */
package org.linphone;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.ui3.BaseBottomSheetDialog;

public class PermissionNeverShowAgainDialogFragment extends BaseBottomSheetDialog implements View.OnClickListener {
    /**
     * These keys are used both for writing the arguments in newInstance and for reading them in
     * onCreate, so the two must stay in step.
     */
    private static String TAG_BtnTxt = "btnTxt";
    private static String TAG_Img = "img";
    private static String TAG_Msg = "msge";
    private static String TAG_ShowBtn = "show";
    private static String TAG_Title = "titel";
    /**
     * Static, so the values are shared by all instances: onCreate overwrites them and onCreateView
     * reads them back.
     */
    private static int imgRes;
    private static String msgValue;
    private static String titleValue;
    private Button btn;
    private String btnTxt;
    private View closeBtn;
    private ImageView img;
    private TextView msg;
    private OnBtnClickListener onBtnClickListener;
    private boolean showBtn;
    private TextView title;

    public interface OnBtnClickListener {
        void OnBtnClicked();

        /**
         * Has an empty default body, so an implementer needs to supply only OnBtnClicked.
         */
        default void OnCloseClicked() {
        }
    }

    public static PermissionNeverShowAgainDialogFragment newInstance() {
        return newInstance(true);
    }

    public static PermissionNeverShowAgainDialogFragment newInstance(boolean showButton) {
        // A null title and message hide those views, image 0 hides the image, and a null button
        // text keeps the layout's own label.
        return newInstance(null, null, 0, null, showButton);
    }

    public static PermissionNeverShowAgainDialogFragment newInstance(String title, String message) {
        return newInstance(title, message, 0, null, true);
    }

    public static PermissionNeverShowAgainDialogFragment newInstance(String title, String message, int imageRes) {
        return newInstance(title, message, imageRes, null, true);
    }

    /**
     * Every other factory ends here. The listener is not part of the arguments and must be set
     * through setOnBtnClickListener.
     */
    public static PermissionNeverShowAgainDialogFragment newInstance(String title, String message, int imageRes, String buttonText, boolean showButton) {
        PermissionNeverShowAgainDialogFragment permissionNeverShowAgainDialogFragment = new PermissionNeverShowAgainDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(TAG_ShowBtn, showButton);
        bundle.putString(TAG_Title, title);
        bundle.putString(TAG_Msg, message);
        bundle.putInt(TAG_Img, imageRes);
        bundle.putInt(TAG_Img, imageRes);
        bundle.putString(TAG_BtnTxt, buttonText);
        permissionNeverShowAgainDialogFragment.setArguments(bundle);
        return permissionNeverShowAgainDialogFragment;
    }

    /**
     * Both the button and the close control route to this fragment's onClick, which tells them
     * apart by identity.
     */
    private void initView(View view) {
        this.title = (TextView) view.findViewById(R.id.title);
        this.msg = (TextView) view.findViewById(R.id.msg);
        this.closeBtn = view.findViewById(R.id.close_btn);
        this.img = (ImageView) view.findViewById(R.id.img);
        this.btn = (Button) view.findViewById(R.id.btn);
        this.btn.setOnClickListener(this);
        this.closeBtn.setOnClickListener(this);
    }

    public static PermissionNeverShowAgainDialogFragment newInstanceWithoutBtn() {
        return newInstance(false);
    }

    public OnBtnClickListener getOnBtnClickListener() {
        return this.onBtnClickListener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The listener is optional. Without one, either control still dismisses the sheet, and
        // close notifies through OnCloseClicked while the button notifies through OnBtnClicked.
        if (view == this.closeBtn) {
            if (getOnBtnClickListener() != null) {
                getOnBtnClickListener().OnCloseClicked();
            }
            dismiss();
        } else if (view == this.btn) {
            if (getOnBtnClickListener() != null) {
                getOnBtnClickListener().OnBtnClicked();
            }
            dismiss();
        }
    }

    @Override // app.ui3.BaseBottomSheetDialog, androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, showBtn stays false and the static title, message and image keep
        // their earlier values.
        if (getArguments() != null) {
            this.showBtn = getArguments().getBoolean(TAG_ShowBtn);
            titleValue = getArguments().getString(TAG_Title);
            msgValue = getArguments().getString(TAG_Msg);
            imgRes = getArguments().getInt(TAG_Img);
            this.btnTxt = getArguments().getString(TAG_BtnTxt);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // Removes the window's title area so that only the inflated layout is shown.
        onCreateDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return onCreateDialog;
    }

    @Override // app.ui3.BaseBottomSheetDialog, androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_permission_never_show_dialog, viewGroup, false);
        initView(inflate);
        // showBtn defaults to true in all but the no-button factories; GONE also removes the
        // button from the layout.
        if (this.showBtn) {
            this.btn.setVisibility(View.VISIBLE);
        } else {
            this.btn.setVisibility(View.GONE);
        }
        // Only a positive resource id shows the image; for example, the default 0 hides it.
        if (imgRes > 0) {
            this.img.setVisibility(View.VISIBLE);
            this.img.setImageResource(imgRes);
        } else {
            this.img.setVisibility(View.GONE);
        }
        // A null or empty title hides the view instead of showing blank text; the message is
        // handled the same way below.
        if (titleValue == null || titleValue.isEmpty()) {
            this.title.setVisibility(View.GONE);
        } else {
            this.title.setVisibility(View.VISIBLE);
            this.title.setText("" + titleValue);
        }
        if (msgValue == null || msgValue.isEmpty()) {
            this.msg.setVisibility(View.GONE);
        } else {
            this.msg.setVisibility(View.VISIBLE);
            this.msg.setText("" + msgValue);
        }
        String buttonText = this.btnTxt;
        // A null or empty button text leaves the label defined in the layout in place.
        if (buttonText != null && !buttonText.isEmpty()) {
            this.btn.setText(this.btnTxt);
        }
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        // Held only in a field, so an instance the system recreates starts with no listener until
        // one is set again.
        this.onBtnClickListener = onBtnClickListener;
    }

    public void show(@NonNull FragmentManager fragmentManager) {
        // Shown under its simple class name, "PermissionNeverShowAgainDialogFragment", as the tag.
        super.show(fragmentManager, getClass().getSimpleName());
    }
}
