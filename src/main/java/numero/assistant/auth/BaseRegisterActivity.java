/*
 * Typed input goes through getPhoneNumber, which reduces it to national digits, then into
 * validatePhoneNumber, which joins them to the country code or rejects them. A successful
 * verification ends in completeVerification.
 */
package numero.assistant.auth;

import android.content.Intent;

import com.zensavan.common.utils.NumeroPrefsManager;

import app.model.MobileVerifiedNumber;
import numero.base.BaseActivity;
import numero.virtualmobile.MainActivity;

/**
 * Base of the screens that take the user's phone number: registration, verification and change of
 * number. It normalises and checks the number, and ends a verification by signing the user in.
 */
public class BaseRegisterActivity extends BaseActivity {
    /** ITU-T E.164: a number has at most 15 digits, the country code included. */
    public static final int MAX_DIGITS = 15;
    public static final int MIN_NATIONAL_DIGITS = 6;

    /**
     * The national number as the user typed it, in digits: without spaces or signs, without the
     * country code when it was typed with "+" or "00", and without the trunk prefix "0".
     */
    public String getPhoneNumber(String countryCode, String number) {
        String code = countryCode.replaceAll("\\D", "");
        String trimmed = number.trim();
        String digits = trimmed.replaceAll("\\D", "");
        boolean international = trimmed.startsWith("+") || trimmed.startsWith("00");
        // The "00" prefix is taken off the digits here; a "+" is already gone, since replaceAll
        // dropped every non-digit.
        if (trimmed.startsWith("00")) {
            digits = digits.substring(2);
        }
        // The country code is stripped only from international input. With code "44", "+44 7700
        // 900123" becomes "7700900123", while digits typed without "+" or "00" keep a leading 44.
        if (international && digits.startsWith(code)) {
            digits = digits.substring(code.length());
        }
        // Removes every leading zero, so "07700900123" gives "7700900123".
        return digits.replaceFirst("^0+", "");
    }

    /**
     * The full number, country code first and without "+", or null when the country code or the
     * number is not one: the number must hold digits only, and enough of them for a subscriber
     * number without passing the E.164 length.
     */
    public String validatePhoneNumber(String countryCode, String phoneNumber) {
        String code = countryCode.replace("+", "").trim();
        // After "+" is removed, the code must be one to three digits; an empty number fails \d+.
        if (!code.matches("\\d{1,3}") || !phoneNumber.matches("\\d+")) {
            return null;
        }
        int length = code.length() + phoneNumber.length();
        // With code "44" and "7700900123", 2 + 10 = 12 digits passes. A 5-digit national number is
        // rejected, and so is a 14-digit one after "44", which makes 16 in all.
        if (phoneNumber.length() < MIN_NATIONAL_DIGITS || length > MAX_DIGITS) {
            return null;
        }
        return code + phoneNumber;
    }

    /**
     * Keeps the verified account (the token that the requests send, the client id that the
     * launcher looks for) and opens the home in a new task, handing on the deep link target.
     */
    public void completeVerification(MobileVerifiedNumber data) {
        NumeroPrefsManager prefs = NumeroPrefsManager.getInstance();
        // The preferences are written before the home starts, so it already finds the new account
        // when it opens.
        prefs.setToken(data.token);
        prefs.setPassword(data.password);
        prefs.setLoginNumber(data.mobile);
        prefs.setIsVerified(data.isVerified);
        prefs.setDisplayUserId(data.displayUserId);
        prefs.setClientID(data.clientId);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("deepLinkTarget", deepLinkTarget);
        // NEW_TASK with CLEAR_TASK removes the registration screens from the back stack, so Back
        // from the home cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
