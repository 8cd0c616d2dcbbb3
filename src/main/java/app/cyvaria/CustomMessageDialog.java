/*
 * Shows a bottom-sheet message whose title, text, image, ad flag and button label come from the
 * fragment's arguments, and whose OK button logs the user out when a listener is attached.
 * onCreate copies the arguments into fields, and onCreateView applies them to the inflated views.
 * onClick takes the activity from the listener, deletes the stored account at index 0 and logs
 * out. The arguments must be set before the fragment is created, because they are read only in
 * onCreate.
 */
package app.cyvaria;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.core3.ArabicTextUtils;
import numero.profile.dialogs.OnCodeEnteredListener;
import app.ui3.BaseBottomSheetDialog;
import numero.user.profile.MyProfileActivity;

import org.linphone.LinphonePreferences;
import org.linphone.R;

public class CustomMessageDialog extends BaseBottomSheetDialog implements View.OnClickListener {
    public OnCodeEnteredListener listener;
    public Button okButton;
    public ImageView image;
    public TextView title, message;
    public FrameLayout adView;

    /**
     * Read with a default of false, so it is false when the key is absent.
     */
    public boolean hasAd;
    /**
     * Drawable resource ID; zero or less hides the image view.
     */
    public int img;
    public String titleText;
    public String msg;
    public String buttontext;

    public CustomMessageDialog() {
    }

    @Override
    public void onClick(View view) {
        if (view == okButton) {
            if (listener != null) {
                // Taken from the listener before logout so the logout call has an activity to work
                // with.
                MyProfileActivity activity = listener.activity;
                // Remove the stored account before leaving the profile
                LinphonePreferences preferences = LinphonePreferences.instance();
                try {
                    // A failed deletion is printed and ignored, so logout still goes ahead.
                    preferences.deleteAccount(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ArabicTextUtils.logout(activity);
            }
            // Runs whether or not a listener is attached, so the OK button always closes the
            // sheet.
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            titleText = getArguments().getString("title");
            msg = getArguments().getString("msg");
            // getInt returns 0 when the key is missing, and onCreateView treats 0 as no image.
            img = getArguments().getInt("ARG_withImage");
            hasAd = getArguments().getBoolean("hasAd", false);

            buttontext = getArguments().getString("btntxt");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.custom_message_dialog, container, false);

        image = v.findViewById(R.id.img);
        title = v.findViewById(sg.bigo.ads.R.id.title);
        message = v.findViewById(sg.bigo.ads.R.id.text);
        okButton = v.findViewById(R.id.dialogButtonOK);
        okButton.setOnClickListener(this);
        adView = (FrameLayout) v.findViewById(R.id.native_add);

        adView.setVisibility(View.GONE);

        // The button background and custom label are applied only when a non-empty title is
        // present; with no title the button keeps its layout defaults.
        if (titleText != null && !titleText.isEmpty()) {
            this.title.setText(titleText);
            this.title.setVisibility(View.VISIBLE);
            okButton.setBackgroundResource(R.drawable.confirm_btn_bg);

            if (buttontext != null && !buttontext.isEmpty()) {
                okButton.setText(buttontext);

            }

        } else {
            this.title.setVisibility(View.GONE);
        }
        if (img > 0) image.setVisibility(View.VISIBLE);
        else
            image.setVisibility(View.GONE);

        // Called even when img is 0, in which case the drawable is cleared and the view is already
        // hidden.
        image.setImageResource(img);
        // msg is null when no "msg" argument was given, and the text view then shows empty text.
        message.setText(msg);
        if (!hasAd) {
            adView.setVisibility(View.GONE);

        }

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);

    }

    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, getClass().getSimpleName());
    }

}
