/*
 * Holds app-wide string keys, mutable process-wide values, and a country list built once when the
 * class loads. The mutable fields are plain public statics. Any code can read or overwrite them,
 * they are not synchronized, and they return to empty whenever the process restarts. The country
 * list is a JSON string generated from the compact COUNTRIES table.
 */
package com.zensavan.common.utils;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * App-wide keys and shared values: intent extras, the last push received, trial and ticket state,
 * the SIP domain, and the country list (name, Arabic name, dialling code, ISO code).
 */
public class Constants {
    public static final String Come_From_Country_list = "Come_From_Country_list";
    public static final String NOTIFICATION_KEY = "notification_key";
    /** The status code of a request whose session the backend no longer accepts. */
    public static final int E_CODE_UNAUTHENTICATED = 401;
    /** The SIP engine here is a stand-in; calls are addressed to this machine. */
    public static final String SIP_DOMAIN = "localhost";
    public static final String SIP_IP = "127.0.0.1";

    public static String is_trial_active = "";
    public static String is_trial_selected = "";
    public static String unread_ticket_count = "";
    public static String user_last_balance = "";
    public static String History_from = "";
    public static String PUSH_CALLER = "";
    public static String PUSH_CALLER_ID = "";
    public static String PUSH_MSG = "";

    /** ISO code followed by dialling code, ordered by English country name. */
    private static final String COUNTRIES = "AF93 AL355 DZ213 AS1 AD376 AO244 AI1 AG1 AR54 AM374 AW297 AC247 AU61 AT43 AZ994 BS1 "
            + "BH973 BD880 BB1 BY375 BE32 BZ501 BJ229 BM1 BT975 BO591 BA387 BW267 BR55 IO246 VG1 BN673 "
            + "BG359 BF226 BI257 KH855 CM237 CA1 CV238 BQ599 KY1 CF236 TD235 CL56 CN86 CX61 CC61 CO57 "
            + "KM269 CG242 CD243 CK682 CR506 HR385 CU53 CW599 CY357 CZ420 CI225 DK45 DJ253 DM1 DO1 EC593 "
            + "EG20 SV503 GQ240 ER291 EE372 SZ268 ET251 FK500 FO298 FJ679 FI358 FR33 GF594 PF689 GA241 GM220 "
            + "GE995 DE49 GH233 GI350 GR30 GL299 GD1 GP590 GU1 GT502 GG44 GN224 GW245 GY592 HT509 HN504 "
            + "HK852 HU36 IS354 IN91 ID62 IR98 IQ964 IE353 IM44 IL972 IT39 JM1 JP81 JE44 JO962 KZ7 "
            + "KE254 KI686 XK383 KW965 KG996 LA856 LV371 LB961 LS266 LR231 LY218 LI423 LT370 LU352 MO853 MG261 "
            + "MW265 MY60 MV960 ML223 MT356 MH692 MQ596 MR222 MU230 YT262 MX52 FM691 MD373 MC377 MN976 ME382 "
            + "MS1 MA212 MZ258 MM95 NA264 NR674 NP977 NL31 NC687 NZ64 NI505 NE227 NG234 NU683 NF672 KP850 "
            + "MK389 MP1 NO47 OM968 PK92 PW680 PS970 PA507 PG675 PY595 PE51 PH63 PL48 PT351 PR1 QA974 "
            + "RO40 RU7 RW250 RE262 WS685 SM378 SA966 SN221 RS381 SC248 SL232 SG65 SX1 SK421 SI386 SB677 "
            + "SO252 ZA27 KR82 SS211 ES34 LK94 BL590 SH290 KN1 LC1 MF590 PM508 VC1 SD249 SR597 SJ47 "
            + "SE46 CH41 SY963 ST239 TW886 TJ992 TZ255 TH66 TL670 TG228 TK690 TO676 TT1 TA290 TN216 TR90 "
            + "TM993 TC1 TV688 VI1 UG256 UA380 AE971 GB44 US1 UY598 UZ998 VU678 VA39 VE58 VN84 WF681 "
            + "EH212 YE967 ZM260 ZW263 AX358";

    /** JSON array of {country, country_ar, code (the dialling code without "+", which the screens add), short_code}. */
    public static String country_list = buildCountryList();

    /**
     * Splits the table on single spaces. In each entry the first two letters are the ISO code and
     * the rest is the dialling code, so an entry AF93 gives short_code AF and code 93. Both
     * display names come from the runtime's locale data, in English and Arabic, so their wording
     * follows the platform's tables rather than this file.
     */
    private static String buildCountryList() {
        JSONArray array = new JSONArray();
        try {
            // trim drops any leading or trailing space, which would otherwise yield an empty entry
            // and make substring(0, 2) throw.
            for (String entry : COUNTRIES.trim().split(" ")) {
                Locale country = new Locale("", entry.substring(0, 2));
                JSONObject object = new JSONObject();
                object.put("country", country.getDisplayCountry(Locale.ENGLISH));
                object.put("country_ar", country.getDisplayCountry(new Locale("ar")));
                object.put("code", entry.substring(2));
                object.put("short_code", entry.substring(0, 2));
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Serialised once; country_list keeps this text for the life of the process.
        return array.toString();
    }
}
