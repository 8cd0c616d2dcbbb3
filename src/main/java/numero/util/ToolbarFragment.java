/*
 * Top toolbar fragment with a signal/LTE button, a settings button, a notification button and a
 * menu button. A single click handler serves all four and picks the action by comparing view
 * references. The signal button opens MyNumbersActivity or PhoneNumbersActivity depending on
 * hasNumbers. The fragment never sets that field itself, so it stays false unless set from
 * outside. Settings and notification taps log an event to both event log helpers before opening
 * their screens.
 */
package numero.util;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui3.BaseAppFragment;

import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import numero.notifications.NotificationCenter;
import numero.user.profile.MyProfileActivity;
import numero.velnovan.numbers.countries.PhoneNumbersActivity;
import numero.velnovan.numbers.my_numbers.MyNumbersActivity;

import org.linphone.R;

import compat.ContextColors;

public class ToolbarFragment extends BaseAppFragment implements View.OnClickListener {

    public View mainContainer;

    public FrameLayout settingsButton;
    public FrameLayout notificationButton;
    public FrameLayout menuButton;

    public TextView notificationBadge;

    public ImageView signalIcon;
    public TextView lteText;

    public LinearLayout lteSignalButton;

    /**
     * Public and false by default. Only onClick reads it, to choose which screen the signal button
     * opens.
     */
    public boolean hasNumbers;

    public ToolbarFragment() {
        // Required empty public constructor
    }


    @Override
    public final void onClick(View v) {
        // Each branch compares references against the fields bound in onCreateView, so this
        // handler only works once that has run.
        if (v == lteSignalButton) {
            if(hasNumbers){
                Intent intent = new Intent(getActivity(), MyNumbersActivity.class);
                intent.putExtra("from" , "number");
                startActivity(intent);
            }else {
                startActivity(new Intent(getActivity(), PhoneNumbersActivity.class));
            }

        } else if (v == menuButton) {

        } else if (v == settingsButton) {
            // Both analytics calls run before the activity starts, so each tap is logged even if
            // the launch fails.
            EventLogHelper.getInstance().clickSettingsIcon();
            CleverTapEventLogHelper.getInstance().clickSettingsIcon();
            startActivity(new Intent(requireActivity() , MyProfileActivity.class));
        }else if (v == notificationButton){
            EventLogHelper.getInstance().click_notification_icon();
            CleverTapEventLogHelper.getInstance().clickNotificationIcon();
            Intent notificationsIntent = new Intent(getActivity(), NotificationCenter.class);
            // The fade-in and fade-out animations are passed through an ActivityOptions bundle.
            // getActivity() must be non-null here, or this line throws a NullPointerException.
            startActivity(notificationsIntent, ActivityOptions.makeCustomAnimation(getActivity().getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());



        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_toolbare, container, false);

        mainContainer = view.findViewById(R.id.main_container);

        menuButton = view.findViewById(R.id.menu_button);
        menuButton.setOnClickListener(this);

        signalIcon = view.findViewById(R.id.signal);

        lteText = view.findViewById(R.id.lte_txt);

        ImageView numero_logo = view.findViewById(R.id.numero_logo);

        settingsButton = view.findViewById(R.id.settings_btn);
        notificationButton = view.findViewById(R.id.notification_btn);
        notificationBadge = view.findViewById(R.id.notification_badge);

        notificationButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        // The badge starts hidden, and nothing in this fragment shows it.
        notificationBadge.setVisibility(View.GONE);

        lteSignalButton = view.findViewById(R.id.lte_signal_btn);

        lteSignalButton.setOnClickListener(this);

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the white background is applied again each time the fragment
        // comes back to the front.
        mainContainer.setBackgroundColor(ContextColors.getColor(getContext(), R.color.white));
    }
}
