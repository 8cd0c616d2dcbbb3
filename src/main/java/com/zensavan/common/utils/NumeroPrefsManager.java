/*
 * Wraps one private SharedPreferences file, "NumeroPrefs", in a process-wide singleton that
 * initialize must create before getInstance is used. Most public methods are thin accessors that
 * bind a fixed key to the typed helpers setString/getString, setBoolean/getBoolean, setInt/getInt
 * and setLong/getLong near the end of the class. Those helpers write with apply and read with
 * fixed defaults. Structured values are stored as JSON text: a lazily created Gson handles the
 * selected calling number, deleted-user data, notification settings, offers, unread notification
 * ids and highlight tags, while org.json handles the user profile and the blocked-number array.
 * Numbers entering or checked against the block list first pass through getNumberWithoutExtras, so
 * add, remove and lookup all compare the same normalized form. removeSession wipes every key in
 * the file at once.
 */
package com.zensavan.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensavan.common.utils.models.BlockedNumber;
import com.zensavan.common.utils.models.NotificationSettingItem;
import com.zensavan.common.utils.models.iamoffers.IamOffer;
import com.zensavan.common.utils.models.user.SelectedNumber;
import com.zensavan.common.utils.models.user.User;


import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CollectionUtils;

public class NumeroPrefsManager {
    /**
     * The one shared instance. It is null until the first initialize call, when getInstance
     * throws, and it is replaced on each later initialize.
     */
    private static NumeroPrefsManager sInstance;
    /**
     * Separator used by appendStringList and getStringList. Values are joined without escaping, so
     * a value that itself contains a comma reads back as several entries.
     */
    private static final String LIST_DIVIDER = ",";
    /**
     * The text of each key is its storage name in the file. Renaming the text makes values saved
     * earlier unreachable, and the accessor methods below are the only link between a key and its
     * meaning.
     */
    public static final String PREF_OldUsers = "oldUsers";
    public static final String PREF_IS_First_Launcher = "is_first_launcher";
    public static final String PREF_IS_MIGRATED = "is_migrate_shared_pref";
    public static final String PREF_BlockedNumbers = "BlockedNumbers";
    /**
     * From here on, several keys are instance fields rather than static ones, so only the methods
     * of an instance use them. Their text is stored in exactly the same way.
     */
    public final String PREF_Selected_Number_Type = "selected_number_type";
    public final String PREF_Selected_Number = "selected_number";
    public final String PREF_Selected_Number_Data = "selected_number_data";
    public final String PREF_Password = "password";
    public final String PREF_Login_Number = "login_number";
    public final String PREF_ID_Client = "id_client";
    public final String PREF_Token = "token";
    public final String PREF_IS_Verified = "is_verified";
    public final String PREF_Current_Balance = "current_balance";
    /**
     * The stored key text is "PREF_User_Numbers_Count". Only setUserESIMsCount and
     * getUserESIMsCount read or write it.
     */
    public final String PREF_User_ESIMs_Count = "PREF_User_Numbers_Count";
    public final String PREF_Invitation_Code = "PREF_invitation_Code";
    private final String PREF_User_Coins = "Coins";
    private final String TAG_LastWheelTry = "Last_wheel_try";
    private final String PREF_Them = "them";
    private final String ARG_UserData = "userProfile";
    String PREF_Force_Locale = "force_locale";
    private final String PREF_AccessBeforeToCoinsCenter = "AccessBeforeToCoinsCenterBefore";
    private final String ARG_Accept_Welcome_Screen = "Accept_Coins_Welcome_Screen";
    private final String PREF_isplayUserId = "displayUserId";
    private final String PREF_LoginCountryIso = "loginCountryIso";

    private final String PREF_Active_Daily_Checkin_Reminder = "activeDailyCheckinReminder";
    private final String PREF_Wheel_Reminder = "WheelReminder";
    private final String PREF_Active_Daily_Scratch_Reminder = "activeDailyScratchReminder";
    public static final String PREF_PURCHASE_TOKEN = "purchase_token";
    private final String PREF_CurrentMediator = "currentMediator";
    public static final String PREF_SIGNATURE = "signature";
    public static final String PREF_PRODUCT_ID = "product_Id";
    public static final String PREF_AREA_ID = "area_id";
    public static final String PREF_AREA_NAME = "area_name";
    public static final String PREF_AREA_CODE = "area_code";
    public static final String PREF_COUNTRY_ID = "country_id";
    public static final String PREF_ADDITIONAL_DATA = "aditional_data";
    public static final String PREF_OFFER_ID = "offer_id";
    public static final String PREF_NUMBER = "number";
    public static final String PREF_STORE_RESPONSE = "store_response";
    public static final String PREF_RECHARGE_RESPONSE = "response";
    public static final String PREF_DEVICE_INSTANCE = "device_instance";
    public static final String PREF_ITEMS_LIST = "items_list";
    public static final String PREF_ads_id = "ads_id";
    public static final String PREF_calls_Array = "callsArray";
    public static final String PREF_ConstantResponse = "ConstantResponse";
    public static final String PREF_notif_ic = "notific";
    public static final String PREF_IS_ENABLED = "is_enabeled";
    private final String PREF_HaveBundles = "haveBundles";
    private final String PREF_Coins_Reminder = "CoinsReminder";
    public static final String PREF_VOICE_EMAIL = "voicemail_email";
    public static final String PREF_IS_TRIAL = "is_trial";
    public static final String PREF_isGooglePlayServicesAvailable = "isGooglePlayServicesAvailable";
    public static final String PREF_isHuaweiMobileServicesAvailable = "isHuaweiMobileServicesAvailable";
    public static final String PREF_device_id = "device_id";
    public static final String PREF_is_New = "isNew";
    private final String PREF_isDeviceSupportEsim = "isDeviceSupportEsim";
    private final String PREF_DontShowSupportedDeviceDialog = "DontShowSupportedDeviceDialog";
    private final String PREF_DontShowCompatibilityDeviceCheck = "DontShowCompatibilityDeviceCheck";
    private final String PREF_DoNotShowSocialMediaDialog = "DoNotShowSocialMediaDialog";
    public static final String PREF_E_SIM_NUM = "eSIMNum";
    private final String PREF_UnRead_Notifications = "UnRead_Notifications";
    private final String PREF_ShowGoodNewsDialogDialog = "ShowGoodNewsDialogDialog";
    private final String PREF_NumbersToNotShowInGoodNewsDialog = "ToNotShowInGoodNewsDialog";
    private final String PREF_LocalPlanDetails = "LocalPlanDetails";

    private final String PREF_NotificationsSettings = "NotificationsSettings";
    private final String PREF_NotShowVpnDialog = "NotShowVpnDialog";
    private final String PREF_FirstLauncherToCoinsCenter = "FirstLauncherToCoinsCenter";
    private final String PREF_LastCheckedForCoinsCenter = "LastCheckedForCoinsCenter";

    private final String PREF_worldCupThemeApplied = "PREF_worldCupThemeApplied";
    private final String PREF_defaultThemeApplied = "defaultThemeApplied";
    private final String PREF_doNotShowWorldCupDialog = "PREF_do_Not_Show_World_Cup_Dialog";
    private final String PREF_Install_deepLink = "install_deepLink";
    private final String PREF_Install_deepLink_fbclid = "install_deepLink_fbclid";
    private final String PREF_Install_deepLink_gclid = "install_deepLink_gclid";

    private final String PREF_deepLink_whith_fbclid_gclid = "deepLink_whith_fbclid_gclid";
    private final String PREF_hideTersmOffers = "OffersTersmShow";

    private final String PREF_ReferralInfo = "referralInfo";
    private final String PREF_Referral_Code = "Referral_Code";
    private final String PREF_Show_Referral_dialog = "Show_Referral_dialog";

    private final String PREF_blackFridayEnabled = "blackFridayEnabled";
    private final String PREF_blackFridayDontShow = "blackFridayDontShow";


    private final String PREF_newYearEnabled = "newYearEnabled";
    private final String PREF_Show_newYear_dialog = "Show_newYear_dialog";

    private final String PREF_custom_offer_for_numbers = "custom_offer_for_numbers";
    private final String PREF_custom_offer_for_esim = "custom_offer_for_esim";
    private final String PREF_custom_offer_for_calling_plan = "custom_offer_for_calling_plan";
    private final String PREF_HighlightOverlay = "HighlightOverlay";


    private final String PREF_UnreadTicke_Count = "UnreadTicketCount";
    /**
     * The key text starts with a space. setVoipIp and getVoipIp both use it as written, so saved
     * values live under " VoipIp".
     */
    private final String PREF_VoipIp = " VoipIp";
    private final String PREF_VoipDomain = "VoipDomain";
    private final String PREF_IAM_Offers = "PREF_IAM_Offers";
    private static final String PREF_Youtube_ACCOUNT_NAME = "youtube_account_name";


    /**
     * Backing store for every accessor. It is assigned once, in the constructor.
     */
    private SharedPreferences mPrefs = null;
    private Gson gson;
    private String currentMediator;
    private boolean firstAccessToCoinsCenter;
    private String displayUserId;


    /**
     * Builds the Gson instance on first use and reuses it for every JSON conversion in this class.
     * There is no locking, so two threads making the first call together may each build one, and
     * the last assignment stays.
     */
    private Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Private, so instances come only from initialize. MODE_PRIVATE limits the file to the calling
     * app.
     */
    private NumeroPrefsManager(Context context) {
        mPrefs = context.getSharedPreferences("NumeroPrefs", Context.MODE_PRIVATE);
    }

    /**
     * Exposes the raw preferences so callers can reach keys that have no accessor here, such as
     * those given to appendStringList.
     */
    public SharedPreferences getSharedPreferences() {
        return mPrefs;
    }

    /**
     * Must run before any getInstance call. Each call builds a new manager over the same named
     * file, so values already written stay visible.
     */
    public static void initialize(Context context) {
        sInstance = new NumeroPrefsManager(context);
    }

    /**
     * Fails fast with IllegalStateException instead of returning null when initialize has not run.
     */
    public static NumeroPrefsManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("LocalStorageManager must be initialized at start-up");
        }
        return sInstance;
    }

    public void setSelectedNumberType(String value) {
        setString(PREF_Selected_Number_Type, value);
    }

    public String getSelectedNumberType() {
        return getString(PREF_Selected_Number_Type);
    }

    public void setDeviceInstance(String value) {
        setString(PREF_DEVICE_INSTANCE, value);

    }

    public String getDeviceInstance() {
        return getString(PREF_DEVICE_INSTANCE);
    }

    /**
     * Serializes with Gson. A null argument writes null, which SharedPreferences treats as
     * removing the key, and a serialization failure is logged and also writes null.
     */
    public void setSelectedNumberForCalling(SelectedNumber selectedNumber) {
        String mSelectedNumberJSON = null;
        try {
            mSelectedNumberJSON = selectedNumber != null ? getGson().toJson(selectedNumber) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        setString(PREF_Selected_Number_Data, mSelectedNumberJSON);
    }

    /**
     * Never returns null. A missing key makes Gson return null and a parse failure is caught; both
     * cases fall back to a SelectedNumber built from four empty strings.
     */
    public SelectedNumber getSelectedNumberForCalling() {
        SelectedNumber selectedNumber = new SelectedNumber("", "", "","");
        SelectedNumber result = null;
        try {
            result = getGson().fromJson(getString(PREF_Selected_Number_Data), SelectedNumber.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result == null) {
            result = selectedNumber;
        }

        return result;
    }

    public void setSelectedNumber(String value) {
        setString(PREF_Selected_Number, value);
    }

    public String getSelectedNumber() {
        String SelectedNumber = getString(PREF_Selected_Number);
        return SelectedNumber;
    }

    public void setPassword(String value) {
        setString(PREF_Password, value);
    }

    public String getPassword() {
        return getString(PREF_Password);
    }

    public void setLoginNumber(String value) {
        setString(PREF_Login_Number, value);
    }

    public String getLang() {
        return getString(PREF_Force_Locale);
    }

    public void setLang(String value) {
        setString(PREF_Force_Locale, value);
    }


    public String getLoginNumber() {
        return getString(PREF_Login_Number);
    }

    public void setClientID(String value) {
        setString(PREF_ID_Client, value);
    }

    /**
     * Turns a missing value into "", so callers never receive null.
     */
    public String getCurrentMediator() {
        String value = getString(PREF_CurrentMediator);
        if (value == null) {
            value = "";
        }

        return value;
    }

    public void setCurrentMediator(String value) {
        setString(PREF_CurrentMediator, value);
    }

    /**
     * Holds the raw profile JSON text that getUserData later parses. Nothing is validated when it
     * is saved.
     */
    public void saveUserData(String value) {
        setString(ARG_UserData, value);
    }

    public String getClientID() {
        return getString(PREF_ID_Client);
    }

    public void setToken(String value) {
        setString(PREF_Token, value);
    }

    public String getToken() {
        return getString(PREF_Token);
    }

    public void setThem(String value) {
        setString(PREF_Them, value);
    }

    public String getThem() {
        return getString(PREF_Them);
    }

    public void setIsVerified(String value) {
        setString(PREF_IS_Verified, value);
    }

    /**
     * An unset flag counts as verified, and only a stored value other than "1" gives false. For
     * example, no value gives true, "1" gives true and "0" gives false.
     */
    public boolean isVerified() {
        String value = getString(PREF_IS_Verified);
        return value == null || value.equals("1");
    }

    /**
     * Parses the text saved by saveUserData into a new User through User.fromJson. A missing key
     * or malformed JSON throws inside the try and is logged. The method then returns the User in
     * whatever state the constructor and any partial fromJson left it, never null.
     */
    public User getUserData() {
        User userData = new User();
        try {
            userData.fromJson(new JSONObject(getString(ARG_UserData)));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userData;
    }

    /**
     * Stored as text. getBalance, getStringBalance and getStringBalanceWithSign all read this one
     * key.
     */
    public void setBalance(String value) {
        setString(PREF_Current_Balance, value);
    }

    public String getStringBalance() {
        String value = getString(PREF_Current_Balance);
        return value;
    }

    /**
     * Parses the same text that getStringBalance returns, falling back to 0 on any failure. For
     * example, "12.50" gives 12.5, while "abc" or no stored value gives 0.0.
     */
    public double getBalance() {
        String value = getString(PREF_Current_Balance);
        double resualt = 0;
        try {
            resualt = Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resualt;
    }


    public void setYouTubeAccountName(String value) {
        setString(PREF_Youtube_ACCOUNT_NAME, value);
    }

    public String getYouTubeAccountName() {
        return getString(PREF_Youtube_ACCOUNT_NAME);
    }


    /**
     * Prepends the euro sign to the stored text without parsing or formatting it, so "5.00"
     * becomes "€5.00".
     */
    public String getStringBalanceWithSign() {
        String value = getString(PREF_Current_Balance);
        return "\u20ac" + value;
    }

    public void setUnreadTicketCount(String count) {
        setString(PREF_UnreadTicke_Count, count);
    }

    public void getUnreadTicketCount() {
        getString(PREF_UnreadTicke_Count);
    }


    public void setSignature(String value) {
        setString(PREF_SIGNATURE, value);
    }

    public String getSignature() {
        return getString(PREF_SIGNATURE);
    }

    public void setProductID(String value) {
        setString(PREF_PRODUCT_ID, value);
    }

    public String getProductID() {
        return getString(PREF_PRODUCT_ID);
    }

    public void setOfferID(String value) {
        setString(PREF_OFFER_ID, value);
    }

    public void setNumber(String value) {
        setString(PREF_NUMBER, value);
    }

    public String getOfferID() {
        return getString(PREF_OFFER_ID);
    }

    public void setAreaID(String value) {
        setString(PREF_AREA_ID, value);
    }

    public String getAreaID() {
        return getString(PREF_AREA_ID);
    }

    public void setAreaName(String value) {
        setString(PREF_AREA_NAME, value);
    }

    public String getAreaName() {
        String xxx = getString(PREF_AREA_NAME);
        return xxx;
    }

    public void setAreaCode(String value) {
        setString(PREF_AREA_CODE, value);
    }

    public String getAreaCode() {
        return getString(PREF_AREA_CODE);
    }

    public void setCountryID(String value) {
        setString(PREF_COUNTRY_ID, value);
    }

    public String getCountryID() {
        return getString(PREF_COUNTRY_ID);
    }

    public void setAdditionalData(String value) {
        setString(PREF_ADDITIONAL_DATA, value);
    }

    public String getAdditionalData() {

        return getString(PREF_ADDITIONAL_DATA);
    }


    public void setPurchaseToken(String value) {
        setString(PREF_PURCHASE_TOKEN, value);
    }

    public String getPurchaseToken() {
        return getString(PREF_PURCHASE_TOKEN);
    }

    public void setStoreResponse(String value) {
        setString(PREF_STORE_RESPONSE, value);
    }

    public void setRechargeResponse(String value) {
        setString(PREF_RECHARGE_RESPONSE, value);
    }

    public String getRechargeResponse() {
        return getString(PREF_RECHARGE_RESPONSE);
    }

    public String getStoreResponse() {
        return getString(PREF_STORE_RESPONSE);
    }

    public void setRestoreItem(String value) {
        setString(PREF_ITEMS_LIST, value);
    }

    public String getRestoreItem() {
        return getString(PREF_ITEMS_LIST);
    }

    public void setAdsID(String value) {
        setString(PREF_ads_id, value);
    }

    public String getAdsID() {
        // The default here is the literal "no" rather than null, so callers see "no" until
        // setAdsID has run.
        String xxx = mPrefs.getString(PREF_ads_id, "no");
        return xxx;
    }


    public void setCallArray(String value) {
        setString(PREF_calls_Array, value);
    }

    public String getCallArray() {
        return getString(PREF_calls_Array);
    }

    public void setConstantResponse(String value) {
        setString(PREF_ConstantResponse, value);
    }

    public String getConstantResponse() {
        String xxx = getString(PREF_ConstantResponse);
        return xxx;
    }

    public void setNotificationIcon(int value) {
        setInt(PREF_notif_ic, value);
    }

    public int getNotificationIcon() {
        // Returns 0 when no icon has been stored.
        return mPrefs.getInt(PREF_notif_ic, 0);
    }

    public void setLastWheelTry(int value) {
        setInt(TAG_LastWheelTry, value);
    }

    public int getLastWheelTry() {
        // Returns -1 when nothing has been recorded, so callers can tell that case apart from a
        // stored 0.
        return mPrefs.getInt(TAG_LastWheelTry, -1);
    }

    public void setIsEnabled(String value) {
        setString(PREF_IS_ENABLED, value);
    }

    public String isEnabled() {
        String xxx = getString(PREF_IS_ENABLED);
        return xxx;
    }

    public void setVoiceEmail(String value) {
        setString(PREF_VOICE_EMAIL, value);
    }

    public String getVoiceEmail() {
        return getString(PREF_VOICE_EMAIL);
    }

    public void setDeviceID(String value) {
        setString(PREF_device_id, value);
    }

    public void setIsFirstLauncher(String value) {
        setString(PREF_IS_First_Launcher, value);
    }

    public void setIsNew(String value) {
        setString(PREF_is_New, value);
    }

    public void setIsTrial(String value) {
        setString(PREF_IS_TRIAL, value);
    }

    public String isTrial() {
        return getString(PREF_IS_TRIAL);
    }

    public String isNew() {
        String xxx = getString(PREF_is_New);
        return xxx;
    }

    /**
     * Turns a missing value into "", so callers can use string methods without a null check.
     */
    public String getIsFirstLauncher() {
        String value = getString(PREF_IS_First_Launcher);
        if (value == null) {
            value = "";
        }

        return value;
    }

    public String getDeviceID() {
        // Like getAdsID, this defaults to "no" instead of null.
        String xxx = mPrefs.getString(PREF_device_id, "no");
        return xxx;
    }

    public String getNumber() {
        return getString(PREF_NUMBER);
    }

    /**
     * Normalizes with getNumberWithoutExtras, then appends one entry to the stored JSON array
     * without checking for an existing match. Blocking the same number twice therefore stores two
     * entries, and a single removeNumberFromBlockList call clears both.
     */
    public void addNumberToBlockList(String number) {

        number = getNumberWithoutExtras(number);
        BlockedNumber blockedNumber = new BlockedNumber(number);
        String strBlockedNumbers = getString(PREF_BlockedNumbers);
        JSONArray jsonArray = null;
        // If the stored text fails to parse, either catch branch starts an empty array. The new
        // entry then becomes the only one, and the unreadable text is overwritten when the array
        // is saved.
        try {
            jsonArray = new JSONArray(strBlockedNumbers);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonArray = new JSONArray();
        } catch (Exception e) {
            e.printStackTrace();
            jsonArray = new JSONArray();
        }
        // The element format comes from BlockedNumber.getJson. getBlockListNumbers reads each
        // element back with getString and fromJson.
        jsonArray.put(blockedNumber.getJson());
        setString(PREF_BlockedNumbers, jsonArray.toString());
    }

    /**
     * The number must not be null, because normalization calls startsWith on it. Matching is
     * case-insensitive against the stored numbers, and every matching entry is removed.
     */
    public void removeNumberFromBlockList(String number) {

        number = getNumberWithoutExtras(number);

        ArrayList<BlockedNumber> blockedNumber = getBlockListNumbers();
        for (int i = 0; i < blockedNumber.size(); i++) {
            if (number.equalsIgnoreCase(blockedNumber.get(i).getNumber())) {
                blockedNumber.remove(i);
                // stay on this index, the next entry has moved into it
                i--;
            }
        }

        // The list is rebuilt from the getJson() value of each BlockedNumber, the same route as
        // addNumberToBlockList, and getBlockListNumbers reads each element back through fromJson.
        JSONArray jsonArray = new JSONArray();
        for (BlockedNumber item : blockedNumber) {
            jsonArray.put(item.getJson());
        }
        setString(PREF_BlockedNumbers, jsonArray.toString());

    }


    /**
     * Normalizes the same way as addNumberToBlockList. An entry added as "+44 (20) 7946" or as
     * "0044207946" is stored as "44207946", and either form finds it here.
     */
    public boolean isNumberInBlockList(String number) {

        number = getNumberWithoutExtras(number);
        ArrayList<BlockedNumber> blockedNumber = getBlockListNumbers();
        for (int i = 0; i < blockedNumber.size(); i++) {
            if (number.equalsIgnoreCase(blockedNumber.get(i).getNumber())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an empty list when the value is missing or empty. If parsing fails partway through,
     * the entries built before the JSONException are still returned.
     */
    public ArrayList<BlockedNumber> getBlockListNumbers() {
        String strBlockedNumbers = getString(PREF_BlockedNumbers);
        ArrayList<BlockedNumber> mBlockedNumbers = new ArrayList<>();
        if (strBlockedNumbers != null && !strBlockedNumbers.isEmpty()) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(strBlockedNumbers);
                for (int i = 0; i < jsonArray.length(); i++) {
                    BlockedNumber blockedNumber = new BlockedNumber();
                    // Each element is rebuilt by BlockedNumber.fromJson from the element's string
                    // form.
                    blockedNumber.fromJson(jsonArray.getString(i));
                    mBlockedNumbers.add(blockedNumber);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mBlockedNumbers;
    }


    /**
     * The "00" prefix is stripped once, and only when those are the very first characters, before
     * any other cleanup. Dashes, the Unicode left-to-right embedding and pop directional
     * formatting marks, plus signs, parentheses and spaces are then removed. For example, "+1
     * (555) 123-4567" becomes "15551234567". "+0049 30" becomes "004930", keeping its zeros,
     * because the plus sign is removed only after the prefix check.
     */
    public static String getNumberWithoutExtras(String number) {
        if (number.startsWith("00")) {
            number = number.substring(2);
        }
        number = number.replace("-", "");
        number = number.replace("\u202a", "");
        number = number.replace("\u202c", "");

        number = number.replace("+", "");
        number = number.replace(")", "");
        number = number.replace("(", "");
        // After the spaces are removed, trim also drops tabs, newlines and other control
        // characters from both ends.
        number = number.replace(" ", "").trim();
        return number;
    }

    public boolean isMigrated() {
        return getBoolean(PREF_IS_MIGRATED);
    }

    public void setMigrated(boolean value) {
        setBoolean(PREF_IS_MIGRATED, value);
    }

    /**
     * Stores the whole DeletedUser object as Gson JSON under the oldUsers key.
     */
    public void setDeletedUserData(DeletedUser value) {
        setString(PREF_OldUsers, getGson().toJson(value));
    }

    /**
     * Returns null when nothing is stored or when the JSON cannot be mapped onto DeletedUser. A
     * parse failure is logged, not thrown.
     */
    public DeletedUser getDeletedUserData() {
        String data = getString(PREF_OldUsers);
        DeletedUser oldUsers = null;
        if (data == null) {
            return null;
        }

        try {
            // The anonymous TypeToken subclass supplies the target type for Gson.
            oldUsers = getGson().fromJson(data, new TypeToken<DeletedUser>() {
            }.getType());
        }catch (Exception e){
            e.printStackTrace();
        }

        return oldUsers;
    }


    //***********Reminders****************
    public void setDailyCheckInReminder(boolean value) {
        // These setters pair with two kinds of readers below. The Exists methods for wheel,
        // scratch and daily check-in use contains, so they report true once the key has been
        // written, even with false. The has methods return the stored value and default to false.
        setBoolean(PREF_Active_Daily_Checkin_Reminder, value);
    }

    public void setCoinsReminder(boolean value) {
        setBoolean(PREF_Coins_Reminder, value);
    }


    public void setWheelReminder(boolean value) {
        setBoolean(PREF_Wheel_Reminder, value);
    }

    public void setDailyScratchReminder(boolean value) {
        setBoolean(PREF_Active_Daily_Scratch_Reminder, value);
    }


    /**
     * Unlike the other Exists checks, this one reads the stored boolean, so a reminder saved as
     * false reports false.
     */
    public boolean isCoinsReminderExists() {
        return getBoolean(PREF_Coins_Reminder);
    }

    public boolean isWheelReminderExists() {
        return mPrefs.contains(PREF_Wheel_Reminder);
    }

    public boolean isScratchReminderExists() {
        return mPrefs.contains(PREF_Active_Daily_Scratch_Reminder);
    }

    public boolean isDailyCheckInReminderExists() {
        return mPrefs.contains(PREF_Active_Daily_Checkin_Reminder);
    }

    public boolean hasDailyCheckInReminder() {
        return getBoolean(PREF_Active_Daily_Checkin_Reminder);
    }

    public boolean hasWheelReminder() {
        return getBoolean(PREF_Wheel_Reminder);
    }

    public boolean hasDailyScratchReminder() {
        return getBoolean(PREF_Active_Daily_Scratch_Reminder);
    }


    public void setAccessBeforeToCoinsCenter(boolean value) {
        setBoolean(PREF_AccessBeforeToCoinsCenter, value);
    }

    public boolean isAccessBeforeToCoinsCenter() {
        return getBoolean(PREF_AccessBeforeToCoinsCenter);
    }

    public void setAcceptWelcomeScreen(boolean value) {
        setBoolean(ARG_Accept_Welcome_Screen, value);
    }

    public boolean isAcceptWelcomeScreen() {
        return getBoolean(ARG_Accept_Welcome_Screen);
    }

    public String getDisplayUserId() {
        return getString(PREF_isplayUserId);
    }

    public void setDisplayUserId(String value) {
        setString(PREF_isplayUserId, value);
    }

    /**
     * A client counts as active only when the stored id is non-null, non-empty and not the text
     * "null" in any letter case. For example, "NULL" or "" gives false, and "42" gives true.
     */
    public boolean hasActiveClient() {
        return getString(PREF_ID_Client) != null && !getString(PREF_ID_Client).isEmpty() && !getString(PREF_ID_Client).equalsIgnoreCase("null");
    }

    public String getLoginCountryIso() {
        return getString(PREF_LoginCountryIso);
    }

    public void setLoginCountryIso(String loginCountryIso) {
        Log.d("loginCountryIso loginCountryIso loginCountryIso", loginCountryIso);
        setString(PREF_LoginCountryIso, loginCountryIso);
    }

    /**
     * Clears every key in the file, not only login data. The block list, migration flag, reminders
     * and dialog choices are all removed, and every getter falls back to its default afterwards.
     */
    public void removeSession() {
        mPrefs.edit().clear().apply();
    }

    /**
     * Gson writes the list as a JSON array.
     */
    public void setSilentNotifications(ArrayList<NotificationSettingItem> listItems) {
        setString(PREF_NotificationsSettings, getGson().toJson(listItems));
    }

    /**
     * The TypeToken keeps the element type, so Gson builds NotificationSettingItem objects. When
     * nothing is stored, Gson receives null and this returns null, not an empty list.
     */
    public ArrayList<NotificationSettingItem> getSilentNotificationsList() {
        String result = getString(PREF_NotificationsSettings);
        Type dataListType = new TypeToken<ArrayList<NotificationSettingItem>>() {
        }.getType();
        return getGson().fromJson(result, dataListType);
    }


    public boolean isDoNotSupportedDeviceDialog() {
        return getBoolean(PREF_DontShowSupportedDeviceDialog);
    }

    public void setDoNotShowSupportedDeviceDialog(boolean value) {
        setBoolean(PREF_DontShowSupportedDeviceDialog, value);
    }

    public boolean getIsDeviceSupportEsim() {
        return getBoolean(PREF_isDeviceSupportEsim);
    }

    public void setIsDeviceSupportEsim(boolean value) {
        setBoolean(PREF_isDeviceSupportEsim, value);
    }

    public boolean isDontShowCompatibilityDeviceCheckDialog() {
        return getBoolean(PREF_DontShowCompatibilityDeviceCheck);
    }

    public void setDontShowCompatibilityDeviceCheckDialog(boolean value) {
        setBoolean(PREF_DontShowCompatibilityDeviceCheck, value);
    }

    public boolean isDoNotShowSocialMediaDialog() {
        return getBoolean(PREF_DoNotShowSocialMediaDialog);
    }

    public void setDoNotShowSocialMediaDialog(boolean value) {
        setBoolean(PREF_DoNotShowSocialMediaDialog, value);
    }

    public void setESimNumber(int value) {
        setInt(PREF_E_SIM_NUM, value);
    }

    public int getESimNumber() {
        // getInt defaults to 0. Like the other typed getters except getBoolean, it throws
        // ClassCastException if the key holds a different type.
        return getInt(PREF_E_SIM_NUM);
    }


    public void setUserESIMsCount(int value) {
        setInt(PREF_User_ESIMs_Count, value);
    }

    public int getUserESIMsCount() {
        return getInt(PREF_User_ESIMs_Count);
    }

    public void setInvitationCodeValue(String value) {
        setString(PREF_Invitation_Code, value);
    }

    public String getInvitationCodeValue() {
        return getString(PREF_Invitation_Code);
    }

    public void setDoNotShowVpnDialog(boolean value) {
        setBoolean(PREF_NotShowVpnDialog, value);
    }

    public boolean isNotShowVpnDialog() {
        return getBoolean(PREF_NotShowVpnDialog);
    }

    public void setHaveBundle(boolean value) {
        setBoolean(PREF_HaveBundles, value);
    }

    public boolean haveBundle() {
        return getBoolean(PREF_HaveBundles);
    }

    /**
     * Reads the current text and writes it back with the new value joined by LIST_DIVIDER; the
     * first append stores the value alone. For example, appending "a" and then "b" stores "a,b".
     */
    public void appendStringList(String key, String value) {
        String currentValue = mPrefs.getString(key, null);

        String newValue = currentValue != null ? currentValue + LIST_DIVIDER + value : value;
        mPrefs.edit().putString(key, newValue).apply();
    }


    /**
     * Coins are saved as text by setUserCoins and parsed here. A missing value, or text that is
     * not a whole number such as "12.5", gives 0.
     */
    public int getUserCoins() {
        String val = getString(PREF_User_Coins);
        int value = 0;
        try {
            value = Integer.parseInt(val);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public void setUserCoins(String value) {
        setString(PREF_User_Coins, value);
    }

    public boolean isAFirstLauncherToCoinsCenter() {
        return getBoolean(PREF_FirstLauncherToCoinsCenter);
    }

    public void setFirstLauncherCoinsDialog(boolean value) {
        setBoolean(PREF_FirstLauncherToCoinsCenter, value);
    }

    /**
     * Returns 0 when no time has been stored.
     */
    public long getLastCheckforCoinsCenter() {
        return getLong(PREF_LastCheckedForCoinsCenter);
    }

    public void setLastCheckforCoinsCenter(long value) {
        setLong(PREF_LastCheckedForCoinsCenter, value);
    }


    /**
     * Uses exact, case-sensitive equality against the entries split by getStringList, so " a" does
     * not match "a".
     */
    public boolean stringListContains(String key, String value) {
        return Arrays.asList(getStringList(key)).indexOf(value) >= 0;
    }

    /**
     * A missing key yields a one-element array holding "", not an empty array. String.split drops
     * trailing empty entries, so "a,b," reads as ["a","b"].
     */
    public String[] getStringList(String key) {
        return mPrefs.getString(key, "").split(LIST_DIVIDER);
    }


    /**
     * Reads a boolean, and if the key holds another type, SharedPreferences throws
     * ClassCastException and the code retries the key as a string. In that retry only "1" means
     * true, so flags saved as "1" or "0" text can be read through this same call. If the key holds
     * some other non-string type, the retry throws as well and the exception escapes.
     */
    public boolean getBoolean(String key) {
        boolean value = false;
        try {
            value = mPrefs.getBoolean(key, false);
        } catch (ClassCastException e) {
            // For example, a stored "1" reads as true, while "0" or "yes" reads as false.
            value = mPrefs.getString(key, "0").equals("1");
        }
        return value;
    }

    /**
     * apply changes the in-memory values at once and writes to disk in the background, so a
     * getBoolean right after sees the new value.
     */
    public void setBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public void saveInstallDeepLink(String value) {
        setString(PREF_Install_deepLink, value);

    }

    public void saveLastDeepLink(String value) {
        setString(PREF_deepLink_whith_fbclid_gclid, value);

    }

    public String getLastSavedDeepLink() {
        return getString(PREF_deepLink_whith_fbclid_gclid);
    }


    public void saveInstallDeepLinkFbclid(String value) {
        setString(PREF_Install_deepLink_fbclid, value);

    }

    public String getSavedInstallDeepLink() {
        String xxx = getString(PREF_Install_deepLink);
        return xxx;
    }

    public void saveInstallDeepLinkGclid(String value) {
        setString(PREF_Install_deepLink_gclid, value);
    }

    public String getSavedInstallDeepLinkFbclid() {
        return getString(PREF_Install_deepLink_fbclid);
    }

    public String getSavedInstallDeepLinkGclid() {
        return getString(PREF_Install_deepLink_gclid);
    }


    public void setDoNotShowWorldCupDialog(boolean value) {
        setBoolean(PREF_doNotShowWorldCupDialog, value);
    }

    public boolean isDoNotShowWorldCupDialog() {
        return getBoolean(PREF_doNotShowWorldCupDialog);
    }

    public void setWorldCupThemeApplied(boolean value) {
        setBoolean(PREF_worldCupThemeApplied, value);
    }

    public boolean isWorldCupThemeApplied() {
        return getBoolean(PREF_worldCupThemeApplied);
    }

    public void setDefaultThemeApplied(boolean value) {
        setBoolean(PREF_defaultThemeApplied, value);
    }

    public boolean isDefaultThemeApplied() {
        return getBoolean(PREF_defaultThemeApplied);
    }


    /**
     * Reads the stored id list, adds the id only if it is absent, and writes the whole list back
     * as JSON. Calling it twice with the same id keeps one entry.
     */
    public void addToUnReadNotification(String notificationID) {
        List<String> list = getUnReadNotifications();
        if (!list.contains(notificationID)) {
            list.add(notificationID);
        }
        setString(PREF_UnRead_Notifications, getGson().toJson(list));
    }

    public void removeFromUnReadNotification(String notificationID) {
        List<String> list = getUnReadNotifications();

        Log.d("removeFromStringList", "removeFromStringList: " + notificationID);
        // List.remove(Object) removes the first equal element. addToUnReadNotification never
        // stores duplicates, so this clears the id completely. An id that is not present leaves
        // the list unchanged, but the list is still rewritten.
        list.remove(notificationID);
        setString(PREF_UnRead_Notifications, getGson().toJson(list));
    }

    public void removeAllUnReadNotification() {
        // Writes an empty string instead of removing the key. getUnReadNotifications treats that
        // as no data, because Gson parses empty input to null.
        setString(PREF_UnRead_Notifications, "");
    }

    /**
     * Always returns a modifiable ArrayList, which the add and remove methods above change before
     * saving. Null or empty storage becomes a new empty list.
     */
    public List<String> getUnReadNotifications() {
        String result = getString(PREF_UnRead_Notifications);
        Type dataListType = new TypeToken<ArrayList<String>>() {
        }.getType();
        List<String> list = getGson().fromJson(result, dataListType);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setTemporaryDontShowGoodNewsDialog(boolean value) {
        setBoolean(PREF_ShowGoodNewsDialogDialog, value);
    }

    public boolean dontShowGoodNewsDialog() {
        return getBoolean(PREF_ShowGoodNewsDialogDialog);
    }


    /**
     * Follows the same read, skip-if-present, write-back pattern as addToUnReadNotification. The
     * list it saves is the one getCountriesToNotShowInGoodNewsDialog reads.
     */
    public void addToNotShowInGoodNewsDialog(String number) {
        List<String> list = getCountriesToNotShowInGoodNewsDialog();
        if (!list.contains(number)) {
            list.add(number);
        }
        setString(PREF_NumbersToNotShowInGoodNewsDialog, getGson().toJson(list));
    }

    /**
     * Returns an empty list when nothing is stored, never null.
     */
    public List<String> getCountriesToNotShowInGoodNewsDialog() {
        String result = getString(PREF_NumbersToNotShowInGoodNewsDialog);
        Type dataListType = new TypeToken<ArrayList<String>>() {
        }.getType();
        List<String> list = getGson().fromJson(result, dataListType);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setDoNotShowLocalPlanDialog(boolean isDontShow) {
        setBoolean(PREF_LocalPlanDetails, isDontShow);
    }

    public boolean isDoNotShowLocalPlanDialog() {
        return getBoolean(PREF_LocalPlanDetails);
    }

    public void setBlackFridayEnabled(boolean value) {
        setBoolean(PREF_blackFridayEnabled, value);
    }

    /**
     * Reads and writes the key "blackFridayDontShow" together with isCustomOfferDialogDontShow.
     */
    public void setCustomOfferDialogDontShow(boolean value) {
        setBoolean(PREF_blackFridayDontShow, value);
    }

    public boolean isBlackFridayEnabled() {
        return getBoolean(PREF_blackFridayEnabled);
    }

    public boolean isCustomOfferDialogDontShow() {
        return getBoolean(PREF_blackFridayDontShow);

    }

    /**
     * setCustomOfferEnable and isCustomOfferEnable use the "newYearEnabled" key.
     * isBlackFridayEnabled uses a separate key.
     */
    public void setCustomOfferEnable(boolean value) {
        setBoolean(PREF_newYearEnabled, value);
    }

    public boolean isCustomOfferEnable() {
        return getBoolean(PREF_newYearEnabled);
    }

    public void setCustomOfferEnableForNumbers(boolean value) {
        setBoolean(PREF_custom_offer_for_numbers, value);
    }

    public void setCustomOfferEnableForEsimData(boolean value) {
        setBoolean(PREF_custom_offer_for_esim, value);
    }

    public void setCustomOfferEnableForCallingPlan(boolean value) {
        setBoolean(PREF_custom_offer_for_calling_plan, value);
    }

    public boolean isCustomOfferEnableForNumbers() {
        return getBoolean(PREF_custom_offer_for_numbers);
    }

    public boolean isCustomOfferEnableForEsimData() {
        return getBoolean(PREF_custom_offer_for_esim);
    }

    public boolean isCustomOfferEnableForCallingPlan() {
        return getBoolean(PREF_custom_offer_for_calling_plan);
    }


    /**
     * Pairs with isCustomOfferShownBefore on the "Show_newYear_dialog" key.
     */
    public void setCustomOfferShownBefore(boolean value) {
        setBoolean(PREF_Show_newYear_dialog, value);
    }

    public boolean isCustomOfferShownBefore() {
        return getBoolean(PREF_Show_newYear_dialog);
    }


    public void setVoipIp(String value) {
        setString(PREF_VoipIp, value);
    }

    public String getVoipIp() {
        return getString(PREF_VoipIp);
    }

    public void setVoipDomain(String value) {
        setString(PREF_VoipDomain, value);
    }

    public String getVoipDomain() {
        return getString(PREF_VoipDomain);
    }

    /**
     * Each typed write opens its own editor and applies it. A run of setters is therefore several
     * separate edits, not one atomic change.
     */
    public void setLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return mPrefs.getLong(key, 0);
    }

    public int getInt(String key) {
        return mPrefs.getInt(key, 0);
    }

    /**
     * null is the default for every string read through here. Getters that promise a non-null
     * result, such as getCurrentMediator, getIsFirstLauncher, getAdsID and getDeviceID, substitute
     * their own value.
     */
    public String getString(String key) {
        return mPrefs.getString(key, null);
    }

    public void setInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public void setString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    /**
     * Removes the key entirely, so contains reports false again. For example, removing the wheel
     * reminder key makes isWheelReminderExists false.
     */
    public void remove(String key) {
        mPrefs.edit().remove(key).apply();
    }


    public void saveReferralInfo(String resualt) {
        setString(PREF_ReferralInfo, resualt);
    }

    public String getReferralInfo() {
        return getString(PREF_ReferralInfo);
    }


    public void setReferralCodeValue(String value) {
        CollectionUtils.logDebug("deepLink ref somthing ???==>",value,"deepLink");
        setString(PREF_Referral_Code, value);
    }

    public String getReferralCodeValue() {
        return getString(PREF_Referral_Code);

    }


    public void setHideTermOffers(boolean value) {
        setBoolean(PREF_hideTersmOffers, value);
    }

    public boolean isHideTermOffers() {
        return getBoolean(PREF_hideTersmOffers);
    }


    public void setShowReferralDialogBefore(boolean value) {
        setBoolean(PREF_Show_Referral_dialog, value);
    }

    public boolean isShowReferralDialogBefore() {
        return getBoolean(PREF_Show_Referral_dialog);
    }

    /**
     * When nothing is stored, saves a one-element list holding the tag. Otherwise it parses the
     * stored JSON array and rewrites it only if the tag is new, so repeated calls with the same
     * tag write nothing.
     */
    public void setHighlightOverlayShowBefore(String tag) {
        ArrayList<String> list = new ArrayList<>();
        String result = getHighlightOverlayShowBeforeList();
        if (result == null) {
            list.add(tag);
            setString(PREF_HighlightOverlay, getGson().toJson(list));
        } else {
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            list = getGson().fromJson(result, type);
            if (!list.contains(tag)) {
                list.add(tag);
                setString(PREF_HighlightOverlay, getGson().toJson(list));
            }
        }

    }

    /**
     * A missing or empty value means no tag has been recorded, so the method returns false without
     * parsing.
     */
    public boolean isHighlightOverlayShowBefore(String tag) {
        ArrayList<String> list;
        String result = getHighlightOverlayShowBeforeList();
        if (result == null || result.isEmpty()) {
            return false;
        } else {
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            // Parses the same JSON array that setHighlightOverlayShowBefore writes and checks for
            // the tag by equality.
            list = getGson().fromJson(result, type);
            return list.contains(tag);
        }
    }

    private String getHighlightOverlayShowBeforeList() {
        return getString(PREF_HighlightOverlay);
    }


    /**
     * A null offer, or a Gson failure, writes null, which removes any stored offer.
     */
    public void setIamOffers(IamOffer offer) {
        String result = null;
        try {
            result = offer == null ? null : getGson().toJson(offer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setString(PREF_IAM_Offers, result);
    }

    /**
     * Returns null when nothing is stored or when the stored JSON cannot be read as an IamOffer.
     * Failures are logged, not thrown.
     */
    public IamOffer getIamOffers() {
        IamOffer result = null;
        try {
            result = getGson().fromJson(getString(PREF_IAM_Offers), IamOffer.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
