/*
 * Shows a confirmation dialog for a phone number and reports which of its two buttons the user
 * pressed. newInstance stores the number and a second message in the fragment arguments, onCreate
 * reads them back, and onCreateView fills the inflated layout with them. onCreateDialog and
 * onStart shape the window: no title bar, full width, content height and a transparent background.
 * Each button click calls the OnActionClickListener if one was set, then dismisses the dialog.
 */
package numero.assistant.auth;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import numero.base.BaseDialogFragment;

import org.linphone.R;

public class ConfirmMobileDialog extends BaseDialogFragment implements View.OnClickListener {


    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them; both
     * sides must use the same keys.
     */
    private static String ARG_UserNumber = "uuNumber";
    private static String ARG_Msg = "msg";
    private Button confirmBtn;
    private Button editBtn;
    private TextView userNumberTV;
    private TextView title;
    private String userNumber;
    private TextView msg2;

    /**
     * Starts empty, so the second message shows blank when the fragment has no arguments at all.
     */
    private String msgTxt = "";


    /**
     * Kept only in this field; it is set through setOnActionClickListener and may stay null.
     */
    private OnActionClickListener onActionClickListener;

    public ConfirmMobileDialog() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ConfirmMobileDialog.
     */
    public static ConfirmMobileDialog newInstance(String param1, String param2) {
        ConfirmMobileDialog fragment = new ConfirmMobileDialog();
        Bundle args = new Bundle();
        // param1 becomes the number formatted into the first message, and param2 the text of the
        // second message view.
        args.putString(ARG_UserNumber, param1);
        args.putString(ARG_Msg, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, userNumber stays null and msgTxt keeps its empty default.
        if (getArguments() != null) {
            userNumber = getArguments().getString(ARG_UserNumber);
            msgTxt = getArguments().getString(ARG_Msg);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.mobile_confirmation_dialog_2, container, false);
        // initView must run first because it binds the view fields that the lines below use and
        // attaches the click listener.
        initView(v);
        userNumberTV.setText(getString(R.string.confirm_no_msg_1, userNumber));
        userNumberTV.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
        msg2.setText(msgTxt);
        String editTxt = confirmBtn.getText().toString();
        // Recases the confirm button label to sentence case, so "CONFIRM" becomes "Confirm". The
        // label needs at least one character, or substring throws.
        editTxt = editTxt.substring(0, 1).toUpperCase() + editTxt.substring(1).toLowerCase();
        confirmBtn.setText(editTxt);

        return v;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Requested here, before the fragment's view becomes the dialog content, because
        // requestFeature is rejected once content has been set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onStart because the dialog window exists by then. Full width and content
            // height override the default dialog size, and the transparent background lets the
            // layout's own background show.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onClick(View v) {

        // Buttons are matched by identity against the fields bound in initView. The listener runs
        // before dismiss, and the dialog is dismissed even when no listener is set.
        if (v == confirmBtn) {
            if (getOnActionClickListener() != null)
                getOnActionClickListener().onConfirmClicked();
            dismiss();
        } else if (v == editBtn) {
            if (getOnActionClickListener() != null)
                getOnActionClickListener().onEditClicked();
            dismiss();
        }
    }

    /**
     * Exactly one of these methods is called for each button press, the one that matches the
     * button.
     */
    public static interface OnActionClickListener {
        void onEditClicked();

        void onConfirmClicked();
    }


    public OnActionClickListener getOnActionClickListener() {
        return onActionClickListener;
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    /**
     * Binds the views by id and routes clicks on both buttons to this fragment's onClick.
     */
    private void initView(View v) {
        title = v.findViewById(R.id.title);
        editBtn = v.findViewById(R.id.edit_btn);
        confirmBtn = v.findViewById(R.id.confirm_btn);
        userNumberTV = v.findViewById(R.id.msg);
        msg2 = v.findViewById(R.id.msg2);

        editBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }


}
