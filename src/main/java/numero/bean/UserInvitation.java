/*
 * Describes one invitation sent by the user: its dates, collected coins, the invited contact and
 * the remaining value. fromJson fills most fields from a JSON object and parses the three date
 * fields with parsingDate. The username and image URI are not read from the JSON and are set only
 * through their setters. Coins and remaining keep the raw strings from the JSON.
 */
package numero.bean;

import android.net.Uri;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInvitation {

    private Date acceptedDate;
    private Date expirationDate;
    private String collectedCoins;
    private Date updatedAt;
    private String invitedNumber;
    private String invitedId;
    private String Username;
    private String remaining;
    private Uri imgUri;


    public Date getAcceptedDate() {
        return acceptedDate;
    }

    public void setAcceptedDate(Date acceptedDate) {
        this.acceptedDate = acceptedDate;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getCollectedCoins() {
        return collectedCoins;
    }

    public void setCollectedCoins(String collectedCoins) {
        this.collectedCoins = collectedCoins;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getInvitedNumber() {
        return invitedNumber;
    }

    public void setInvitedNumber(String invitedNumber) {
        this.invitedNumber = invitedNumber;
    }

    public String getInvitedId() {
        return invitedId;
    }

    public void setInvitedId(String invitedId) {
        this.invitedId = invitedId;
    }

    public void fromJson(JSONObject json) {

        // Each key is read in its own try block. A missing key is logged, only that field keeps
        // its previous value, and the remaining keys are still read.
        try {
            // A date that is present but cannot be parsed is stored as null, because parsingDate
            // returns null instead of throwing.
            acceptedDate = parsingDate(json.getString("accepted_date"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            expirationDate = parsingDate(json.getString("expiration_date"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            collectedCoins = json.getString("collected_coins");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // updated_at goes through the same date-only parser, so any time of day in it is
            // dropped.
            updatedAt = parsingDate(json.getString("updated_at"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            invitedNumber = json.getString("invited_number");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            invitedId = json.getString("invited_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            remaining = json.getString("remaining");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses the leading yyyy-MM-dd part with the English locale. Trailing text such as a time is
     * ignored, giving the start of that day in the default time zone. Parsing is lenient, so month
     * 13 rolls over to January of the next year. Any failure, including null input, is logged and
     * returns null.
     */
    public Date parsingDate(String dateTxt) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            return simpleDateFormat.parse(dateTxt);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public Uri getImgUri() {
        return imgUri;
    }

    public void setImgUri(Uri imgUri) {
        this.imgUri = imgUri;
    }

    public String getRemaining() {
        return remaining;
    }

    public void setRemaining(String remaining) {
        this.remaining = remaining;
    }
}
