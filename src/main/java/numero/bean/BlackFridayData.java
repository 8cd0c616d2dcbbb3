/*
 * Holds three settings read from a JSON string: view and count as raw strings and display as a
 * Boolean. initFromJson sets only the keys that are present, and the int getters parse the strings
 * on each call, falling back to 0.
 */
package numero.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class BlackFridayData {

    private String view;
    private Boolean display;
    private String count;

    public int getView() {
        // Returns 0 when the stored string is null or not an integer, because Integer.parseInt
        // throws NumberFormatException in both cases. For example, "3" gives 3 and "3.5" gives 0.
        int view = 0;
        try {
            view = Integer.parseInt(this.view);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    /**
     * Stays null unless a display key was read, so callers must handle null.
     */
    public Boolean getDisplay() {
        return display;
    }

    public void setDisplay(Boolean display) {
        this.display = display;
    }

    public int getCount() {
        int count = 0;

        try {
            count = Integer.parseInt(this.count);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void initFromJson(String jsonStr) {

        // A null string leaves every field unchanged. Malformed JSON or a wrongly typed value is
        // logged, and any fields set before the failing key keep their new values.
        try {
            if (jsonStr != null) {

                JSONObject jsonObject = new JSONObject(jsonStr);

                if (jsonObject.has("view"))
                    setView(jsonObject.getString("view"));
                if (jsonObject.has("display"))
                    setDisplay(jsonObject.getBoolean("display"));
                if (jsonObject.has("count"))
                    setCount(jsonObject.getString("count"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
