/*
 * Fetches the survey list for one user in a single blocking HTTPS request, meant to run off the
 * main thread, and reports back through a Handler so callbacks run on that handler's thread. run
 * builds the request path from the constructor arguments and the static ObroroSession.profileId,
 * appends every query parameter, and sets the User-Agent through the session before sending. It
 * then branches on the status code: 200 parses the "surveys" array into Survey objects, while 204,
 * 404 and other codes each post a ResponseCallback with their own mode. Any exception posts one
 * fallback task instead.
 */
package app.esim.task;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.TaskStepRunnable;
import androidx.appcompat.widget.l0_2;

import com.adscendmedia.sdk.rest.model.Survey;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import listeners.SurveyCallback;
import util.EventConverter;

import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;

public final class SurveysRequest implements Runnable {
    public final ObroroSession session;
    public final String publisherId;
    public final String userId;
    public final String subId;
    public final Hashtable queryParams;
    public final Context context;
    public final Handler handler;
    public final SurveyCallback callback;

    public SurveysRequest(ObroroSession session, String publisherId, String userId, String subId, Hashtable queryParams, Context context, Handler handler, SurveyCallback callback) {
        this.session = session;
        this.publisherId = publisherId;
        this.userId = userId;
        this.subId = subId;
        this.queryParams = queryParams;
        this.context = context;
        this.handler = handler;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Hashtable hashtable = this.queryParams;
        Handler handler = this.handler;
        ObroroSession obroroSession = this.session;
        try {
            Uri.Builder builder = new Uri.Builder();
            // Path segments in order: v1, publisher, the publisher id, user-profile, the static
            // profile id, the user id, the sub id, then surveys.json. The profile id is read when
            // the task runs, so it must be set before then.
            builder.scheme("https").authority("adscendmedia.com").appendPath("v1").appendPath("publisher").appendPath(publisherId)
                    .appendPath("user-profile").appendPath(ObroroSession.profileId).appendPath(userId).appendPath(this.subId)
                    .appendPath("surveys.json");
            // Each entry becomes one query parameter, in Hashtable iteration order, which is not
            // guaranteed. A non-String value throws ClassCastException and ends in the catch
            // below.
            for (String key : (Set<String>) hashtable.keySet()) {
                builder.appendQueryParameter(key, (String) hashtable.get(key));
            }
            String uri = builder.build().toString();
            Log.d(obroroSession.tag, "getSurveys " + uri);
            Log.d("getSurveys_create", "getSurveys " + uri);
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) new URL(uri).openConnection();
            Logger.getLogger(httpsURLConnection.getClass().toString()).setLevel(Level.ALL);
            obroroSession.setUserAgent(context, httpsURLConnection);
            // getResponseCode sends the request and blocks until the status line arrives.
            int responseCode = httpsURLConnection.getResponseCode();
            String responseMessage = httpsURLConnection.getResponseMessage();
            // Reads the response body once and ignores any failure doing so
            String streamBody = null;
            try {
                // This read consumes the body, so the 200 branch uses the text kept here.
                streamBody = EventConverter.readStream(httpsURLConnection.getInputStream());
            } catch (Exception e) {
            }
            Log.d("Response_message", "getSurveys response code: " + responseMessage);
            Log.d(obroroSession.tag, "getSurveys response code: " + responseCode);
            // Only 200 is parsed, using the body already read into streamBody. If that read
            // failed, streamBody is still null here.
            if (responseCode == 200) {
                String responseBody = streamBody;
                Log.d(obroroSession.tag, responseBody);
                JsonParser jsonParser = new JsonParser();
                Gson gson = new Gson();
                // If the object has no "surveys" member, this gives null, and the size call below
                // throws. That exception, like any JSON error, lands in the catch.
                JsonArray asJsonArray = jsonParser.parse(responseBody).getAsJsonObject().getAsJsonArray("surveys");
                Log.d(obroroSession.tag, asJsonArray.size() + " Surveys Received with Status Code: " + responseCode);
                Log.d("Response_string", asJsonArray.size() + " Surveys Received with Status Code: " + responseBody);
                ArrayList arrayList = new ArrayList();
                // Each element is mapped to a Survey with Gson's default field binding.
                for (JsonElement element : asJsonArray) {
                    arrayList.add((Survey) gson.fromJson(element, Survey.class));
                }
                // The list and the status code go to the handler thread together with this
                // request.
                handler.post(new l0_2(this, responseCode, arrayList, 7));
            } else if (responseCode == 204) {
                // 204, 404 and all other codes post a ResponseCallback with modes 0, 1 and 2
                // respectively, so a 500 reaches mode 2.
                handler.post(new ResponseCallback(this, responseCode, 0));
            } else if (responseCode == 404) {
                handler.post(new ResponseCallback(this, responseCode, 1));
            } else {
                Log.d(obroroSession.tag, "Failure in Connecting to Server");
                handler.post(new ResponseCallback(this, responseCode, 2));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            handler.post(new TaskStepRunnable(this, 29));
        }
    }
}
