/*
 * Bottom sheet telling the user they already have a number from a country, using the MyNumber
 * passed in the "myNumber" argument. onCreate reads that number. onCreateView writes the title
 * with the country name in the primary colour and sets a temporary don't-show flag in the prefs
 * manager. A click then either closes the sheet, adds the number's country code to the prefs'
 * do-not-show list, or opens RechargeActivity on its plans screen for that country.
 */
package app.cyvaria;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.zensavan.common.utils.NumeroPrefsManager;

import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;
import numero.velnovan.recharge.RechargeActivity;

import org.linphone.R;

import app.ui3.BaseBottomSheetDialog;

public class GoodNewsDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    public TextView titleView;
    public Button actionButton;
    public View closeSheet;
    /**
     * Read in onCreate from the arguments. It is required: onCreateView and onClick use it without
     * a null check.
     */
    public MyNumber myNumber;
    public CheckBox doNotShowCheckBox;

    @Override
    public void onClick(View v) {
        if (v == closeSheet) {
            dismiss();
        } else if (v == doNotShowCheckBox) {
            // Runs on every click of the checkbox, whatever its checked state.
            NumeroPrefsManager.getInstance().addToNotShowInGoodNewsDialog(myNumber.countryCode);
        } else if (v == actionButton) {
            Intent intent = new Intent(getActivity(), RechargeActivity.class);
            // Builds a fade-in/fade-out transition for the new activity.
            Bundle bundle = ActivityOptions.makeCustomAnimation(getActivity().getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle();
            // The extras select the "buy_plans" screen and carry the number's country id and ISO
            // code.
            intent.putExtra("screen", "buy_plans");
            intent.putExtra("country_id", myNumber.countryId);
            try {
                intent.putExtra("isoCode", myNumber.countryCode);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            startActivity(intent, bundle);

            // Dismissed after startActivity, while the fragment is still attached and getActivity
            // is non-null.
            dismiss();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_good_news, container, false);

        actionButton = view.findViewById(R.id.action_btn);
        closeSheet = view.findViewById(R.id.close_sheet);
        doNotShowCheckBox = view.findViewById(R.id.do_not_show_btn);

        actionButton.setOnClickListener(this);
        closeSheet.setOnClickListener(this);
        doNotShowCheckBox.setOnClickListener(this);

        titleView = view.findViewById(R.id.title2);
        Log.d("GoodNewsDialog", "showHIntPopUp: 22");
        // Set each time the sheet's view is built, that is, whenever it is shown.
        NumeroPrefsManager.getInstance().setTemporaryDontShowGoodNewsDialog(true);

        String countryName = myNumber.country;

        // Grouped catalogue names are shown as "USA", compared ignoring case; for example, "Social
        // Media Numbers" becomes "USA".
        if (countryName.equalsIgnoreCase("social media offers") ||
                countryName.equalsIgnoreCase("social media numbers") ||
                countryName.equalsIgnoreCase("USA offers.") ||
                countryName.equalsIgnoreCase("USA offers")) {

            countryName = "USA";

        }

        String text = getString(R.string.you_already_have_a_number_from_s, countryName);
        SpannableString valSpan = new SpannableString(text);
        // The name goes in through the string's format argument, so indexOf finds it. The span
        // covers its first occurrence; for example, a name of length 5 found at index 30 is
        // coloured from 30 to 35.
        int startIndex = text.indexOf(countryName);
        int endIndex = startIndex + countryName.length();
        valSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(valSpan);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Makes the bottom-sheet container transparent so the layout's own background shows.
        View parent = (View) getView().getParent();
        parent.setBackgroundColor(Color.TRANSPARENT);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must be present and hold a "myNumber" Parcelable; otherwise this call
        // fails.
        myNumber = getArguments().getParcelable("myNumber");
    }

    public void show(final FragmentManager fragmentManager) {
        show(fragmentManager, getClass().getSimpleName());
    }
}
