/*
 * Keeps a block list of phone numbers and a terms-confirmed flag in SharedPreferences. Every
 * number goes through normalizeNumber before it is stored, checked or removed, so differently
 * formatted inputs match. The list is kept under "BlockedNumbers" as a JSON array whose elements
 * are strings like {"number":"..."}. blockNumber appends to the list; isNumberBlocked and
 * unblockNumber read it through getBlockedNumbers. getInstance throws IllegalStateException while
 * the static instance is null, and prefs must be set before any instance method runs.
 */
package app.core3;

import android.content.SharedPreferences;


import java.util.ArrayList;

import app.model.TextHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LocalStorageManager {
    public static LocalStorageManager instance;

    public SharedPreferences prefs;


    public static LocalStorageManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("LocalStorageManager must be initialized at start-up");
        }
        return instance;
    }

    /** The coins centre's terms of use: whether the user ticked that they agree. */
    public void setTermsConfirmed(boolean confirmed) {
        prefs.edit().putBoolean("coins_terms_confirmed", confirmed).apply();
    }

    /**
     * Strips a leading "00", then removes every dash, U+202A and U+202C mark, plus sign,
     * parenthesis and space. For example, "00 (44) 20-1234" becomes "44201234". The "00" check
     * runs before "+" is removed, so "+0044" becomes "0044" with its zeros kept.
     */
    public static String normalizeNumber(String number) {
        if (number.startsWith("00")) {
            number = number.substring(2);
        }
        number = number.replace("-", "");
        number = number.replace("\u202a", "");
        number = number.replace("\u202c", "");
        number = number.replace("+", "");
        number = number.replace(")", "");
        number = number.replace("(", "");
        number = number.replace(" ", "");
        return number.trim();
    }

    public void blockNumber(String number) {
        number = normalizeNumber(number);
        String blockedData = prefs.getString("BlockedNumbers", null);
        JSONArray jsonArray;

        // If the stored text fails to parse, an empty array is used instead, so earlier entries
        // are lost on this write.
        try {
            jsonArray = new JSONArray(blockedData);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonArray = new JSONArray();
        } catch (Exception e) {
            e.printStackTrace();
            jsonArray = new JSONArray();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("number", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each element is the object's string form, not a nested object. No duplicate check is
        // made, so blocking the same number twice stores two entries.
        jsonArray.put(jsonObject.toString());
        prefs.edit().putString("BlockedNumbers", jsonArray.toString()).apply();

    }


    /**
     * An element that is not a valid object, or has no "number", still adds a TextHolder whose
     * text is never assigned. If the outer array fails, the entries read so far are returned.
     */
    public ArrayList<TextHolder> getBlockedNumbers() {
        String blockedData = prefs.getString("BlockedNumbers", null);
        ArrayList<TextHolder> blockedNumbers = new ArrayList<>();

        if (blockedData != null && !blockedData.isEmpty()) {
            try {
                JSONArray jsonArray = new JSONArray(blockedData);

                for (int i = 0; i < jsonArray.length(); i++) {
                    TextHolder blocked = new TextHolder();
                    String jsonString = jsonArray.getString(i);
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        blocked.text = jsonObject.getString("number");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    blockedNumbers.add(blocked);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return blockedNumbers;
    }

    public boolean isNumberBlocked(String number) {
        number = normalizeNumber(number);

        ArrayList<TextHolder> blockedNumbers = getBlockedNumbers();
        for (int i = 0; i < blockedNumbers.size(); i++) {
            // equalsIgnoreCase returns false for a null stored text, so an entry without a number
            // never matches.
            if (number.equalsIgnoreCase(blockedNumbers.get(i).text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds the list and keeps every entry that does not match, so all duplicates of the number
     * are removed at once. Entries whose text is null or the literal "null" are dropped as well.
     */
    public void unblockNumber(String number) {
        number = normalizeNumber(number);
        ArrayList<TextHolder> blockedNumbers = getBlockedNumbers();
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < blockedNumbers.size(); i++) {
            if (blockedNumbers.get(i).text != null && !blockedNumbers.get(i).text.equals("null")) {
                if (!number.equalsIgnoreCase(blockedNumbers.get(i).text)) {
                    TextHolder blocked = blockedNumbers.get(i);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("number", blocked.text);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject.toString());
                }
            }
        }
        // Overwrites the whole stored array, even when nothing matched.
        prefs.edit().putString("BlockedNumbers", jsonArray.toString()).apply();
    }
}
