/*
 * Stores and reads the app's per-user settings in one Android SharedPreferences file, through a
 * singleton that first opens the file and then exposes typed extension properties on it. Callers
 * must run customPreference once before clearAll or any read or write through the preference
 * field. After that they read and write values such as login data, coin counts, locale choices,
 * per-dialog "last shown" markers and two JSON-encoded models. Every setter goes through editMe,
 * so each assignment is its own asynchronous apply() commit, and each getter falls back to a fixed
 * default when its key is absent.
 */
package com.zensavan.coinscenter.data.local

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.zensavan.coinscenter.data.remote.coinsCenter.models.NextMembership
import com.zensavan.coinscenter.data.remote.coinsCenter.models.SurpriseBox
import com.zensavan.coinscenter.utils.GsonUtil
import com.zensavan.coinscenter.utils.toJson

object PrefsManager {

    /**
     * These strings are the on-disk keys, so renaming a value (not the constant) orphans data
     * already saved under the old key on existing installs.
     */
    private const val IS_SHOW_TUTORIAL = "IS_SHOW_TUTORIAL"
    private const val ACCOUNT_STATUS = "ACCOUNT_STATUS"
    /**
     * The stored key string differs from the constant name, so search by the string when tracing
     * this value in saved data.
     */
    private const val API_FCM_TOKEN = "loginApiFcmToken"
    private const val FCM_TOKEN = "FCM_TOKEN"
    private const val TOKEN = "TOKEN"
    private const val NAME = "NAME"
    private const val USER_COINS = "USER_COINS"
    private const val REMEMBER_ME = "REMEMBER_ME"
    private const val AVATAR = "AVATAR"
    private const val PROFILE_COMPLETE = "PROFILE_COMPLETE"
    private const val LAST_SCRATCH_TRY = "LAST_SCRATCH_TRY"
    private const val APP_LOCALE = "APP_LOCALE"
    private const val LANGUAGE_SELECTED = "LANGUAGE_SELECTED"
    private const val PROFILE_TERMS = "PROFILE_TERMS"
    private const val UNREAD_NOTIFICATIONS = "UNREAD_NOTIFICATIONS"
    private const val COMPLETE_PROFILE_GIFT = "COMPLETE_PROFILE_GIFT"
    private const val IS_FIRST_LAUNCHER_COINS_DIALOG = "IS_FIRST_LAUNCHER_COINS_DIALOG"
    private const val SURPRISE_BOX = "SURPRISE_BOX"
    /**
     * The dialog keys below use lower-case strings, and keys are case-sensitive, so the mixed-case
     * RT key further down must be kept exactly as written to keep reading old values.
     */
    private const val LAST_SAVED_MEMBERSHIP = "last_saved_membership"
    private const val LAST_SHOWN_CHECK_IN_DIALOG_DATE_KEY = "last_shown_checkIn_dialog_date"
    private const val LAST_SHOWN_MEMBER_DIALOG_DATE_KEY = "last_shown_member_dialog_date"
    private const val LAST_SHOWN_UPGRADE_DIALOG_DATE_KEY = "last_shown_upgrade_dialog_date"
    private const val LAST_SHOWN_SPIN_WHEEL_DIALOG_DATE_KEY = "last_shown_spin_wheel_dialog_date"
    private const val LAST_SHOWN_COMPLETE_PROFILE_DIALOG_DATE_KEY =
        "last_shown_complete_profile_dialog_date"
    private const val LAST_SHOWN_SCRATCH_DIALOG_DATE_KEY = "last_shown_scratch_dialog_date"
    private const val LAST_SHOWN_DID_IT_DIALOG_DATE_KEY = "last_shown_did_it_dialog_date"
    private const val LAST_SHOWN_OFFER_DIALOG_DATE_KEY = "last_shown_offer_dialog_date"
    private const val LAST_SHOWN_SURPRISE_BOX_GR_DIALOG_DATE_KEY =
        "last_shown_surprise_box_gr_dialog_date"
    private const val LAST_SHOWN_SURPRISE_BOX_RT_DIALOG_DATE_KEY =
        "last_shown_surprise_box_RT_dialog_date"
    private const val LAST_SHOWN_SHARE_FB_DIALOG_DATE_KEY = "last_shown_share_fb_dialog_date"
    private const val LAST_SHOWN_SURVEY_AVAILABLE_DIALOG_DATE_KEY =
        "last_shown_survey_available_dialog_date"

    /**
     * Holds whichever file the latest customPreference call opened; reading it earlier throws
     * UninitializedPropertyAccessException, and a later call with another name silently redirects
     * clearAll to the new file.
     */
    lateinit var preference: SharedPreferences

    @JvmStatic
    fun customPreference(context: Context, name: String): SharedPreferences {
        preference = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        return preference
    }

    @JvmStatic
    fun clearAll() {
        preference.edit().clear().apply()
    }

    /**
     * Wraps one edit session per assignment, so two property writes in a row make two separate
     * apply() commits rather than one batched transaction.
     */
    private inline fun SharedPreferences.editMe(operation: (SharedPreferences.Editor) -> Unit) {
        val editMe = edit()
        operation(editMe)
        editMe.apply()
    }

    /**
     * The flag is an Int rather than a Boolean and defaults to 0 when unset.
     */
    var SharedPreferences.isProfileComplete: Int
        get() = getInt(PROFILE_COMPLETE, 0)
        set(value) {
            editMe { it.putInt(PROFILE_COMPLETE, value) }
        }

    /**
     * The getter returns null when absent, and assigning null calls putString with null, which
     * Android treats as removing the key.
     */
    var SharedPreferences.token
        get() = getString(TOKEN, null)
        set(value) {
            editMe { it.putString(TOKEN, value) }
        }

    var SharedPreferences.userName
        get() = getString(NAME, null)
        set(value) {
            editMe { it.putString(NAME, value) }
        }

    /**
     * Defaults to 0 when nothing is stored, so "no saved balance" and "zero coins" read the same.
     */
    var SharedPreferences.userCoins
        get() = getInt(USER_COINS, 0)
        set(value) {
            editMe { it.putInt(USER_COINS, value) }
        }

    var SharedPreferences.isShownCoinsCenterTutorial
        get() = getBoolean(IS_SHOW_TUTORIAL, false)
        set(value) {
            editMe { it.putBoolean(IS_SHOW_TUTORIAL, value) }
        }

    var SharedPreferences.rememberMe
        get() = getBoolean(REMEMBER_ME, false)
        set(value) {
            editMe { it.putBoolean(REMEMBER_ME, value) }
        }

    var SharedPreferences.appLocale
        get() = getString(APP_LOCALE, null)
        set(value) {
            editMe { it.putString(APP_LOCALE, value) }
        }

    var SharedPreferences.selectedLanguage
        get() = getString(LANGUAGE_SELECTED, null)
        set(value) {
            editMe { it.putString(LANGUAGE_SELECTED, value) }
        }

    var SharedPreferences.avatar
        get() = getString(AVATAR, null)
        set(value) {
            editMe { it.putString(AVATAR, value) }
        }

    /**
     * Defaults to -1 rather than 0, which lets callers tell a never-stored value apart from a
     * stored 0.
     */
    var SharedPreferences.lastScratchTry
        get() = getInt(LAST_SCRATCH_TRY, -1)
        set(value) {
            editMe { it.putInt(LAST_SCRATCH_TRY, value) }
        }

    var SharedPreferences.profileTermsConditions
        get() = getString(PROFILE_TERMS, null)
        set(value) {
            editMe { it.putString(PROFILE_TERMS, value) }
        }

    var SharedPreferences.unreadNotifications
        get() = getInt(UNREAD_NOTIFICATIONS, 0)
        set(value) {
            editMe { it.putInt(UNREAD_NOTIFICATIONS, value) }
        }

    var SharedPreferences.completeProfileGift
        get() = getString(COMPLETE_PROFILE_GIFT, null)
        set(value) {
            editMe { it.putString(COMPLETE_PROFILE_GIFT, value) }
        }

    /**
     * Reads false until something writes true, so a fresh install or clearAll makes this read as
     * not yet shown.
     */
    var SharedPreferences.isFirstLaunchCoinsDialog
        get() = getBoolean(IS_FIRST_LAUNCHER_COINS_DIALOG, false)
        set(value) {
            editMe { it.putBoolean(IS_FIRST_LAUNCHER_COINS_DIALOG, value) }
        }

    /**
     * Each lastShown…DialogDate property stores one Int per dialog and returns -1 until first
     * written, so comparing against the current value treats a never-shown dialog as differing
     * from any real stored value.
     */
    var SharedPreferences.lastShownCheckInDialogDate
        get() = getInt(LAST_SHOWN_CHECK_IN_DIALOG_DATE_KEY, -1)
        set(value) {
            editMe { it.putInt(LAST_SHOWN_CHECK_IN_DIALOG_DATE_KEY, value) }
        }

    var SharedPreferences.lastShownNextMemberShipDialogDate
        get() = getInt(LAST_SHOWN_MEMBER_DIALOG_DATE_KEY, -1)
        set(value) {
            editMe { it.putInt(LAST_SHOWN_MEMBER_DIALOG_DATE_KEY, value) }
        }

    var SharedPreferences.lastShownUpgradeMemberShipDialogDate
        get() = getInt(LAST_SHOWN_UPGRADE_DIALOG_DATE_KEY, -1)
        set(value) {
            editMe { it.putInt(LAST_SHOWN_UPGRADE_DIALOG_DATE_KEY, value) }
        }

    var SharedPreferences.lastShownOfferDialogDate
        get() = getInt(LAST_SHOWN_OFFER_DIALOG_DATE_KEY, -1)
        set(value) {
            editMe { it.putInt(LAST_SHOWN_OFFER_DIALOG_DATE_KEY, value) }
        }

    var SharedPreferences.lastShownDidItDialogDate
        get() = getInt(LAST_SHOWN_DID_IT_DIALOG_DATE_KEY, -1)
        set(value) {
            editMe { it.putInt(LAST_SHOWN_DID_IT_DIALOG_DATE_KEY, value) }
        }

    var SharedPreferences.lastShownScratchDialogDate
        get() = getInt(LAST_SHOWN_SCRATCH_DIALOG_DATE_KEY, -1)
        set(value) {
            editMe { it.putInt(LAST_SHOWN_SCRATCH_DIALOG_DATE_KEY, value) }
        }

    var SharedPreferences.lastShownSpinWheelDialogDate
        get() = getInt(LAST_SHOWN_SPIN_WHEEL_DIALOG_DATE_KEY, -1)
        set(value) {
            editMe { it.putInt(LAST_SHOWN_SPIN_WHEEL_DIALOG_DATE_KEY, value) }
        }

    var SharedPreferences.lastShownCompleteProfileDialogDate
        get() = getInt(LAST_SHOWN_COMPLETE_PROFILE_DIALOG_DATE_KEY, -1)
        set(value) {
            editMe { it.putInt(LAST_SHOWN_COMPLETE_PROFILE_DIALOG_DATE_KEY, value) }
        }

    var SharedPreferences.lastShownSurveyAvailableDialogDate
        get() = getInt(LAST_SHOWN_SURVEY_AVAILABLE_DIALOG_DATE_KEY, -1)
        set(value) {
            editMe { it.putInt(LAST_SHOWN_SURVEY_AVAILABLE_DIALOG_DATE_KEY, value) }
        }

    var SharedPreferences.lastShownShareFBDialogDate
        get() = getInt(LAST_SHOWN_SHARE_FB_DIALOG_DATE_KEY, -1)
        set(value) {
            editMe { it.putInt(LAST_SHOWN_SHARE_FB_DIALOG_DATE_KEY, value) }
        }

    var SharedPreferences.lastShownSurpriseBoxGRDialogDate
        get() = getInt(LAST_SHOWN_SURPRISE_BOX_GR_DIALOG_DATE_KEY, -1)
        set(value) {
            editMe { it.putInt(LAST_SHOWN_SURPRISE_BOX_GR_DIALOG_DATE_KEY, value) }
        }

    var SharedPreferences.lastShownSurpriseBoxRTDialogDate
        get() = getInt(LAST_SHOWN_SURPRISE_BOX_RT_DIALOG_DATE_KEY, -1)
        set(value) {
            editMe { it.putInt(LAST_SHOWN_SURPRISE_BOX_RT_DIALOG_DATE_KEY, value) }
        }

    // Stored as JSON; absent value reads back as null
    var SharedPreferences.lastSavedMemberShip: NextMembership?
        get() = getString(LAST_SAVED_MEMBERSHIP, null)?.let {
            // The anonymous TypeToken subclass carries the full NextMembership type to Gson;
            // malformed stored JSON makes fromJson throw JsonSyntaxException rather than return
            // null.
            GsonUtil.gson.fromJson<NextMembership>(it, object : TypeToken<NextMembership>() {}.type)
        }
        set(value) {
            // Assigning null passes null to putString, which removes the key, so the getter then
            // returns null through its ?.let.
            editMe { it.putString(LAST_SAVED_MEMBERSHIP, value?.toJson()) }
        }

    /**
     * Works like lastSavedMemberShip: JSON text under SURPRISE_BOX, with null when the key is
     * missing.
     */
    var SharedPreferences.surpriseBox: SurpriseBox?
        get() = getString(SURPRISE_BOX, null)?.let {
            // A stored value whose JSON no longer matches SurpriseBox's fields either throws here
            // or yields an object with missing fields, depending on how Gson maps it.
            GsonUtil.gson.fromJson<SurpriseBox>(it, object : TypeToken<SurpriseBox>() {}.type)
        }
        set(value) {
            // Serialized through toJson on write and parsed through GsonUtil.gson on read, so both
            // sides must agree on the field names for a round trip to restore the same
            // SurpriseBox.
            editMe { it.putString(SURPRISE_BOX, value?.toJson()) }
        }
}
