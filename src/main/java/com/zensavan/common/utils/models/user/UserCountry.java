/*
 * Looks up a country's name, its "code" value, its ISO short code and a flag drawable id. It reads
 * a bundled JSON list (Constants.country_list) and the comma-separated string array
 * R.array.CountryCodes. Static helpers translate between those values on their own. An instance
 * holds one resolved country: each constructor calls initData, which fills the fields and then
 * derives imageRes from the resolved name. The getCountryFlagResByCode methods call initData
 * again, so they re-point the whole instance, not just the flag.
 */
package com.zensavan.common.utils.models.user;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zensavan.common.R;
import com.zensavan.common.utils.Constants;
import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCountry {

	/**
	 * Stays "" when no JSON entry matches, which later makes getImageRes fall back to
	 * "ic_unknown".
	 */
	String countryName="";

	String countryZipCode="";

	private int imageRes;

	private Context context;

	/**
	 * Assigned only when initData finds a match or setCountryIso is called, so it stays null if
	 * the first lookup matches nothing.
	 */
	private String countryIso;


	public UserCountry(Context context)
    {
        this.context = context;
        // A null or empty stored login ISO makes initData fall back to the SIM country.
        initData(NumeroPrefsManager.getInstance().getLoginCountryIso());
    }

	public String getCountryIso() {
		return countryIso;
	}

	/**
	 * Scans in resource order and returns the second field of the first entry whose first field
	 * starts with the trimmed input, so a short input such as "1" takes whichever "1..." entry
	 * comes first, and "" takes the very first entry. Returns "" on no match. The "UK" it returns
	 * for GB is mapped back to "GB" by getCountryNameWithCountryIso.
	 */
	public static String getCountryIso(Context context, String countryCode) {
		String[] rl = context.getResources().getStringArray(R.array.CountryCodes);
		String isoStr = "";
		for (int i = 0; i < rl.length; i++) {
			String[] g = rl[i].split(",");
			if (g[0].trim().startsWith(countryCode.trim())) {
				isoStr = g[1];
				break;
			}
		}

		// GB is reported as UK
		if (isoStr.equalsIgnoreCase("GB")) {
			isoStr = "UK";
		}
		return isoStr;
	}


	public UserCountry(Context context, String countryIso) {
		this.context = context;
		initData(countryIso);
	}



	/**
	 * Upper-cases the SIM ISO and returns the resource's own spelling of the matching second
	 * field. Any exception, including a null SIM ISO reaching toUpperCase, yields "".
	 */
	public static String detectCountryFromDeviceSIM(Context context) {
		String countryIso = "";
		try {

			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String simCountryIso =  tm.getSimCountryIso().toUpperCase(Locale.ENGLISH);
			String[] rl = context.getResources().getStringArray(R.array.CountryCodes);
			for (int i = 0; i < rl.length; i++) {
				String[] g = rl[i].split(",");
				if (g[1].trim().equalsIgnoreCase(simCountryIso.trim())) {
					countryIso = g[1];
					break;
				}
			}
		} catch (Exception e) {
			countryIso= "";
			e.printStackTrace();
		}

		if (countryIso == null) {
			countryIso = "";
		}

		return countryIso;
	}

    /**
     * Matches with contains, not equality, so a partial or empty ISO returns the first field of
     * the first entry whose second field contains it. The Log.d calls run once per scanned entry.
     */
    public static String getCountryCodeUsingCountryIso(Context context, String iso) {
        String[] rl = context.getResources().getStringArray(R.array.CountryCodes);

        String code="";
		Log.d("coutry","country ==>"+rl.length);
        for (int i = 0; i < rl.length; i++) {

			Log.d("coutry","country ==>"+rl[i].toLowerCase());
            String[] g = rl[i].split(",");

			Log.d("coutry","country ==>"+g.length);

            if (g[1].trim().contains(iso.trim())) {
                code = g[0];
                break;
            } else {
                code = "";
            }
        }

        return code;
    }

	/**
	 * Exact, case-sensitive match on the JSON "code" key. A parse error or missing key is
	 * swallowed and returns "".
	 */
	public static String getCountryNameWithCountryCode(String countryCode) {
		String countryName = "";
		try {

			JSONArray jsonArray = new JSONArray(Constants.country_list);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.getJSONObject(i);
				String code = object.getString("code");
				if (countryCode.equals(code)) {
					countryName = object.getString("country");
					break;
				}
			}
		} catch (Exception e) {
		}

		return countryName;
	}

	/**
	 * The UK check ignores case, but the short_code comparison after it is exact, so "gb" finds
	 * nothing while "uk" becomes "GB".
	 */
	public static String getCountryNameWithCountryIso(String countryIso) {
		String countryName = "";
		// UK is looked up as GB
		if (countryIso.equalsIgnoreCase("UK")) {
			countryIso = "GB";
		}

		try {

			JSONArray jsonArray = new JSONArray(Constants.country_list);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.getJSONObject(i);
				String code = object.getString("short_code");
				if (countryIso.equals(code)) {
					countryName = object.getString("country");
					break;
				}

			}

		} catch (Exception e) {
		}

		return countryName;
	}

	/**
	 * For example, " United Kingdom " becomes "united_kingdom", looked up as a mipmap under the
	 * fixed package prefix. Resources.getIdentifier returns 0 when no such drawable exists.
	 */
	public static int getImageRes(Context context, String country) {

		String pngName = country.trim().toLowerCase(Locale.ENGLISH).replace(" ", "_");
		if (pngName.equals("")) {
			pngName = "ic_unknown";
		}

		Log.d("categoryId","getImageRes: countryName ("+country+")  and  pngName is ->" + pngName);

		return context.getResources().getIdentifier("com.esim.numero:mipmap/" + pngName, null, null);
	}

	/**
	 * Same naming rule as getImageRes, but the name comes from getCountryNameWithCountryIso, so an
	 * unknown ISO gives "ic_unknown".
	 */
	public static int getImageResFromCountryCode(Context context, String iso) {
		String country = getCountryNameWithCountryIso(iso);
		String pngName = country.trim().toLowerCase(Locale.ENGLISH).replace(" ", "_");
		if (pngName.equals("")) {
			pngName = "ic_unknown";
		}

		Log.d("categoryId","getImageRes: countryName ("+country+")  and  pngName is ->" + pngName);

		return context.getResources().getIdentifier("com.esim.numero:mipmap/" + pngName, null, null);
	}



	/**
	 * Fields are assigned only on a match, so on no match they keep their previous values. This
	 * matters when getCountryFlagResByCode reuses the instance.
	 */
	private void initData(String countryIso) {
		String countryIsoFromDevice = "";
		if (countryIso == null || countryIso.isEmpty()) {
			countryIsoFromDevice = detectCountryFromDeviceSIM(context);
			// Normalised to "" so the equals call below cannot throw on null. When an ISO is
			// given, countryIsoFromDevice stays "" and only countryIso can match.
			countryIso= "";
		}


		try {

			JSONArray jsonArray = new JSONArray(Constants.country_list);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.getJSONObject(i);
				String countryCode = object.getString("code");
				String countryShortCode = object.getString("short_code");
				// The first entry matching either value wins, so JSON order decides ties.
				if (countryIso.equals(countryShortCode) || countryIsoFromDevice.equals(countryShortCode)) {
					countryName = object.getString("country");
					countryZipCode = countryCode;
					this.countryIso = countryShortCode;
					break;
				}

			}

		} catch (Resources.NotFoundException | JSONException e) {
			e.printStackTrace();
		} catch (Exception ignored) {
		}

		// Runs even when nothing matched, so the flag follows the old or empty countryName.
		initImageRes(countryName);

	}

	public int getCountryFlagRes() {
		return imageRes;
	}

	
	/**
	 * With input "44" and an entry "44,GB", this resolves "GB", re-runs initData and returns the
	 * new flag. Name, code and ISO change with it. With no prefix match, "" goes to initData and
	 * the SIM country is used.
	 */
	public int getCountryFlagResByCode(String cCode) {
		String countryCode = "";
		String[] rl = context.getResources().getStringArray(R.array.CountryCodes);
		for (int i = 0; i < rl.length; i++) {
			String[] g = rl[i].split(",");
			if (g[0].trim().startsWith(cCode.trim())) {
				countryCode = g[1];
				break;
			}
		}
		initData(countryCode);

		return imageRes;
	}

	
	/**
	 * Same steps and side effects as getCountryFlagResByCode.
	 */
	public int getCountryFlagResByCode2(String cCode) {
		String countryCode = "";
		String[] rl = context.getResources().getStringArray(R.array.CountryCodes);
		for (int i = 0; i < rl.length; i++) {
			String[] g = rl[i].split(",");
			if (g[0].trim().startsWith(cCode.trim())) {
				countryCode = g[1];
				break;
			}
		}
		initData(countryCode);

		return imageRes;
	}

	public String getCountryName() {
		return countryName;
	}

	public String getCountryZipCode() {
		return countryZipCode;
	}

	public int initImageRes(String country) {
		imageRes = getImageRes(context, country);
		return imageRes;
	}

	/**
	 * Changes only the ISO; name, code and flag keep their earlier values.
	 */
	public void setCountryIso(String iso) {
		this.countryIso = iso;
	}

	public void setCountryZipCode(String code) {
		this.countryZipCode = code;
	}
}
