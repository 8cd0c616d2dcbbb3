/*
 * Holds the parts of a postal address answer and converts it to and from a JSON object with the
 * keys Address1, Address2, City, State, Postal and Country. The JSON string is what gets stored as
 * a question's answer. hasErrors tells whether the required parts are filled.
 */
package numero.velnovan.numbers.documents.questions;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressAnswer {

    private String address1;
    private String address2;
    private String city;
    private String state;
    private String postal;
    private String country;

    public AddressAnswer() {

    }

    /**
     * Builds the answer from stored JSON; a null or empty string leaves every field null.
     */
    public AddressAnswer(String answer) {
        fromJson(answer);
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostal() {
        return postal;
    }

    public void setPostal(String postal) {
        this.postal = postal;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * JSONObject.put with a null value stores no key, so unset fields are left out, and reading
     * that JSON back through fromJson turns them into empty strings. For example, setting only
     * Address1 gives {"Address1":"1 Main"}, which parses back with City as "".
     */
    public String answerToJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("Address1", getAddress1());
            object.put("Address2", getAddress2());
            object.put("City", getCity());
            object.put("State", getState());
            object.put("Postal", getPostal());
            object.put("Country", getCountry());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * All six values are read before any setter runs, so malformed JSON leaves the object
     * unchanged, and a missing key becomes an empty string. The method returns this so calls can
     * be chained.
     */
    public AddressAnswer fromJson(String json) {
        if (json != null && !json.isEmpty()) {
            try {
                JSONObject obj = new JSONObject(json);

                String addr1 = (obj.has("Address1") ? obj.getString("Address1") : "");
                String addr2 = (obj.has("Address2") ? obj.getString("Address2") : "");
                String city = (obj.has("City") ? obj.getString("City") : "");
                String state = (obj.has("State") ? obj.getString("State") : "");
                String postal = (obj.has("Postal") ? obj.getString("Postal") : "");
                String contry = (obj.has("Country") ? obj.getString("Country") : "");

                setAddress1(addr1);
                setAddress2(addr2);
                setCity(city);
                setState(state);
                setPostal(postal);
                setCountry(contry);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public boolean hasErrors() {

        // Address2 is optional; every other part needs at least one non-space character, so a city
        // of "  " makes hasErrors return true.
        boolean isCompleted = (((getAddress1() != null)
                && (!getAddress1().trim().isEmpty()))
                && ((getCity() != null)
                && (!getCity().trim().isEmpty()))
                && ((getState() != null)
                && (!getState().trim().isEmpty()))
                && ((getPostal() != null)
                && (!getPostal().trim().isEmpty()))
                && ((getCountry() != null)
                && (!getCountry().trim().isEmpty())));
        return !isCompleted;
    }

    @Override
    public String toString() {
        return "AddressAnswer{" +
                "address1='" + address1 + '\'' +
                ", address2='" + address2 + '\'' +
                ", city='" + city + '\'' +
                ", state='" + state + '\'' +
                ", postal='" + postal + '\'' +
                ", country='" + country + '\'' +
                '}';
    }
}
