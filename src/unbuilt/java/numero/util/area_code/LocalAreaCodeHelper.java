/*
 * Loads the United States or Canada area-code lists from JSON files under the app's `area-codes/`
 * assets folder. Each file is read whole into a UTF-8 string, and Gson turns it into a list of
 * LocalAreaCode. If reading fails, the loader returns null, and Gson then gives null instead of a
 * list.
 */
package numero.util.area_code;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class LocalAreaCodeHelper {
    private final Activity activity;
    private final String usaAreaCode = "usa-area-codes.json";
    private final String canadaAreaCode = "canada-area-codes.json";

    public LocalAreaCodeHelper(Activity activity) {
        this.activity = activity;
    }

    public ArrayList<LocalAreaCode> getUsaAreaCodes() {
        return getLocalAreaCodes(usaAreaCode);
    }

    public ArrayList<LocalAreaCode> getCanadaAreaCodes() {
        return getLocalAreaCodes(canadaAreaCode);
    }

    private ArrayList<LocalAreaCode> getLocalAreaCodes(String path) {
        String json = loadJSONFromAsset(path);
        // The anonymous subclass keeps the generic type `ArrayList<LocalAreaCode>`, which a plain
        // class literal would lose, so Gson builds LocalAreaCode elements.
        Type type = new TypeToken<ArrayList<LocalAreaCode>>() {
        }.getType();
        ArrayList<LocalAreaCode> areaCodes = new Gson().fromJson(json, type);
        return areaCodes;
    }


    /**
     * The path is relative to `area-codes/`. Any exception is printed and turned into a null
     * result.
     */
    public String loadJSONFromAsset(String path) {
        String json = null;
        try {
            InputStream is = activity.getAssets().open("area-codes/" + path);
            // The buffer is sized from `available()` and filled by a single `read` call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }
}
