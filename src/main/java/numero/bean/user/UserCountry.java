/*
 * Resolves a user's country (display name, code, ISO short code and flag mipmap id) from two
 * tables: the JSON list in Constants.country_list and the R.array.CountryCodes string array, whose
 * comma-separated entries hold a code in field 0 and an ISO code in field 1. The constructor seeds
 * the instance from the ISO saved in NumeroPrefsManager. When no ISO is saved it falls back to the
 * SIM country. initData fills the name, code and ISO fields, then initImageRes turns the name into
 * a resource id. Static helpers do one-off lookups without touching instance state.
 */
package numero.bean.user;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Locale;

import com.zensavan.common.utils.Constants;
import com.zensavan.common.utils.NumeroPrefsManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.R;

public class UserCountry {
    /**
     * Mipmap id from the last initImageRes call; getIdentifier yields 0 when no resource of that
     * name exists.
     */
    private int imageRes;
    /**
     * Default "" keeps getters and initImageRes from seeing null before any match.
     */
    String countryName = "";
    /**
     * Holds the matched JSON entry's "code" value.
     */
    String countryZipCode = "";
    private Context context;
    /**
     * Stays null until initData matches an entry or detectCountryFromDeviceSIM runs.
     */
    private String countryIso;

    public UserCountry(Context context) {
        this.context = context;

        initData(NumeroPrefsManager.getInstance().getLoginCountryIso());
    }

    public void setCountryZipCode(String countryZipCode) {
        this.countryZipCode = countryZipCode;
    }

    public void setCountryIso(String countryIso) {
        this.countryIso = countryIso;
    }

    private void initData(String prefCountryIso) {
        String simCountryIso = "";

        // Only when no ISO was saved is the SIM consulted. The argument is reset to "" so the
        // equals call below cannot hit null.
        if (prefCountryIso == null || prefCountryIso.isEmpty()) {
            simCountryIso = detectCountryFromDeviceSIM();
            prefCountryIso = "";
        }

        try {
            JSONArray array = new JSONArray(Constants.country_list);

            for (int i = 0; i < array.length(); i++) {
                JSONObject jObject = array.getJSONObject(i);
                String code = jObject.getString("code");
                String shortCode = jObject.getString("short_code");
                // The first entry in list order that matches either ISO wins, and the loop stops
                // there.
                if (prefCountryIso.equals(shortCode) ||
                        simCountryIso.equals(shortCode)) {
                    countryName = jObject.getString("country");
                    countryZipCode = code;
                    countryIso = shortCode;
                    break;
                }
            }


        } catch (Resources.NotFoundException | JSONException e) {
            // Parse failures are printed; the fields keep whatever values they already had.
            e.printStackTrace();
        } catch (Exception ignored) {

        }

        // If nothing matched on the first call, countryName is still "" and the flag becomes
        // ic_unknown. On later calls an unmatched lookup keeps the previous country's name and
        // flag.
        initImageRes(countryName);
    }


    public static String getCountryNameWithCountryIso(String shortCode) {
        // The JSON list is searched for "GB" here, so "uk" or "UK" becomes "GB". The comparison
        // that follows is case-sensitive.
        if (shortCode.equalsIgnoreCase("UK")) {
            shortCode = "GB";
        }
        try {
            JSONArray array = new JSONArray(Constants.country_list);

            for (int i = 0; i < array.length(); i++) {
                JSONObject jObject = array.getJSONObject(i);

                String code = jObject.getString("short_code");
                if (shortCode.equals(code)) {
                    return jObject.getString("country");

                }
            }


        } catch (Exception ignored) {

        }

        // Returned when no entry matches or the list fails to parse. A null argument throws at the
        // first line, outside the try.
        return "";
    }

    /**
     * Compares the argument with each entry's "code" field, not "short_code".
     */
    public static String getCountryNameWithCountryCode(String shortCode) {

        try {
            JSONArray array = new JSONArray(Constants.country_list);

            for (int i = 0; i < array.length(); i++) {
                JSONObject jObject = array.getJSONObject(i);

                String code = jObject.getString("code");
                if (shortCode.equals(code)) {
                    return jObject.getString("country");

                }
            }
        } catch (Exception ignored) {

        }
        return "";
    }


    /**
     * Returns field 1 of the first CountryCodes entry whose ISO equals the SIM ISO, ignoring case,
     * or "" on no match or failure.
     */
    public String detectCountryFromDeviceSIM() {


        String countryCode = "";

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // the SIM country is also kept in the countryIso field
            countryIso = tm.getSimCountryIso().toUpperCase(Locale.ENGLISH);
            String[] rl = context.getResources().getStringArray(R.array.CountryCodes);
            for (String g : rl) {
                String[] countryWithCode = g.split(",");
                if (countryWithCode[1].trim().equalsIgnoreCase(countryIso.trim())) {
                    countryCode = countryWithCode[1];
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (countryCode == null) {
            countryCode = "";
        }
        return countryCode;
    }

    public int getCountryFlagRes() {
        return imageRes;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryZipCode;
    }

    public String getCountryIso() {
        return countryIso;
    }

    /**
     * Takes field 1 of the first entry whose field 0 starts with the trimmed code; for example "4"
     * picks the first entry beginning with 4. It then reruns initData, overwriting the instance
     * fields. With no match the ISO is "", so initData falls back to the SIM country.
     */
    public int getCountryFlagResByCode(String code) {

        String[] rl = context.getResources().getStringArray(R.array.CountryCodes);

        String countryIso = "";
        for (String g : rl) {
            String[] countryWithCode = g.split(",");
            if (countryWithCode[0].trim().startsWith(code.trim())) {
                countryIso = countryWithCode[1];
                break;
            }
        }
        initData(countryIso);
        return imageRes;
    }


    /**
     * Performs the same lookup and overwrite as getCountryFlagResByCode.
     */
    public int getCountryFlagResByCode2(String code) {

        String[] rl = context.getResources().getStringArray(R.array.CountryCodes);

        String countryIso = "";
        for (String g : rl) {
            String[] countryWithCode = g.split(",");
            if (countryWithCode[0].trim().startsWith(code.trim())) {
                countryIso = countryWithCode[1];
                break;
            }
        }
        initData(countryIso);
        return imageRes;
    }

    public static String getCountryCodeUsingCountryIso(Context context, String cnIso) {

        String[] rl = context.getResources().getStringArray(R.array.CountryCodes);
        String countryCode = "";
        Log.d("coutry", "country ==>" + rl.length);

        for (int i = 0; i < rl.length; i++) {
            String g = rl[i];
            Log.d("coutry", "country ==>" + g.toLowerCase());
            String[] countryWithCode = g.split(",");
            Log.d("coutry", "country ==>" + countryWithCode.length);
            // Uses contains rather than equality, so the first entry whose ISO field includes the
            // trimmed argument wins. Field 0 of that entry is returned untrimmed.
            if (countryWithCode[1].trim().contains(cnIso.trim())) {
                countryCode = countryWithCode[0];
                break;
            }

        }
        return countryCode;
    }

    public static String getCountryIso(Context context, String cnCode) {
        String[] rl = context.getResources().getStringArray(R.array.CountryCodes);

        String countryIso = "";
        for (String g : rl) {
            String[] countryWithCode = g.split(",");
            if (countryWithCode[0].trim().startsWith(cnCode.trim())) {
                countryIso = countryWithCode[1];
                break;
            }
        }
        // Maps "GB" to "UK", the reverse of the conversion in getCountryNameWithCountryIso.
        if (countryIso.equalsIgnoreCase("GB")) {
            countryIso = "UK";
        }
        return countryIso;
    }

    public int initImageRes(String countryName) {
        // "United Kingdom " becomes "united_kingdom", which is the mipmap name that gets looked
        // up.
        countryName = countryName.trim().toLowerCase(Locale.ENGLISH).replace(" ", "_");
        if (countryName.equals("")) {
            countryName = "ic_unknown";
        }
        // The package part of the lookup is fixed as com.esim.numero instead of being taken from
        // the Context.
        imageRes = context.getResources().getIdentifier("com.esim.numero:mipmap/" + countryName, null, null);
        return imageRes;
    }
}
