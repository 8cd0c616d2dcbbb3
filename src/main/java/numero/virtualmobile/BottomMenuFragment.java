/*
 * A bottom-sheet menu with four tappable items: call, messages, voicemail and call forwarding.
 * onCreateView inflates the layout, binds the views into public fields and hides the three count
 * badges. onResume fills in a missing theme preference and resets the icons. Taps on call and
 * messages log events and pass to checkUserESims, while voicemail and call forwarding open their
 * screens directly with a fade animation. The badge fields are public because MainActivity sets
 * their text and visibility after a balance response, so they must be bound before that happens.
 */
package numero.virtualmobile;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui3.BaseBottomSheetDialog;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import ads.AdsManager;

import numero.velnovan.forwardto.ForwardToActivity;
import numero.velnovan.voicemail.VoiceMail;

import org.linphone.R;

import app.core3.LocalStorageManager;

import app.core3.ThemeMode;

import app.numbers.dialogs.MenuContinueClickListener;

public class BottomMenuFragment extends BaseBottomSheetDialog implements View.OnClickListener {

    /**
     * Fade-in/fade-out launch options, built in onCreateView and used by onClick for the voicemail
     * and call-forwarding screens; null until the view exists.
     */
    public Bundle animationOptions;

    public ImageView callImage, smsImage, voiceMailImage, callForwardingImage;
    public TextView msgBadge, voiceMailBadge, missedCallsBadge;

    public FrameLayout
            callLayout, smsLayout, callContainer, msgContainer, voiceMailLayout, voiceMailContainer,
            voiceMailSeparator, missedContainer, callForwardingLayout;

    public BottomMenuFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_bottom_menu_2, container, false);

        // Needs an attached activity, which holds during onCreateView; the same options serve
        // every launch from this menu.
        animationOptions = ActivityOptions.makeCustomAnimation(getActivity().getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle();

        callLayout = (FrameLayout) view.findViewById(R.id.call);
        smsLayout = (FrameLayout) view.findViewById(R.id.msg);
        voiceMailLayout = (FrameLayout) view.findViewById(R.id.voice_mail);
        callForwardingLayout = view.findViewById(R.id.call_forwarding);
        // This fragment handles all four clicks itself, and onClick tells them apart by comparing
        // the view reference with these fields.
        callLayout.setOnClickListener(this);
        smsLayout.setOnClickListener(this);
        voiceMailLayout.setOnClickListener(this);
        callForwardingLayout.setOnClickListener(this);

        callImage = (ImageView) view.findViewById(R.id.call_img);
        smsImage = (ImageView) view.findViewById(R.id.msg_img);
        voiceMailImage = (ImageView) view.findViewById(R.id.voice_mail_img);
        callForwardingImage = (ImageView) view.findViewById(R.id.call_forwarding_img);
        msgBadge = (TextView) view.findViewById(R.id.msg_badge);
        missedCallsBadge = (TextView) view.findViewById(R.id.missed_calls_badge);
        voiceMailBadge = (TextView) view.findViewById(R.id.voice_mail_badge);


        // Badges start hidden on every view creation, and MainActivity.applyBalanceResponse shows
        // each one only when its count is above 0.
        missedCallsBadge.setVisibility(View.GONE);
        msgBadge.setVisibility(View.GONE);
        voiceMailBadge.setVisibility(View.GONE);

        CardView callCardView = (CardView) view.findViewById(R.id.call_CardView);
        CardView msgCardView = (CardView) view.findViewById(R.id.msg_CardView);
        CardView voiceMailCardView = (CardView) view.findViewById(R.id.voice_mail_CardView);

        callContainer = (FrameLayout) view.findViewById(R.id.call_container);
        msgContainer = (FrameLayout) view.findViewById(R.id.msg_container);
        voiceMailContainer = (FrameLayout) view.findViewById(R.id.voice_mail_container);
        voiceMailSeparator = (FrameLayout) view.findViewById(R.id.voice_mail_sperator);
        missedContainer = (FrameLayout) view.findViewById(R.id.missed_container);

        AdsManager.INSTANCE.getClass();
        AdsManager.refresh();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();


        // Fails fast on resume if LocalStorageManager has not been set up, before any preference
        // or view work runs.
        if (LocalStorageManager.instance == null) {
            throw new IllegalStateException("LocalStorageManager must be initialized at start-up");
        }

        // set default theme light or dark mode depend on system
        Context context = getActivity();
        String theme = NumeroPrefsManager.getInstance().getThem();
        // Any stored value other than the exact Dark or Light strings, null included, is replaced
        // from the system night mode. Only UI_MODE_NIGHT_YES gives Dark, so NO or UNDEFINED both
        // store Light.
        if (theme == null || (!theme.equals(ThemeMode.Dark.toString()) && !theme.equals(ThemeMode.Light.toString()))) {
            int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (nightModeFlags != Configuration.UI_MODE_NIGHT_YES) {
                NumeroPrefsManager.getInstance().setThem(ThemeMode.Light.toString());
            } else {
                NumeroPrefsManager.getInstance().setThem(ThemeMode.Dark.toString());
            }
        }
        // Icons are reset to their default drawables on every resume, after the theme preference
        // is settled.
        callImage.setImageResource(R.drawable.ic_btm_call);
        smsImage.setImageResource(R.drawable.ic_btm_chat);
        voiceMailImage.setImageResource(R.drawable.ic_btm_voice_mail);
        callForwardingImage.setImageResource(R.drawable.ic_call_forwarding);

    }

    @Override
    public void onClick(View v) {

        // Reference comparison against the fields bound in onCreateView; any other view falls
        // through all branches and does nothing.
        if (v == callLayout) {

            EventLogHelper.getInstance().click_dial_icon();

            //CleverTap .....
            CleverTapEventLogHelper.getInstance().clickDialIcon();

            // The listener carries 0 for dial and 1 for messages, so checkUserESims continues with
            // the matching destination.
            checkUserESims(new MenuContinueClickListener(this, 0));

        } else if (v == smsLayout) {

            EventLogHelper.getInstance().click_sms_icon();

            //CleverTap .....
            CleverTapEventLogHelper.getInstance().clickSmsIcon();

            checkUserESims(new MenuContinueClickListener(this, 1));

        } else if (v == voiceMailLayout) {

            EventLogHelper.getInstance().clickVoiceMailIcon();

            //CleverTap .....
            CleverTapEventLogHelper.getInstance().clickVoicemailIcon();

            Intent voicenotificationIntent = new Intent(getActivity(), VoiceMail.class);
            // Voicemail is opened with "normal_back" set to true.
            voicenotificationIntent.putExtra("normal_back", true);
            startActivity(voicenotificationIntent, animationOptions);
        } else if (v == callForwardingLayout) {
            EventLogHelper.getInstance().clickCallForwardingIcon();
            //CleverTap .....
            CleverTapEventLogHelper.getInstance().clickCallForwardingIcon();

            // Call forwarding is opened with no extras, only the shared fade animation.
            Intent callForwardingIntent = new Intent(getActivity(), ForwardToActivity.class);
            startActivity(callForwardingIntent, animationOptions);
        }

    }

}
