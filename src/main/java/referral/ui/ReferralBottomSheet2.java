/*
 * Shows a referral promotion bottom sheet with four controls. The share button logs the click to
 * two event trackers and opens the referral-and-earn screen. The action button opens the buy-data
 * screen as a fresh task, and the close view just dismisses. The checkbox stores its checked state
 * as the "shown before" preference. onCreateView already sets that preference to true, so a
 * checkbox click either keeps it true or turns it back to false.
 */
package referral.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.ui3.BaseBottomSheetDialog;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import numero.velnovan.mobile_data.BuyDataActivity;
import numero.velnovan.refer.ReferralAndEarnActivity;

import org.linphone.R;

public class ReferralBottomSheet2 extends BaseBottomSheetDialog implements View.OnClickListener {

    public View closeSheetView;
    public Button actionButton;
    public Button shareButton;

    public CheckBox dontShowAgainCheckBox;

    public void show(@NonNull FragmentManager fragmentManager) {
        super.show(fragmentManager, getClass().getSimpleName());
    }

    @Override
    public void onClick(View v) {
        if (v == shareButton) {
            // Both navigation buttons reset the stored referral code before leaving the sheet.
            NumeroPrefsManager.getInstance().setReferralCodeValue("");
            // The same source label goes to both loggers so each attributes the click to this
            // dialog.
            EventLogHelper.getInstance().clickReferAndEarn("Home_referral_dialog");
            CleverTapEventLogHelper.getInstance().clickReferralTab("Home_referral_dialog");
            Intent intent = new Intent(getActivity(), ReferralAndEarnActivity.class);
            startActivity(intent);
            dismiss();
        }else if(v==closeSheetView){
            dismiss();
        } else if (v == actionButton) {
            NumeroPrefsManager.getInstance().setReferralCodeValue("");
            Intent intent = new Intent(getActivity(), BuyDataActivity.class);
            // NEW_TASK with CLEAR_TASK clears the existing task before buy-data starts, so back
            // navigation does not return to the screen that showed this sheet.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("screen", "BuyData");
            intent.putExtra("inner_screen", "local");
            startActivity(intent);
            dismiss();
        }else if(v==dontShowAgainCheckBox){
            // This write runs on every click, so the stored value follows the box after each
            // toggle, not only when the sheet is dismissed.
            NumeroPrefsManager.getInstance().setShowReferralDialogBefore(dontShowAgainCheckBox.isChecked());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bottomsheet_efer_earn, container);


        closeSheetView = rootView.findViewById(R.id.close_sheet);
        actionButton = rootView.findViewById(R.id.action_btn);
        shareButton = rootView.findViewById(R.id.share_btn);
        dontShowAgainCheckBox = rootView.findViewById(R.id.dont_show_again);

        closeSheetView.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        dontShowAgainCheckBox.setOnClickListener(this);

        // Runs each time the view is created, so the dialog counts as shown before the user
        // touches anything; unchecking the box afterwards writes false.
        NumeroPrefsManager.getInstance().setShowReferralDialogBefore(true);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View parentView = (View) getView().getParent();
        parentView.setBackgroundColor(Color.TRANSPARENT);
    }
}
