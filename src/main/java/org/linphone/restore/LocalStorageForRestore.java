/*
 * Keeps a list of RestoreItem records as one JSON array string under PREF_ITEMS_LIST in the
 * private "Recharge_Req" preferences file, along with plain string and boolean accessors on that
 * file. initialize creates the single instance and getInstance hands it out. Each list operation
 * reads the whole array, changes it in memory and writes the whole array back.
 */
package org.linphone.restore;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class LocalStorageForRestore {
    private SharedPreferences mPrefs = null;
    private static LocalStorageForRestore sInstance = null;
    public static final String PREF_ITEMS_LIST = "items_list";

    private LocalStorageForRestore(Context context) {
        mPrefs = context.getSharedPreferences("Recharge_Req", Context.MODE_PRIVATE);
    }

    /**
     * Throws until initialize has run, so initialize must be called first; calling initialize
     * again replaces the instance.
     */
    public static LocalStorageForRestore getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("LocalStorageManager must be initialized at start-up");
        }
        return sInstance;
    }

    public static void initialize(Context context) {
        sInstance = new LocalStorageForRestore(context);
    }

    /**
     * Each item is appended as a JSON text string element. If the stored value cannot be parsed,
     * the catch starts an empty array, and the write then holds only the new item.
     */
    public void addRestoreItem(RestoreItem item) {
        String string = getString(PREF_ITEMS_LIST);

        JSONArray array;
        try {
            array = new JSONArray(string);
        } catch (Exception e) {
            e.printStackTrace();

            array = new JSONArray();
        }

        array.put(item.getJson());
        setString(PREF_ITEMS_LIST, array.toString());
    }

    public boolean getBoolean(String s) {
        return mPrefs.getBoolean(s, false);
    }

    /**
     * Each element is JSON text that RestoreItem.fromJson parses. A JSONException partway through
     * returns the items read before it, and an absent or empty value gives an empty list.
     */
    public ArrayList<RestoreItem> getRestoreItemsList() {
        ArrayList<RestoreItem> restoreItemArrayList = new ArrayList<>();
        String str = getString(PREF_ITEMS_LIST);
        if (str == null || str.isEmpty()) {
            return restoreItemArrayList;
        }
        try {
            JSONArray jSONArray = new JSONArray(str);
            for (int i = 0; i < jSONArray.length(); i++) {
                RestoreItem restoreItem = new RestoreItem();
                String string = jSONArray.getString(i);
                restoreItem.fromJson(string);
                restoreItemArrayList.add(restoreItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return restoreItemArrayList;
    }

    public String getString(String s) {
        return mPrefs.getString(s, null);
    }

    public void remove(String s) {
        mPrefs.edit().remove(s).apply();
    }

    /**
     * Rebuilds the array from every item whose token differs and overwrites the stored value, so
     * all duplicates of the token are removed. Each pass re-reads storage, which stays unchanged
     * until the final write.
     */
    public void removeRestoreItemByPurchaseTokedn(String purchaseToken) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < getRestoreItemsList().size(); i++) {
            RestoreItem item = getRestoreItemsList().get(i);
            if (!item.getPurchaseToken().equals(purchaseToken)) {
                array.put(item.getJson());
            }
        }
        setString(PREF_ITEMS_LIST, array.toString());
    }

    /**
     * Same filtering by SKU: stored SKUs x, y, x with argument x leave only the y item.
     */
    public void removeRestoreItemBySKU(String sKU) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < getRestoreItemsList().size(); i++) {
            RestoreItem item = getRestoreItemsList().get(i);
            if (!item.getSKU().equals(sKU)) {
                array.put(item.getJson());
            }
        }
        setString(PREF_ITEMS_LIST, array.toString());
    }

    public void setBoolean(String s, boolean z) {
        mPrefs.edit().putBoolean(s, z).apply();
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background.
     */
    public void setString(String s, String str) {
        mPrefs.edit().putString(s, str).apply();
    }
}
