/*
 * Resolves a country's English name, Arabic name, code, ISO short code and flag drawable from the
 * JSON list in Constants.country_list. The country comes from the saved login ISO or, when none is
 * saved, from the SIM's country. The static helpers convert between names, short codes and flag
 * resources using the comma-separated R.array.CountryCodes entries and the same JSON list.
 * getCountryShortCode reports GB as UK, and getCountryNameForCode looks UK up as GB, so the two
 * round-trip.
 */
package app.country;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.zensavan.common.utils.Constants;
import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.R;

public final class CountryHelper {

    /**
     * Used by loadCountry for both the SIM lookup and the flag resource lookup, so it must be set
     * before loadCountry runs.
     */
    public FragmentActivity activity;
    public String countryName;
    public String countryNameAr;
    public String countryCode;
    /**
     * Stays null until loadCountry matches an entry, because no constructor initialises it.
     */
    public String countryIso;
    /**
     * Holds 0 when no mipmap matched the country name, which is what getIdentifier returns for an
     * unknown resource.
     */
    public int flagResId;

    /**
     * The names and code are set to empty strings before the lookup. If no entry matches, the flag
     * lookup then receives an empty name and falls back to ic_unknown.
     */
    public CountryHelper(FragmentActivity activity) {
        countryName = "";
        countryNameAr = "";
        countryCode = "";
        this.activity = activity;
        //set country if already selected, or selected from SIM card
        NumeroPrefsManager pManager = NumeroPrefsManager.getInstance();
        loadCountry(pManager.getLoginCountryIso());
    }

    /**
     * Leaves every field at its default, including activity, so loadCountry cannot be called on
     * such an instance until activity is assigned.
     */
    public CountryHelper() {
    }

    /**
     * Uppercases the SIM ISO with the English locale, then returns the second comma field of the
     * first CountryCodes entry equal to it, ignoring case and surrounding spaces. The field is
     * returned untrimmed; on no match or any exception (for example an entry without a comma), the
     * result is "".
     */
    public static String getSimCountryCode(Context context) {
        String countryCode = "";
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simCountryIso = telephony.getSimCountryIso().toUpperCase(Locale.ENGLISH);

            String[] rl = context.getResources().getStringArray(R.array.CountryCodes);
            for (String aRl : rl) {
                String[] g = aRl.split(",");
                if (g[1].trim().equalsIgnoreCase(simCountryIso.trim())) {
                    countryCode = g[1];
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countryCode;
    }

    /**
     * Returns the second field of the first entry whose trimmed first field starts with the
     * trimmed name. The match is a case-sensitive prefix test, so "Ger" matches an entry
     * "Germany,DE" and yields "DE". With no match the result is "".
     */
    public static String getCountryShortCode(Activity activity, String name) {
        String[] rl = activity.getResources().getStringArray(R.array.CountryCodes);
        String shortCode = "";
        for (int i = 0; i < rl.length; i++) {
            String[] g = rl[i].split(",");
            if (g[0].trim().startsWith(name.trim())) {
                shortCode = g[1];
                break;
            }
        }

        //Great Britain's country short code is GB; it is returned as UK
        if (shortCode.equalsIgnoreCase("GB"))
            shortCode = "UK";

        return shortCode;
    }

    /**
     * The UK check ignores case, but the short_code comparison is exact and case-sensitive. The
     * first matching entry's "country" is returned, and a parse failure or missing key is
     * swallowed so the result is "".
     */
    public static String getCountryNameForCode(String code) {
        if (code.equalsIgnoreCase("UK"))
            code = "GB";

        JSONArray countryArray = null;
        try {
            countryArray = new JSONArray(Constants.country_list);

            for (int i = 0; i < countryArray.length(); i++) {
                JSONObject countries = countryArray.getJSONObject(i);
                String countryShortCode = countries.getString("short_code");
                if (code.equals(countryShortCode)) {
                    return countries.getString("country");
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static int getCountryFlagRes(Context context, String countryName) {
        // Example: " South Africa " becomes "south_africa". Every space is replaced, not just the
        // first one.
        String pngName = countryName.trim().toLowerCase(Locale.ENGLISH).replace(" ", "_");
        if (pngName.equals(""))
            pngName = "ic_unknown";
        Log.d("categoryId", "getImageRes: countryName (" + countryName + ")  and  pngName is ->" + pngName);
        // The package prefix is part of the uri itself, so the name, type and package arguments to
        // getIdentifier are null, and the context's own package name plays no part in the lookup.
        String uri = "com.esim.numero:mipmap/" + pngName;
        return context.getResources().getIdentifier(uri, null, null);
    }

    /**
     * An empty or null ISO switches the match to the SIM's code, and countryIso becomes "" so the
     * equals call cannot meet null. The first entry whose short_code matches either value supplies
     * all four fields. With no match, the fields keep their previous values.
     */
    public final void loadCountry(String countryIso) {

        String simCountryCode = "";
        if (countryIso == null || countryIso.isEmpty()) {
            simCountryCode = getSimCountryCode(activity);
            countryIso = "";
        }

        JSONArray countryArray = null;
        try {
            countryArray = new JSONArray(Constants.country_list);

            for (int i = 0; i < countryArray.length(); i++) {
                JSONObject countries = countryArray.getJSONObject(i);
                String code = countries.getString("code");
                String shortCode = countries.getString("short_code");
                if (countryIso.equals(shortCode) || simCountryCode.equals(shortCode)) {
                    countryName = countries.getString("country");
                    countryNameAr = countries.getString("country_ar");
                    countryCode = code;
                    this.countryIso = shortCode;
                    break;
                }
            }
        } catch (Resources.NotFoundException | JSONException e) {
            e.printStackTrace();
        } catch (Exception ignored) {
        }
        // Runs even when parsing failed, and derives the flag from the English name rather than
        // the ISO.
        flagResId = getCountryFlagRes(activity, countryName);
    }
}
