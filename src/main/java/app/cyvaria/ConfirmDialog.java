/*
 * A one-button message sheet. Its two factories both funnel into create, which packs every text
 * into the arguments. onCreateView hides the title when it is empty, shows the image only for a
 * positive resource id, and replaces the button text only when one was given. The confirmed flag
 * links the button to onDismiss: pressing the button sets it before dismissing, so the dismiss
 * action fires only when the sheet closes some other way.
 */
package app.cyvaria;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.ui3.BaseBottomSheetDialog;

import org.linphone.R;

/**
 * Bottom sheet with an optional image, a title, a message and one button that closes it. The
 * texts travel in the arguments so they survive re-creation.
 */
public class ConfirmDialog extends BaseBottomSheetDialog implements View.OnClickListener {
    private Button okButton;
    public CalveTroListener actionListener;
    /** Told when the button is pressed, and when the sheet is dismissed otherwise. */
    public BundleActionCallback confirmAction, dismissAction;
    /** Told when the button is pressed, like confirmAction. */
    public BundleActionCallback listener;
    /**
     * Lets onDismiss tell a close caused by the button from any other close.
     */
    private boolean confirmed;

    public static ConfirmDialog newInstance(int img, String title, String msg, boolean hasAd) {
        return create(img, title, msg, hasAd, null);
    }

    /**
     * Gives the button its own text; newInstance passes null instead, which keeps the layout's
     * label.
     */
    public static ConfirmDialog newInstanceWithButton(int img, String title, String msg, String buttonText) {
        return create(img, title, msg, false, buttonText);
    }

    private static ConfirmDialog create(int img, String title, String msg, boolean hasAd, String buttonText) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", msg);
        args.putInt("ARG_withImage", img);
        args.putBoolean("hasAd", hasAd);
        args.putString("btntxt", buttonText);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.custom_message_dialog, container, false);
        Bundle args = requireArguments();
        ImageView image = v.findViewById(R.id.img);
        TextView title = v.findViewById(R.id.title);
        TextView message = v.findViewById(R.id.text);
        okButton = v.findViewById(R.id.dialogButtonOK);
        okButton.setOnClickListener(this);
        // The ad networks never fill, so the ad slot stays hidden.
        v.findViewById(R.id.native_add).setVisibility(View.GONE);

        String titleText = args.getString("title");
        title.setVisibility(titleText == null || titleText.isEmpty() ? View.GONE : View.VISIBLE);
        title.setText(titleText);
        message.setText(args.getString("msg"));
        int img = args.getInt("ARG_withImage");
        // Zero, the value when no image was given, hides the image view.
        image.setVisibility(img > 0 ? View.VISIBLE : View.GONE);
        if (img > 0) {
            image.setImageResource(img);
        }
        String buttonText = args.getString("btntxt");
        if (buttonText != null && !buttonText.isEmpty()) {
            okButton.setText(buttonText);
        }
        return v;
    }

    @Override
    public void onClick(View view) {
        if (view == okButton) {
            // The flag is set before dismiss so onDismiss sees the press. The callbacks then run
            // in order actionListener, confirmAction, listener, and each may be null.
            confirmed = true;
            dismiss();
            if (actionListener != null) actionListener.openCalveTro();
            if (confirmAction != null) confirmAction.onAction();
            if (listener != null) listener.onAction();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a close that did not come from the button triggers dismissAction.
        if (!confirmed && dismissAction != null) dismissAction.onAction();
    }

    public void show(FragmentManager fragmentManager) {
        // The tag is the simple class name.
        show(fragmentManager, getClass().getSimpleName());
    }
}
