/*
 * Shows a bottom-sheet confirmation dialog whose title, message and two button labels are supplied
 * through newInstance and carried in the fragment arguments. onCreate copies those arguments into
 * string fields, then onCreateView inflates the layout and initView binds the views and applies
 * the strings, so the fields are filled before any text is set. Clicks on confirm or cancel are
 * forwarded to an optional OnDialogClickListener before the dialog dismisses itself; the close
 * view only dismisses. Unlike the strings, the listener is kept only in a field, not in the
 * arguments.
 */
package org.linphone;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.ui3.BaseBottomSheetDialog;

public class ConfirmBottomDialog extends BaseBottomSheetDialog implements View.OnClickListener {
    private View close;
    private Button bnConfirmDialog;
    private Button bnCancelDialog;
    private TextView tvMessage;
    private TextView tvTitle;
    private String messageStr;
    private String titleStr;
    private String activeButtonStr;
    private String unActiveButtonStr;
    private static String ARG_msg = "msg";
    private static String ARG_title = "title";
    private static String ARG_ACTIVE_BUTTON = "ARG_ACTIVE_BUTTON";
    private static String ARG_UN_ACTIVE_BUTTON = "ARG_UN_ACTIVE_BUTTON";
    public ConfirmBottomDialog() {

    }

    /**
     * Runs from onCreateView, after onCreate has read the arguments, so the string fields already
     * hold the values passed to newInstance; all three clickable views share this fragment as
     * their listener, and onClick tells them apart.
     */
    private void initView(View view){
        close = view.findViewById(R.id.close);
        bnConfirmDialog = view.findViewById(R.id.bnConfirmDialog);
        bnCancelDialog = view.findViewById(R.id.bnCancelDialog);
        tvMessage = view.findViewById(R.id.tvMessage);
        tvTitle = view.findViewById(R.id.tvTitle);

        bnConfirmDialog.setOnClickListener(this);
        bnCancelDialog.setOnClickListener(this);
        close.setOnClickListener(this);
        tvTitle.setText(titleStr);
        tvMessage.setText(messageStr);
        bnConfirmDialog.setText(activeButtonStr);
        bnCancelDialog.setText(unActiveButtonStr);
    }


    /**
     * Strings go into the arguments Bundle rather than a constructor, because the framework
     * restores fragment arguments when it recreates the fragment and requires the no-argument
     * constructor.
     */
    public static ConfirmBottomDialog newInstance(String title,String message,String activeButton,String unActiveButton) {
        ConfirmBottomDialog dialog = new ConfirmBottomDialog();

        Bundle bundle = new Bundle();
        bundle.putString(ARG_msg, message);
        bundle.putString(ARG_title, title);
        bundle.putString(ARG_ACTIVE_BUTTON, activeButton);
        bundle.putString(ARG_UN_ACTIVE_BUTTON, unActiveButton);
        dialog.setArguments(bundle);
        return dialog;
    }

    public OnDialogClickListener getOnActionClickListener() {
        return onActionClickListener;
    }

    private OnDialogClickListener onActionClickListener;

    @Override
    public void onClick(View view) {
        // Views are matched by reference against the fields bound in initView; confirm and cancel
        // notify the listener only when one is set, but dismiss in either case.
        if (view == bnConfirmDialog) {
            if(getOnActionClickListener() != null)
                getOnActionClickListener().onConfirmClicked();
            dismiss();
        } else if(view == bnCancelDialog){
            if(getOnActionClickListener() != null)
                getOnActionClickListener().onCancelClicked();
            dismiss();
        } else if(view == close){
            dismiss();
        }
    }

    /**
     * Setting dialog callback
     *
     * @param onActionClickListener callback
     */
    public void setOnActionClickListener(OnDialogClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    /**
     * Show dialog with the given fragment manager
     */
    public void show(@NonNull FragmentManager manager) {
        // The tag is the class's simple name, so each show call registers the dialog under
        // "ConfirmBottomDialog".
        super.show(manager, getClass().getSimpleName());
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get data from Bundle (created by method newInstance)
        if (getArguments() != null) {
            // Each getString returns null for a missing key, leaving that text unset when the
            // dialog was not built through newInstance.
            messageStr = getArguments().getString(ARG_msg);
            titleStr = getArguments().getString(ARG_title);
            activeButtonStr = getArguments().getString(ARG_ACTIVE_BUTTON);
            unActiveButtonStr = getArguments().getString(ARG_UN_ACTIVE_BUTTON);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set layout for fragment
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // make the parent's background transparent
        (((View) this.getView().getParent())).setBackgroundColor(Color.TRANSPARENT);

    }

    /**
     * Interface callback method when user click on dialog
     */
    public interface OnDialogClickListener {
        void onConfirmClicked();
        void onCancelClicked();
    }

}
