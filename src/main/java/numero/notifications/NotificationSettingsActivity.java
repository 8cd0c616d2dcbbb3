/*
 * Lets the user turn seven notification categories on or off, with one SwitchCompat per category.
 * On creation, initViews binds the toolbar and switches, and loadSettings then reads the category
 * list from NumeroPrefsManager. If no list is stored, loadSettings builds a default list, saves
 * it, and copies each item's enabled state onto its switch. Each later switch tap updates the
 * matching item in the same in-memory list and writes the whole list back. The order of these two
 * calls matters: applyToggleStates needs the switch fields that initViews fills.
 */
package numero.notifications;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.NotificationSettingItem;

import java.util.ArrayList;

import numero.base.BaseActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

public class NotificationSettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each switch maps to exactly one NotificationSettingItem.Type, both in onClick and in
     * applyToggleStates.
     */
    public SwitchCompat paymentsSwitch, marketingSwitch,
            coinsSwitch, coinsOffersSwitch, normalSwitch,
            smsSwitch, supportSwitch;

    /**
     * The single list that is read from prefs, changed by updateSetting and saved back. It stays
     * null if loadSettings never runs, and updateSetting then does nothing.
     */
    public ArrayList<NotificationSettingItem> settingItems;
    public TopActionBarFragment topActionBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);
        // Any exception from either step, such as a missing toolbar fragment, is caught here, so
        // the screen can stay partly set up. The log line does not include the exception.
        try {
            initViews();
            loadSettings();
        } catch (Exception e) {
            Log.e("NotificationSettingsActivity", "onCreate: ");
        }
    }

    @Override
    public void onClick(View view) {
        // A CompoundButton toggles itself before its click listener runs, so isChecked() here
        // already gives the new state the user chose.
        if (view == paymentsSwitch) {
            updateSetting(NotificationSettingItem.Type.PaymentsAndSubscriptions, paymentsSwitch.isChecked());
        } else if (view == marketingSwitch) {
            updateSetting(NotificationSettingItem.Type.MarketingOffers, marketingSwitch.isChecked());
        } else if (view == coinsSwitch) {
            coinsSwitch.isChecked();
            updateSetting(NotificationSettingItem.Type.CoinsCenterNotifications,
                    coinsSwitch.isChecked());
        } else if (view == coinsOffersSwitch) {
            updateSetting(NotificationSettingItem.Type.CoinsCenterOffers,
                    coinsOffersSwitch.isChecked());
        } else if (view == normalSwitch) {
            updateSetting(NotificationSettingItem.Type.NormalNotifications, normalSwitch.isChecked());
        } else if (view == smsSwitch) {
            updateSetting(NotificationSettingItem.Type.SMSNotifications, smsSwitch.isChecked());
        } else if (view == supportSwitch) {
            updateSetting(NotificationSettingItem.Type.SupportCenterNotifications, supportSwitch.isChecked());
        }
    }

    /**
     * Searches the list linearly, updates only the first item of the given type, and stops. The
     * whole list is then saved even when no item matched, so a tap on a category missing from the
     * stored list saves it unchanged. Exceptions are printed and the change is lost.
     */
    public final void updateSetting(NotificationSettingItem.Type settingType, boolean isChecked) {
        if (settingItems != null) {
            try {
                for (int i = 0; i < settingItems.size(); i++) {
                    NotificationSettingItem item = settingItems.get(i);
                    if (settingType.equals(item.getType())) {
                        item.setEnabled(isChecked);
                        break;
                    }
                }
                NumeroPrefsManager.getInstance().setSilentNotifications(settingItems);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void initViews() {
        // No null check here: a missing fragment throws, and onCreate's try catches it before any
        // switch is bound.
        topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topActionBar.setTitle(getString(R.string.notification_settings));
        // The toolbar's back control goes through the normal back handling of this activity.
        topActionBar.setOnBackClickListener(this::onBackPressed);
        paymentsSwitch = findViewById(R.id.switch_payments_subscriptions);
        marketingSwitch = findViewById(R.id.switch_noteif_marketing_offers);
        coinsSwitch = findViewById(R.id.switch_Coins);
        coinsOffersSwitch = findViewById(R.id.switch_Coins_Offers);
        normalSwitch = findViewById(R.id.switch_Normal);
        smsSwitch = findViewById(R.id.switch_SMS);
        supportSwitch = findViewById(R.id.switch_support);

        // Click listeners, not checked-change listeners, are used, so the setChecked calls in
        // applyToggleStates do not trigger updateSetting or an extra save.
        paymentsSwitch.setOnClickListener(this);
        marketingSwitch.setOnClickListener(this);
        coinsSwitch.setOnClickListener(this);
        coinsOffersSwitch.setOnClickListener(this);
        normalSwitch.setOnClickListener(this);
        smsSwitch.setOnClickListener(this);
        supportSwitch.setOnClickListener(this);
    }

    public final void loadSettings() {
        NumeroPrefsManager prefsManager = NumeroPrefsManager.getInstance();
        // A stored list is used as it is; defaults are built only when nothing has been stored
        // yet.
        settingItems = prefsManager.getSilentNotificationsList();

        // Defaults are created for the seven categories, and all of them start enabled.
        if (settingItems == null) {
            settingItems = new ArrayList<>();

            // Payments and Subscriptions
            NotificationSettingItem payments = new NotificationSettingItem();
            payments.setType(NotificationSettingItem.Type.PaymentsAndSubscriptions);
            payments.setTitle(getString(R.string.payments_subscriptions));
            // Each category holds a list of action strings grouped under it. One string can sit in
            // two categories: "coins_center" appears in both the marketing list and the
            // coins-offers list below.
            ArrayList<String> paymentsActions = new ArrayList<>();
            paymentsActions.add("plan_expired");
            paymentsActions.add("bundle_purchase_failed");
            paymentsActions.add("bundle_activated");
            paymentsActions.add("bundle_purchased");
            paymentsActions.add("bundle_expired");
            paymentsActions.add("bundle_before_expiration");
            paymentsActions.add("data_package_purchase");
            paymentsActions.add("multiple_assign");
            paymentsActions.add("Call_Credit_Offer_Purchases");
            paymentsActions.add("number_expired");
            paymentsActions.add("recharge_payment");
            paymentsActions.add("renewal_notification");
            paymentsActions.add("buy_number");
            payments.setActions(paymentsActions);
            payments.setEnabled(true);
            settingItems.add(payments);

            // Marketing Offers
            NotificationSettingItem marketing = new NotificationSettingItem();
            marketing.setType(NotificationSettingItem.Type.MarketingOffers);
            marketing.setTitle(getString(R.string.noteif_marketing_offers));
            ArrayList<String> marketingActions = new ArrayList<>();
            marketingActions.add("marketing_offer");
            marketingActions.add("campaign");
            marketingActions.add("marketing_message");
            marketingActions.add("call_forwarding");
            marketingActions.add("vn");
            marketingActions.add("ads_page");
            marketingActions.add("invite_friends");
            marketingActions.add("social_media_numbers");
            marketingActions.add("countries_list");
            marketingActions.add("my_active_eSIMs");
            marketingActions.add("request_eSIMs");
            marketingActions.add("numero_space");
            marketingActions.add("dial_page");
            marketingActions.add("recharge_and_rates");
            marketingActions.add("support_center");
            marketingActions.add("custom_url");
            marketingActions.add("coins_center");
            marketingActions.add("buy_data");
            marketingActions.add("all_offers");
            marketingActions.add("call_credit_offer");
            marketingActions.add("trravel_bundle");
            marketingActions.add("home_page");
            marketing.setActions(marketingActions);
            marketing.setEnabled(true);
            settingItems.add(marketing);

            NotificationSettingItem coins = new NotificationSettingItem();
            coins.setType(NotificationSettingItem.Type.CoinsCenterNotifications);
            coins.setTitle(getString(R.string.noti_settings_coins_center_notifications));
            ArrayList<String> coinsActions = new ArrayList<>();
            coinsActions.add("invitation_accepted");
            coins.setActions(coinsActions);
            coins.setEnabled(true);
            settingItems.add(coins);

            NotificationSettingItem coinsOffers = new NotificationSettingItem();
            coinsOffers.setType(NotificationSettingItem.Type.CoinsCenterOffers);
            coinsOffers.setTitle(getString(R.string.coins_center_offers));
            ArrayList<String> coinsOffersActions = new ArrayList<>();
            coinsOffersActions.add("coins_center");
            coinsOffers.setActions(coinsOffersActions);
            coinsOffers.setEnabled(true);
            settingItems.add(coinsOffers);

            NotificationSettingItem normal = new NotificationSettingItem();
            normal.setType(NotificationSettingItem.Type.NormalNotifications);
            normal.setTitle(getString(R.string.normal_notifications));
            ArrayList<String> normalActions = new ArrayList<>();
            normalActions.add("normal_message");
            normalActions.add("new_esim_request");
            normalActions.add("welcome_notification");
            normal.setActions(normalActions);
            normal.setEnabled(true);
            settingItems.add(normal);

            NotificationSettingItem sms = new NotificationSettingItem();
            sms.setType(NotificationSettingItem.Type.SMSNotifications);
            sms.setTitle(getString(R.string.sms_notifications));
            ArrayList<String> smsActions = new ArrayList<>();
            smsActions.add("tm_numero");
            sms.setActions(smsActions);
            sms.setEnabled(true);
            settingItems.add(sms);

            NotificationSettingItem support = new NotificationSettingItem();
            support.setType(NotificationSettingItem.Type.SupportCenterNotifications);
            support.setTitle(getString(R.string.support_center_notifications));
            ArrayList<String> supportActions = new ArrayList<>();
            supportActions.add("new_ticket_submitted");
            support.setActions(supportActions);
            support.setEnabled(true);
            settingItems.add(support);

            // Saving the defaults right away means later launches read them back instead of
            // rebuilding them. Later taps then save changes to this same list.
            prefsManager.setSilentNotifications(settingItems);
        }
        try {
            // A failure while setting switch states is logged on its own, so the list built or
            // loaded above is kept.
            applyToggleStates(settingItems);
        } catch (Exception e) {
            Log.e("Notification Center", "initData: " + e);
        }
    }

    /**
     * Each item sets the switch for its type, so a stored list without some type leaves that
     * switch at its layout default. If two items share a type, the later one wins. A null type
     * throws, and loadSettings' try catches it.
     */
    public final void applyToggleStates(ArrayList<NotificationSettingItem> settings) {
        for (int i = 0; i < settings.size(); i++) {
            NotificationSettingItem item = settings.get(i);
            switch (item.getType()) {
                case PaymentsAndSubscriptions:
                    paymentsSwitch.setChecked(item.isEnabled());
                    break;
                case MarketingOffers:
                    marketingSwitch.setChecked(item.isEnabled());
                    break;
                case CoinsCenterNotifications:
                    coinsSwitch.setChecked(item.isEnabled());
                    break;
                case CoinsCenterOffers:
                    coinsOffersSwitch.setChecked(item.isEnabled());
                    break;
                case NormalNotifications:
                    normalSwitch.setChecked(item.isEnabled());
                    break;
                case SMSNotifications:
                    smsSwitch.setChecked(item.isEnabled());
                    break;
                case SupportCenterNotifications:
                    supportSwitch.setChecked(item.isEnabled());
                    break;
            }
        }
    }
}
