/*
 * Shows a dialog for one number that lets the user ask to be notified, open the number purchase
 * screen, or close. The number travels through the fragment arguments: newInstance stores it,
 * onCreate reads it back and onCreateView writes it into the view, so the dialog must be built
 * with newInstance for the number to appear. The notify checkbox only changes how the cancel
 * button looks. The choice takes effect when that button is pressed: it calls the registered
 * NotifyClickedListener if the box is checked, then dismisses.
 */
package numero.velnovan.numbers.my_numbers.expired;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import numero.velnovan.numbers.countries.PhoneNumbersActivity;

import org.linphone.R;

public class NotifyMeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Bundle key shared by newInstance, which writes the number, and onCreate, which reads it.
     */
    private static String ARG_SelectedNumber = "selected";
    /**
     * Stays null when the fragment has no arguments, and the number view is then set from null.
     */
    private String selectedNumber;
    //views
    private Button buyNewNumberBtn;
    private ImageView closeBtn;
    private TextView number;
    private Button cancel;
    private TextView text;
    private TextView title;

    private CheckBox notify;


    public interface NotifyClickedListener {
        void onNotifyClicked();
    }

    /**
     * Optional; when none is set, confirming with the box checked only dismisses the dialog.
     */
    private NotifyClickedListener notifyClickedListener;

    /**
     * The framework recreates fragments through this no-argument constructor, so state must come
     * from the arguments and not from constructor parameters.
     */
    public NotifyMeDialog() {
        // Required empty public constructor
    }

    /**
     * Packs the number into the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static NotifyMeDialog newInstance(String selected) {
        NotifyMeDialog fragment = new NotifyMeDialog();
        Bundle args = new Bundle();
        args.putString(ARG_SelectedNumber, selected);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedNumber = getArguments().getString(ARG_SelectedNumber);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.esim_availability_alert, container);
        initView(view);
        number.setText(selectedNumber);
        return view;
    }

    /**
     * Every clickable view shares this fragment as its listener, and onClick tells them apart by
     * reference.
     */
    private void initView(View view) {
        closeBtn = view.findViewById(R.id.close_btn);
        buyNewNumberBtn = view.findViewById(R.id.buy_new_number);
        number = view.findViewById(R.id.number);
        // The ids "text" and "title" were the Facebook SDK's (com.facebook.R, which the build does not
        // generate); the app's layout defines both under the same names.
        text = view.findViewById(R.id.text);
        title = view.findViewById(R.id.title);
        notify = view.findViewById(R.id.dialognotify);
        cancel = view.findViewById(R.id.dialogcancel);

        buyNewNumberBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        cancel.setOnClickListener(this);
        notify.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Toggling the box only restyles the cancel button: checked gives it the confirm
        // background and label, unchecked gives back the cancel look.
        if (view == notify){
            if (notify.isChecked()) {
                cancel.setBackgroundResource(R.drawable.dialog_confirm_check_number_btn);
                cancel.setText(R.string.confirm);
            } else {
                cancel.setBackgroundResource(R.drawable.dialog_cancel_btn);
                cancel.setText(R.string.cancel);
            }
        } else if (view == cancel) {
            // need notify me
            if (notify.isChecked()) {
                if (getNotifyClickedListener() != null) {
                    getNotifyClickedListener().onNotifyClicked();
                }
            }
            dismiss();
        }else if (view == buyNewNumberBtn){
            // The purchase screen opens on top, and the dialog stays open behind it.
            goToBuyNumber();
        }else if (view == closeBtn){
            dismiss();
        }
    }

    private void goToBuyNumber() {
        Intent intent = new Intent(getActivity(), PhoneNumbersActivity.class);
        // Builds launch options with fade-in and fade-out animations in place of the default
        // activity transition.
        Bundle bundle = ActivityOptions.makeCustomAnimation(getActivity().getApplicationContext(), R.anim.fadein,R.anim.fadeout).toBundle();
        getActivity().startActivity(intent,bundle);

    }

    public NotifyClickedListener getNotifyClickedListener() {
        return notifyClickedListener;
    }

    public void setNotifyClickedListener(NotifyClickedListener notifyClickedListener) {
        this.notifyClickedListener = notifyClickedListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is used as a plain embedded view, so the window
        // is only adjusted when a dialog exists.
        if (dialog != null) {
            // Full width and content height. The transparent window background lets the layout's
            // own background shape show.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
