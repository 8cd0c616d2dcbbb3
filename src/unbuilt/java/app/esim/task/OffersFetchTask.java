/*
 * Fetches one page of offers over HTTPS and posts each outcome to a Handler, so the callback runs
 * on that Handler's thread and not on the thread that calls run. The URL joins fixed path segments
 * with the publisher and profile ids, a sub id, a fixed limit of 30, the caller's offset and every
 * entry in params as extra query parameters. A 200 reply is parsed from its offers array into
 * Offer objects. A 204 reply, any other status and any exception are each posted as their own
 * outcome. ObroroSession supplies the log tag and prepares the connection.
 */
package app.esim.task;

import obroro.offerwall.OffersResultHandler;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import androidx.browser.customtabs.f_2;
import androidx.viewpager2.widget.o_2;

import app.util4.EventConverter;

import com.adscendmedia.sdk.rest.model.Offer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class OffersFetchTask implements Runnable {
    public final ObroroSession client;
    public final String publisherId;
    public final String profileId;
    public final String subId;
    /**
     * Sent unchanged as the offset query value next to the fixed limit of 30.
     */
    public final String offset;
    /**
     * Each key and value is appended as a query parameter after the fixed ones; both are cast to
     * String, so an entry of another type throws inside the try and is reported as a failure.
     */
    public final Hashtable params;
    public final Context context;
    /**
     * Every outcome is posted here; run never calls the callback directly.
     */
    public final Handler handler;
    public final OffersResultHandler callback;

    public OffersFetchTask(ObroroSession client, String publisherId, String profileId, String subId, String offset, Hashtable params, Context context, Handler handler, OffersResultHandler callback) {
        this.client = client;
        this.publisherId = publisherId;
        this.profileId = profileId;
        this.subId = subId;
        this.offset = offset;
        this.params = params;
        this.context = context;
        this.handler = handler;
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        Hashtable params = this.params;
        Handler handler = this.handler;
        ObroroSession client = this.client;
        try {
            // Uri.Builder encodes each appended segment and query value, so an id holding a slash
            // or space stays inside its own segment.
            Uri.Builder builder = new Uri.Builder();
            builder.scheme("https").authority("adscendmedia.com").appendPath("adwall").appendPath("api").appendPath("publisher").appendPath(this.publisherId).appendPath("profile").appendPath(this.profileId).appendPath("offers.json").appendQueryParameter("subid1", this.subId).appendQueryParameter("sort_order", "desc").appendQueryParameter("limit", "30").appendQueryParameter("offset", this.offset).appendQueryParameter("internal", "1");
            for (String key : (Set<String>) params.keySet()) {
                builder.appendQueryParameter(key, (String) params.get(key));
            }
            String uri = builder.build().toString();
            Log.d(client.logTag2, "getOffers " + uri);
            HttpsURLConnection connection = (HttpsURLConnection) new URL(uri).openConnection();
            // Preparation has to happen here, before getResponseCode opens the connection and
            // sends the request.
            client.prepareConnection(this.context, connection);
            int responseCode = connection.getResponseCode();
            Log.d(client.logTag2, "getOffers response code: " + responseCode);
            // A 204 reply has no content, so no body is read; only the status and the value 2 are
            // posted.
            if (responseCode == 204) {
                handler.post(new o_2(this, responseCode, 2));
            } else if (responseCode == 200) {
                String body = EventConverter.readStreamToString(connection.getInputStream());
                Log.d(client.logTag2, body);
                JsonParser jsonParser = new JsonParser();
                Gson gson = new Gson();
                // The body must be a JSON object with an offers array; a missing key or another
                // shape throws and ends in the catch.
                JsonArray asJsonArray = jsonParser.parse(body).getAsJsonObject().get("offers").getAsJsonArray();
                // size counts every offer received, before video-linked ones are dropped; for
                // example, 30 received with 4 video offers gives size 30 and a list of 26.
                int size = asJsonArray.size();
                Log.d(client.logTag2, asJsonArray.size() + " Offers Received with Status Code: " + responseCode);
                ArrayList offers = new ArrayList();
                for (JsonElement element : asJsonArray) {
                    Offer offer = gson.fromJson(element, Offer.class);
                    if (!offer.isVideoAssociatedOffer()) {
                        offers.add(offer);
                    }
                }
                handler.post(new f_2(this, responseCode, offers, size));
            } else {
                Log.d(client.logTag2, "Failure in Connecting to Server");
                // Any status other than 200 or 204 posts a CallbackRunnable built with that status
                // code.
                handler.post(new CallbackRunnable(this, responseCode));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, whether from I/O, JSON parsing or a cast, posts a CallbackRunnable
            // from the one-argument constructor.
            handler.post(new CallbackRunnable(this));
        }
    }
}
