/*
 * Shows the email-verification step. The profile's email is displayed with the second half of its
 * local part masked, and the resend button starts a background profile request. showResendDialog
 * is static and skips showing when the activity is finishing.
 */
package app.survey;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import numero.app.util.MultiRoleHandler;
import app.esim.task.ProfileHandler;
import surveyapi.UserSession;
import textutil.OfferFormatter;

import org.json.JSONObject;
import org.linphone.R;

import obroro.offerwall.DialogButtonListener;

public class VerifyEmailFragment extends BaseQuestionFragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.obroro_fragment_verify_email, container, false);
        TextView emailText = root.findViewById(R.id.email_text);
        Button resendButton = root.findViewById(R.id.resend_email);
        resendButton.setOnClickListener(this);

        // If the profile JSON has no "email" key, the exception is logged and email stays null, so
        // nothing is shown.
        JSONObject obj = UserSession.getProfile().getProfileJSON(getContext());

        String email = null;
        try {
            email = obj.get("email").toString();

        } catch (Exception ex) {
            String err = "Exception " + ex;
            Log.d(logTag, err);
        }

        if (email != null && !email.isEmpty()) {

            StringBuilder str = new StringBuilder("");

            // An address without "@" is shown unmasked.
            if (email.indexOf("@") != -1) {
                int firstPartEndIndex = email.indexOf("@");
                String firstPart = email.substring(0, firstPartEndIndex);
                String lastPart = email.substring(firstPartEndIndex, email.length());
                // Keeps the first half of the local part, rounded down, and puts one asterisk in
                // place of each remaining character. For example, the local part "abcde" has
                // length 5, so "ab" is kept and "ab***" is shown, followed by the unchanged "@"
                // and domain.
                int start = firstPart.length() / 2;
                String display = firstPart.substring(0, firstPart.length() / 2);
                for (int i = start; i < firstPart.length(); i++) {
                    display += "*";
                }
                display += lastPart;
                email = display;

            }

            OfferFormatter.appendAndShow(str, email, emailText);
        }

        return root;
    }

    // Click listener for the resend email button
    @Override
    public void onClick(View view) {
        UserSession userSession = UserSession.getInstance();
        Context context = this.getContext();
        // These three UserSession static values go to ProfileHandler in this order, together with
        // a MultiRoleHandler for this fragment and the value 0.
        String apiKey = UserSession.apiKey;
        String apiSecret = UserSession.apiSecret;
        String obroroKey = UserSession.appSecret;
        MultiRoleHandler listener = new MultiRoleHandler(this, 16);

        // The request runs on a new thread. The handler is bound to the main looper, so anything
        // posted through it runs on the UI thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new ProfileHandler(userSession,
                apiKey, apiSecret, obroroKey,
                mainHandler, listener, 0))
                .start();
    }

    // Shows the resend dialog with the given message.
    public static void showResendDialog(VerifyEmailFragment verifyEmailFragment, String emailContent) {
        String title = "Resend Email";
        String message = emailContent;
        androidx.appcompat.app.j_2 builder;
        builder = new androidx.appcompat.app.j_2(verifyEmailFragment.getContext());


        builder.a.f = message;
        builder.setTitle(title);
        builder.setPositiveButton(R.string.ok, new DialogButtonListener(6));
        Dialog dialog = builder.create();
        // Showing a dialog for an activity that is finishing can fail because its window is going
        // away, so the dialog is shown only otherwise.
        if (!verifyEmailFragment.getActivity().isFinishing()) {
            dialog.show();
        }
    }
}
