/*
 * Shows a dialog with no title bar that asks for an email address, checks it and hands it to a
 * listener. onCreateView inflates the layout, and initView wires the close and OK buttons to
 * onClick, which either dismisses the dialog or calls sendEmail. sendEmail checks the text with
 * StaticMethods.isEmailCorrect and shows an inline error when the check fails. Otherwise it
 * reports the address to OnOkBtnClickedListener and dismisses. The listener is set from outside
 * through the setter or the public field; without one, valid input still closes the dialog.
 */
package numero.velnovan.recharge.credit_offers;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import numero.base.BaseDialogFragment;
import numero.util.StaticMethods;

import org.linphone.R;

public class AddEmailBundleFragmentDialog extends BaseDialogFragment implements View .OnClickListener{
    public OnOkBtnClickedListener onOkBtnClickedListener ;
    private EditText email;

    private Button okBtn ;
    private ImageView closeBtn;

    private TextView title ;
    private TextView error;


    /**
     * Creates the dialog with an empty arguments bundle; no values are passed through it.
     */
    public static AddEmailBundleFragmentDialog newInstance() {

        AddEmailBundleFragmentDialog fragment = new AddEmailBundleFragmentDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public AddEmailBundleFragmentDialog() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_email_bundle, container, false);
        initView(view);
        return view ;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The platform only accepts window features before content is added, so the title bar is
        // removed here while the dialog is being created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog ;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null){
            // Stretches the window to full width with content height and makes its background
            // transparent so the layout's own background shows; this runs in onStart, once the
            // dialog's window exists.
            dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }


    public OnOkBtnClickedListener getOnOkBtnClickedListener() {
        return onOkBtnClickedListener;
    }
    public void setOnOkBtnClickedListener(OnOkBtnClickedListener onOkBtnClickedListener) {
        this.onOkBtnClickedListener = onOkBtnClickedListener;
    }

    @Override
    public void onClick(View view) {
        if (view == closeBtn){
            dismiss();
        }else if (view == okBtn){
            sendEmail();
        }
    }

    public void sendEmail() {
        String emailS = email.getText().toString();
        // The empty case is tested first, so its message wins: an empty field shows
        // enter_your_email, while text that fails isEmailCorrect shows invalid_email.
        if (emailS.isEmpty() || !StaticMethods.isEmailCorrect(emailS)) {
            error.setVisibility(View.VISIBLE);
            if (emailS.isEmpty()) {
                error.setText(R.string.enter_your_email);
            } else if (!StaticMethods.isEmailCorrect(emailS)) {
                error.setText(R.string.invalid_email);
            }
        } else {
            if (getOnOkBtnClickedListener() != null){
                getOnOkBtnClickedListener().onOkClicked(emailS);
            }
            dismiss();
        }
    }


    private void initView(View view) {
        closeBtn = (ImageView) view.findViewById(R.id.close_btn);
        title  =(TextView)view.findViewById(R.id.title);
        email = (EditText) view.findViewById(R.id.email);
        okBtn = (Button) view.findViewById(R.id.ok_btn);
        error = (TextView) view.findViewById(R.id.error);
        error.setVisibility(View.GONE);
        okBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
    }

    public  interface OnOkBtnClickedListener {
        void onOkClicked(String email);
    }
}
