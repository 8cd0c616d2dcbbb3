package numero.bean;

import numero.api.v2.social.NumberLocalPrice;

import org.json.JSONException;
import org.json.JSONObject;

/** An area of a country where numbers are sold, one entry of the areas endpoint's "areas". */
public class Area {
    public String id;
    public String name;
    public String areaCode;
    public String setupFee;
    public String monthlyPrice;
    /** "true" when numbers of this area sell fast. */
    public String highDemand;
    /** Numbers of this area need documents before they are given. */
    public boolean requiredDocs;
    /** The page's discount rates in the local currency, shared by its areas. */
    public NumberLocalPrice localPrice;

    /** id and name are required; the other keys may be absent. */
    public void parseJson(JSONObject json) throws JSONException {
        id = json.getString("id");
        name = json.getString("name");
        areaCode = json.optString("area_code", "");
        setupFee = json.optString("setup_fee", "0");
        monthlyPrice = json.optString("monthly_price", "0");
        highDemand = json.optString("high_demand", "false");
        requiredDocs = "1".equals(json.optString("required_docs"));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    @Override
    public String toString() {
        return "Area{id='" + id + "', name='" + name + "', areaCode='" + areaCode + "', requiredDocs=" + requiredDocs + '}';
    }
}
