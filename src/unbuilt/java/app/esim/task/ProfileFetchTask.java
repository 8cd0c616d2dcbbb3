/*
 * Fetches the settings of one profile over HTTPS and posts the parsed result to a Handler, so the
 * callback runs on that Handler's thread. On a 200 reply, the body's profile.settings object
 * supplies the currency name and visibility, the profile-surveys flag and an optional
 * customization block, all gathered into one ADProfileResponse. Any other status, and any
 * exception thrown while requesting or parsing, are posted as separate outcomes. Unlike the offers
 * request, this connection is not passed to ObroroSession for preparation; the session only
 * supplies the log tag.
 */
package app.esim.task;

import obroro.offerwall.ProfileFetchCallback;

import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.TaskStepRunnable;
import androidx.appcompat.widget.l0_2;
import androidx.viewpager2.widget.o_2;

import app.util4.EventConverter;

import com.adscendmedia.sdk.rest.response.ADProfileResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public final class ProfileFetchTask implements Runnable {
    public final ObroroSession client;
    public final String publisherId;
    public final String profileId;
    public final Handler handler;
    public final ProfileFetchCallback callback;

    public ProfileFetchTask(ObroroSession client, String publisherId, String profileId, Handler handler, ProfileFetchCallback callback) {
        this.client = client;
        this.publisherId = publisherId;
        this.profileId = profileId;
        this.handler = handler;
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        Handler handler = this.handler;
        ObroroSession client = this.client;
        try {
            Uri.Builder builder = new Uri.Builder();
            // The path fixes the API version segment v1.1, the query adds deviceType 1, and each
            // id is encoded as a single path segment.
            builder.scheme("https").authority("adscendmedia.com").appendPath("adwall").appendPath("api").appendPath("v1.1").appendPath("publisher").appendPath(this.publisherId).appendPath("profile").appendPath(this.profileId).appendPath("details.json").appendQueryParameter("deviceType", "1");
            String uri = builder.build().toString();
            Log.d(client.logTag2, "fetchProfile " + uri);
            HttpsURLConnection connection = (HttpsURLConnection) new URL(uri).openConnection();
            // getResponseCode opens the connection and sends a GET, the default method, so no
            // explicit connect call is needed.
            int responseCode = connection.getResponseCode();
            Log.d(client.logTag2, "fetchProfile response code: " + responseCode);
            if (responseCode == 200) {
                String body = EventConverter.readStreamToString(connection.getInputStream());
                Log.d(client.logTag2, body);
                Gson gson = new Gson();
                // Each get in this branch assumes its key exists; a missing profile, settings,
                // currency or customization yields null, and the resulting NullPointerException is
                // caught below.
                JsonObject asJsonObject = new JsonParser().parse(body).getAsJsonObject();
                ADProfileResponse response = new ADProfileResponse();
                JsonElement profile = asJsonObject.get("profile");
                JsonElement currency = profile.getAsJsonObject().get("settings").getAsJsonObject().get("currency");
                JsonElement settings = profile.getAsJsonObject().get("settings");
                JsonElement customization = profile.getAsJsonObject().get("settings").getAsJsonObject().get("customization");
                // The server sends an empty array when no customization is set
                if (customization.isJsonArray()) {
                    // An empty array leaves response.customization unset.
                    if (((JsonArray) customization).size() != 0) {
                        response.customization = gson.fromJson(customization, ADProfileResponse.Customization.class);
                    }
                } else if (!customization.isJsonNull()) {
                    response.customization = gson.fromJson(customization, ADProfileResponse.Customization.class);
                }
                response.currencyName = currency.getAsJsonObject().get("name").getAsString();
                response.showCurrency = currency.getAsJsonObject().get("visible").getAsBoolean();
                // Surveys count as on only when profile_surveys is a non-null number other than 0;
                // for example, 0 or null give false and 1 gives true, while a missing key throws
                // into the catch.
                response.isProfileSurveys = (settings.getAsJsonObject().get("profile_surveys").isJsonNull() || settings.getAsJsonObject().get("profile_surveys").getAsInt() == 0) ? false : true;
                // The filled response is posted together with the status code.
                handler.post(new l0_2(this, responseCode, response, 5));
            } else {
                Log.d(client.logTag2, "Failure in Connecting to Server");
                // Every non-200 reply, 204 included, is posted without reading the body.
                handler.post(new o_2(this, responseCode, 4));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, from I/O to a missing JSON key, ends here and posts a TaskStepRunnable
            // built with this task.
            handler.post(new TaskStepRunnable(this, 26));
        }
    }
}
