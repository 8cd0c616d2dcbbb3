/*
 * Shows a confirmation dialog with an optional title, a message, and confirm and cancel buttons
 * whose labels come from the caller. Both factories store the texts in the arguments bundle and
 * attach the OnActionsClickLister directly to the fragment field. onCreate reads the texts back,
 * and onCreateView writes them to the views that initView looks up. Confirm and cancel report to
 * the listener before dismissing, while the close button dismisses without a callback.
 */
package numero.popups;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import numero.base.BaseDialogFragment;

import org.linphone.R;

public class ConfirmationDialog extends BaseDialogFragment implements View.OnClickListener {
    private static String ARG_title = "title";
    private static String ARG_msg = "msg";
    private static String ARG_confirmTxt = "confirmTxt";
    private static String ARG_cancelTxt = "cancelTxt";
    private Button confirmBtn,cancelBtn;
    private TextView title,msg;
    private String titleTxt,msgTxt,confirmTxt,cancelTxt;
    private ImageView close_btn;
    /**
     * Held only in this field, not in the arguments bundle; when it is null, the buttons just
     * dismiss.
     */
    private OnActionsClickLister onActionsClickLister;

    public ConfirmationDialog() {
    }


    /**
     * Passes a null title, which onCreateView treats as no title and hides.
     */
    public static ConfirmationDialog newInstance(String msg, String confirmTxt, String cancelTxt, OnActionsClickLister onActionsClickLister) {
        return newInstance(null, msg, confirmTxt, cancelTxt,onActionsClickLister);
    }

    public static ConfirmationDialog newInstance(String title, String msg, String confirmTxt, String cancelTxt, OnActionsClickLister onActionsClickLister) {
        ConfirmationDialog fragment = new ConfirmationDialog();
        Bundle args = new Bundle();
        args.putString(ARG_title,title);
        args.putString(ARG_msg, msg);
        args.putString(ARG_confirmTxt, confirmTxt);
        args.putString(ARG_cancelTxt, cancelTxt);
        fragment.setArguments(args);
        // Set straight on the instance after the arguments are attached.
        fragment.setOnActionsClickLister(onActionsClickLister);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            titleTxt = getArguments().getString(ARG_title);
            msgTxt = getArguments().getString(ARG_msg);
            confirmTxt = getArguments().getString(ARG_confirmTxt);
            cancelTxt = getArguments().getString(ARG_cancelTxt);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Get view from Layout
        View view = inflater.inflate(R.layout.confirmation_dialog, container, false);

        initView(view);


        // If there is no title => hide it
        if (titleTxt != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(""+titleTxt);
        } else {
            title.setVisibility(View.GONE);
        }

        // Concatenating with "" turns a null value into the text null, so a missing message or
        // label shows that word.
        msg.setText(""+msgTxt);
        confirmBtn.setText(""+confirmTxt);
        cancelBtn.setText(""+cancelTxt);

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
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
            // Full width, content height and a transparent window, so the layout draws its own
            // background.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void initView(View view) {
        title = view.findViewById(R.id.title);
        msg = view.findViewById(R.id.msg);
        confirmBtn = view.findViewById(R.id.confirm_btn);
        cancelBtn = view.findViewById(R.id.cancel_btn);
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        close_btn = view.findViewById(R.id.close_btn);
        close_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each action button calls its listener method first and then dismisses; the close button
        // skips the listener.
        if(v == cancelBtn){
            if(getOnActionsClickLister()!=null){
                getOnActionsClickLister().onCancelClicked();
            }
            dismiss();
        }else if(v == confirmBtn){
            if(getOnActionsClickLister()!=null){
                getOnActionsClickLister().onConfirmClicked();
            }
            dismiss();
        }else if(v == close_btn){
            dismiss();
        }
    }


    public OnActionsClickLister getOnActionsClickLister() {
        return onActionsClickLister;
    }

    public void setOnActionsClickLister(OnActionsClickLister onActionsClickLister) {
        this.onActionsClickLister = onActionsClickLister;
    }
}
