/*
 * Runs one of four HTTPS requests for a survey user, chosen by mode, on the thread that calls run,
 * and posts every outcome to the Handler so the callback sees it on that Handler's thread. Mode 0
 * POSTs to an email verification path, mode 1 reads transactions, mode 2 files a ticket built from
 * an OfferLead, and any other mode creates a profile by POSTing JSON from
 * ObroroSession.getProfile(). Each branch posts separate runnables for success, for a bad status
 * and for an exception. Those runnables read callback back from this object when they run.
 */
package app.esim.task;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.TaskStepRunnable;
import androidx.appcompat.widget.l0_2;
import androidx.viewpager2.widget.o_2;

import app.obroro.SurveyCallback;
import app.offers2.OfferLead;
import app.util4.EventConverter;

import com.adscendmedia.sdk.rest.model.Transaction;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public final class ProfileHandler implements Runnable {
    /**
     * Selects the request in run: 0, 1, 2, or any other value for profile creation.
     */
    public final int mode;
    public final ObroroSession client;
    public final String publisherId;
    public final String profileId;
    /**
     * Typed by mode: a String user segment for 0 and 1, an OfferLead for 2, and a Context
     * otherwise; the casts for mode 2 and the default mode sit before their try blocks, so a wrong
     * type there is thrown out of run and not posted.
     */
    public final Object payload;
    public final Handler handler;
    /**
     * The posted result runnables read this and cast it to the interface each outcome needs.
     */
    public final SurveyCallback callback;

    public ProfileHandler(ObroroSession client, String publisherId, String profileId, Object payload, Handler handler, SurveyCallback callback, int mode) {
        this.mode = mode;
        this.client = client;
        this.publisherId = publisherId;
        this.profileId = profileId;
        this.payload = payload;
        this.handler = handler;
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                Handler handler = this.handler;
                ObroroSession client = this.client;
                try {
                    Uri.Builder builder = new Uri.Builder();
                    // payload supplies the user segment, placed after the fixed 4 segment and the
                    // profile id.
                    builder.scheme("https").authority("adscendmedia.com").appendPath("v1").appendPath("publisher").appendPath(this.publisherId).appendPath("user-profile").appendPath("4").appendPath(this.profileId).appendPath((String) this.payload).appendPath("email").appendPath("verification.json");
                    String uri = builder.build().toString();
                    Log.d(client.logTag2, "resendEmail " + uri);
                    HttpsURLConnection connection = (HttpsURLConnection) new URL(uri).openConnection();
                    // The method must be set before getResponseCode, which sends the request.
                    connection.setRequestMethod("POST");
                    int responseCode = connection.getResponseCode();
                    Log.d(client.logTag2, "resendEmail response code: " + responseCode);
                    // The body is read only to be logged; the success post carries just the
                    // status.
                    if (responseCode == 200) {
                        String body = EventConverter.readStreamToString(connection.getInputStream());
                        Log.d(client.logTag2, body);
                        handler.post(new o_2(this, responseCode, 1));
                    } else {
                        Log.d(client.logTag2, "Failure in Connecting to Server");
                        // A non-200 reply posts FailureNotifier kind 0, which carries the
                        // connection-failure text.
                        handler.post(new FailureNotifier(this, 0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception posts FailureNotifier kind 1, whose message is empty.
                    handler.post(new FailureNotifier(this, 1));
                }
                return;
            }
            case 1: {
                Handler handler = this.handler;
                ObroroSession client = this.client;
                try {
                    Uri.Builder builder = new Uri.Builder();
                    // payload is the user segment, and the query adds include_incomplete_offers=1.
                    builder.scheme("https").authority("adscendmedia.com").appendPath("adwall").appendPath("api").appendPath("publisher").appendPath(this.publisherId).appendPath("profile").appendPath(this.profileId).appendPath("user").appendPath((String) this.payload).appendPath("transactions.json").appendQueryParameter("include_incomplete_offers", "1");
                    String uri = builder.build().toString();
                    Log.d(client.logTag2, "getHistory " + uri);
                    HttpsURLConnection connection = (HttpsURLConnection) new URL(uri).openConnection();
                    // No method is set in this mode, so getResponseCode sends a GET.
                    int responseCode = connection.getResponseCode();
                    Log.d(client.logTag2, "getHistory response code: " + responseCode);
                    // 204 is treated as an empty history: ListResultTask kind 0 hands the callback
                    // an empty list, and no body is read.
                    if (responseCode == 204) {
                        Log.d(client.logTag2, "No transactions in history");
                        handler.post(new ListResultTask(this, responseCode, 0));
                    } else if (responseCode == 200) {
                        String body = EventConverter.readStreamToString(connection.getInputStream());
                        Log.d(client.logTag2, body);
                        // The body must be an object holding a transactions array; any other shape
                        // throws into the catch.
                        JsonArray transactions = new JsonParser().parse(body).getAsJsonObject().get("transactions").getAsJsonArray();
                        Gson gson = new Gson();
                        ArrayList list = new ArrayList();
                        // Each element becomes a Transaction in the order the server sent; the
                        // list is then posted with the status.
                        for (JsonElement element : transactions) {
                            list.add((Transaction) gson.fromJson(element, Transaction.class));
                        }
                        handler.post(new l0_2(this, responseCode, list, 6));
                    } else {
                        Log.d(client.logTag2, "Failure in Connecting to Server");
                        // Other statuses use ListResultTask kind 1, which reports the
                        // connection-failure error.
                        handler.post(new ListResultTask(this, responseCode, 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new TaskStepRunnable(this, 27));
                }
                return;
            }
            case 2: {
                Handler handler = this.handler;
                OfferLead offerLead = (OfferLead) this.payload;
                try {
                    Uri.Builder builder = new Uri.Builder();
                    // The user segment here is ObroroSession.appSecret, not payload, and the
                    // lead's name, email, message, click id, offer id and subject are always added
                    // as query parameters.
                    builder.scheme("https").authority("adscendmedia.com").appendPath("adwall").appendPath("api").appendPath("publisher").appendPath(this.publisherId).appendPath("profile").appendPath(this.profileId).appendPath("user").appendPath(ObroroSession.appSecret).appendPath("tickets.json").appendQueryParameter("name", offerLead.customerName).appendQueryParameter("email", offerLead.email).appendQueryParameter("message", offerLead.message).appendQueryParameter("click_id", offerLead.clickId).appendQueryParameter("offer_id", offerLead.offerId).appendQueryParameter("subject", offerLead.subject);
                    String offerName = offerLead.offerTitle;
                    // offer_name and completed_at are optional and are added only when they are
                    // set.
                    if (offerName != null) {
                        builder.appendQueryParameter("offer_name", offerName);
                    }
                    String completedAt = offerLead.completedAt;
                    if (completedAt != null) {
                        builder.appendQueryParameter("completed_at", completedAt);
                    }
                    String uri = builder.build().toString();
                    HttpsURLConnection connection = (HttpsURLConnection) new URL(uri).openConnection();
                    // The ticket goes out as a POST with its fields in the query and no request
                    // body.
                    connection.setRequestMethod("POST");
                    int responseCode = connection.getResponseCode();
                    Log.d(this.client.logTag2, "makePOST " + responseCode);
                    EventConverter.readStreamToString(connection.getInputStream());
                    // Only 201 counts as success; getResponseCode returns the status already
                    // received, so this second call sends nothing new.
                    if (connection.getResponseCode() == 201) {
                        handler.post(new ObjectResultTask(this, responseCode, 0));
                    } else {
                        handler.post(new ObjectResultTask(this, responseCode, 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception posts a TaskStepRunnable built with this task.
                    handler.post(new TaskStepRunnable(this, 28));
                }
                return;
            }
            default: {
                Context context = (Context) this.payload;
                ObroroSession client = this.client;
                Handler handler = this.handler;
                try {
                    Uri.Builder builder = new Uri.Builder();
                    // The last segments are ObroroSession.publisherPath, the profile id, and
                    // appSecret with a .json suffix.
                    builder.scheme("https").authority("adscendmedia.com").appendPath("v1").appendPath("publisher").appendPath(this.publisherId).appendPath("user-profile").appendPath(ObroroSession.publisherPath).appendPath(this.profileId).appendPath(ObroroSession.appSecret + ".json");
                    String uri = builder.build().toString();
                    Log.d("getSurveys_create", "getSurveys " + uri);
                    Log.d(client.logTag2, "createUserProfile " + uri);
                    HttpsURLConnection connection = (HttpsURLConnection) new URL(uri).openConnection();
                    // Session preparation and the POST setup below must all come before connect(),
                    // because request properties can no longer change after it.
                    client.prepareConnection(context, connection);
                    connection.setDoInput(true);
                    // setDoOutput(true) is required before getOutputStream can carry the JSON
                    // body.
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setUseCaches(false);
                    connection.connect();
                    // The profile JSON comes from the shared ObroroSession profile, built with
                    // this context, and is written as UTF-8 bytes.
                    JSONObject profileJSON = ObroroSession.getProfile().getProfileJSON(context);
                    DataOutputStream dataOutputStream = new DataOutputStream(connection.getOutputStream());
                    dataOutputStream.write(profileJSON.toString().getBytes("UTF-8"));
                    dataOutputStream.flush();
                    // Closing the stream finishes the body before the status is read.
                    dataOutputStream.close();
                    connection.getResponseMessage();
                    int responseCode = connection.getResponseCode();
                    Log.d(client.logTag2, "createUserProfile " + responseCode + " " + connection.getResponseMessage());
                    String message = "";
                    // Only for statuses of 400 and above is the error body read, with its lines
                    // joined without separators, and matched below; other statuses keep the empty
                    // message.
                    if (responseCode >= 400) {
                        try {
                            // getErrorStream can return null, and the reader then throws; the
                            // inner catch handles that and leaves message empty.
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                            StringBuffer stringBuffer = new StringBuffer();
                            while (true) {
                                String readLine = bufferedReader.readLine();
                                if (readLine == null) {
                                    break;
                                }
                                stringBuffer.append(readLine);
                            }
                            bufferedReader.close();
                            String errorBody = stringBuffer.toString();
                            // Turn known server validation errors into a message for the user
                            if (errorBody.contains("The first name may only contain letters.") || errorBody.contains("The last name may only contain letters.") || errorBody.contains("The last name must be at least 2 characters.") || errorBody.contains("The last name must be at least 2 characters.") || errorBody.contains("The city format is invalid.") || errorBody.contains("The state format is invalid.") || errorBody.contains("The country may only contain letters.") || errorBody.contains("The country must be 2 characters.") || errorBody.contains("The target system selected field is required.")) {
                                // Any of the listed field-format errors maps to one generic
                                // profile message.
                                message = "There was a problem with the profile information you submitted. Please make sure you are using valid name and address information. Credits will not be given to users who provide false information.";
                            } else if (errorBody.contains("There is already an account with this address. Please log in with that account.") || errorBody.contains("email_exists") || errorBody.contains("profile_exists")) {
                                // An existing account or profile maps to a message that points the
                                // user to importing; if no phrase matches, message stays empty.
                                message = "Sorry but it looks like this person already has a profile. Please import your profile instead to take surveys";
                            }
                        } catch (Exception e) {
                            // A failure while reading the error body is only logged; the status
                            // still decides the outcome below.
                            Log.d("createUserProfile", String.valueOf(e));
                        }
                    }
                    // 201 means the profile was created and posts no message; 409, 400 and every
                    // other status post CallbackTask with kinds 0, 1 and 2 plus the message.
                    if (connection.getResponseCode() == 201) {
                        handler.post(new o_2(this, responseCode, 5));
                    } else if (connection.getResponseCode() == 409) {
                        Log.d(client.logTag2, "Profile or email already exists");
                        handler.post(new CallbackTask(this, responseCode, message, 0));
                    } else if (connection.getResponseCode() == 400) {
                        handler.post(new CallbackTask(this, responseCode, message, 1));
                    } else {
                        handler.post(new CallbackTask(this, responseCode, message, 2));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including a failed connect or write, posts TaskRunnable kind
                    // 0 with no status.
                    handler.post(new TaskRunnable(this, 0));
                }
                return;
            }
        }
    }
}
