/*
 * Bottom sheet that asks the user to confirm account deletion. The continue button follows the
 * confirm checkbox, since each tap on the box copies its checked state into the button's enabled
 * state. Confirming dismisses the sheet. When a callback has been set, it also starts a deletion
 * request for the callback's profile activity, and a new listener of action type 7 handles that
 * request's response. Close and cancel only log "exit" and dismiss.
 */
package numero.profile.dialogs;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.ui3.BaseBottomSheetDialog;

import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import numero.api.DeleteAccountRequest;
import numero.api.DeleteAccountTask;
import numero.user.profile.MyProfileActivity;

import org.linphone.R;

public class DeleteAccountSheet extends BaseBottomSheetDialog implements View.OnClickListener {
    public View closeButton,  cancelButton;
    public Button continueButton;
    /**
     * Set by the caller before the sheet is shown, and only its activity is read. With no
     * callback, the confirm button logs and dismisses without sending any request.
     */
    public OnCodeEnteredListener callback;
    public CheckBox confirmCheckBox;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_delete_account, container, false);
        closeButton = view.findViewById(R.id.close_sheet);
        cancelButton = view.findViewById(R.id.cancel);
        continueButton = view.findViewById(R.id.continue_btn);
        confirmCheckBox = view.findViewById(R.id.confirm_auto_renewal_canceled);
        closeButton.setOnClickListener(this);

        cancelButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        confirmCheckBox.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // After the base setup, the sheet's parent container is made transparent, so only the
        // inflated layout's own background is drawn.
        super.onViewCreated(view, savedInstanceState);
        ((View)getView().getParent()).setBackgroundColor(Color.TRANSPARENT);


    }

    @Override
    public void onClick(View v) {
        if(v == closeButton || v == cancelButton){
            CleverTapEventLogHelper.getInstance().clickDeleteAccount("exit");
            dismiss();
        }else if(v == confirmCheckBox){
            // The enabled state tracks every tap, so unticking the box disables continue again.
            continueButton.setEnabled(confirmCheckBox.isChecked());
        }else if(v == continueButton){
            CleverTapEventLogHelper.getInstance().clickDeleteAccount("confirm");
            dismiss();
            if(this.callback != null) {
                // start the account deletion request on behalf of the profile screen
                MyProfileActivity activity = this.callback.activity;
                DeleteAccountRequest request = new DeleteAccountRequest(activity);
                request.result = null;
                // The task is created at index 0 around the request, whose result was cleared just
                // before.
                request.executor.execute(new DeleteAccountTask(request, 0));
                activity.appConstantsRequest = request;
                // A type 7 listener sends the response into the deletion branch of
                // OnCodeEnteredListener.onResponse, because every type other than 6 goes there.
                request.callback = new OnCodeEnteredListener(activity, 7);
            }
        }
    }

    public void show(@NonNull FragmentManager manager) {
        super.show(manager,"RemoveAccount");
    }
}
