/*
 * Runs one job per instance, picked by an integer id, against a single target object that each
 * branch casts to the type it needs. The network branches open a connection through the target's
 * own getURLConnection or postURLConnection helper and block until the status arrives. They read
 * the body line by line only on status 200. They then hand either the raw text or a parsed
 * BaseResponse2 back by posting a TaskRunnable or CallbackRunnable to the target's handler. Two
 * branches skip the network and just invoke a listener that a fragment may not hold. Whether a
 * failure still produces a callback differs from branch to branch.
 */
package app.background.tasks;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import app.core3.BalanceCallback;
import app.core3.ResultListener;
import app.dispatch9.CallbackRunnable;
import app.task.dispatch.TaskRunnable;

import numero.api.ActiveEsimsClient;
import numero.api.EsimDetailsClient;
import numero.api.ExpiredEsimsClient;
import numero.api.NotActiveEsimsClient;
import numero.api.NotificationMarker;
import numero.util.MessagePlaceHolderFragment;
import numero.util.NoDataHolderFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch5.TicketSubmitter;
import app.model.BaseResponse2;
import app.voicemail.EmailValidationRequest;
import app.voicemail.VoiceMailQueryRequest;
import app.voicemail.VoiceMailStatusRequest;

/**
 * Pairs one target with one job id. Both are final, so a posted instance always repeats the same
 * work on the same object, and run() reads both on each call.
 */
public final class BackgroundTask implements Runnable {

    /**
     * Chooses the branch in run() and with it the runtime type that target must have. For example,
     * 5 needs an EsimDetailsClient, and any other type makes the cast throw ClassCastException
     * when the task runs.
     */
    public final int taskId;

    /**
     * target and taskId are stored as given; neither is checked here, so a mismatch only shows
     * up when run() executes.
     */
    public BackgroundTask(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * For the network branches this object supplies the connection helper, the request parameters
     * and the handler that the result is posted to.
     */
    public final Object target;

    /**
     * Ids 2, 4 to 8, 22, 23 and 24 block on getResponseCode and readLine inside this method, and
     * Android refuses network calls on the main thread, so these ids have to run on a worker.
     * Their results reach the target's thread only through handler.post.
     */
    @Override
    public final void run() {
        // Any taskId not listed below does nothing.
        switch (this.taskId) {
            case 2: {
                // response is created before the try, so the TaskRunnable posted at the end always
                // carries an object. After a non-200 status or an I/O or JSON error, its two
                // fields simply keep their initial values.
                TicketSubmitter ticketSubmitter = (TicketSubmitter) this.target;
                StringBuilder stringBuilder = new StringBuilder();
                BaseResponse2 response = new BaseResponse2();
                String responseCode, message;
                try {
                    URL url = new URL("https://api.backend.example/api/v2/support-center/client/submit-ticket");
                    HashMap<String, String> postdata = new HashMap<String, String>();
                    postdata.put("category_id", ticketSubmitter.categoryId);
                    postdata.put("subject", ticketSubmitter.subject);
                    postdata.put("message", ticketSubmitter.message);
                    String attachmentFilename = ticketSubmitter.attachmentFilename;
                    // Each attachment key is added only when the submitter holds a value, so a
                    // ticket without an attachment sends just category_id, subject and message.
                    if (attachmentFilename != null) {
                        postdata.put("attachement_filename", attachmentFilename);
                    }
                    String attachmentFile = ticketSubmitter.attachmentFile;
                    if (attachmentFile != null) {
                        postdata.put("attachement_file", attachmentFile);
                    }

                    HttpURLConnection urlConnection = ticketSubmitter.postURLConnection(url, postdata);

                    // On any status other than 200 the body is neither read nor parsed and
                    // disconnect is skipped, but control still reaches the post below.
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            stringBuilder.append(line);
                        }
                        JSONObject jSONObject = new JSONObject(stringBuilder.toString());
                        // Both keys are read before either field is assigned. A body carrying
                        // response_code but not response_message therefore throws on the second
                        // read and leaves both fields of response unset.
                        responseCode = jSONObject.getString("response_code");
                        message = jSONObject.getString("response_message");
                        response.responseCode = responseCode;
                        response.message = message;
                        urlConnection.disconnect();
                    }
                } catch (IOException | JSONException e2) {
                    e2.printStackTrace();
                }
                // Sits outside the try, so the submitter is called back on success and failure
                // alike. The id 19 selects a branch inside TaskRunnable, not in this class.
                ticketSubmitter.handler.post(new TaskRunnable(19, ticketSubmitter, response));
                return;
            }
            case 4: {
                // Only a 200 status produces a callback. Any other status or any exception ends
                // without one, and the exception is merely logged.
                ActiveEsimsClient activeSimsClient = (ActiveEsimsClient) this.target;
                try {
                    URL url = new URL("https://api.backend.example/api/v2/data-esim/client/active-esims?esim_type");

                    HttpURLConnection urlConnection = activeSimsClient.getURLConnection(url);

                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        StringBuilder sb = new StringBuilder();
                        BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        String line;
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                        br.close();
                        // The body is forwarded unparsed; reading the JSON is left to the
                        // TaskRunnable branch selected by 26.
                        String response = sb.toString();


                        activeSimsClient.handler.post(new TaskRunnable(26, activeSimsClient,response));
                    }
                    // Runs for every status, but is skipped when an exception is thrown earlier in
                    // the try.
                    urlConnection.disconnect();
                } catch (Exception e) {
                    Log.e("GetActiveSim", "Exception: ", e);
                }
                break;
            }
            case 5: {
                EsimDetailsClient esimDetailsClient = (EsimDetailsClient) this.target;
                try {
                    // Parameters are joined by plain string concatenation without encoding. esimId
                    // 42 and esimType data give esim_id=42&esim_type=data, and a null field
                    // becomes the text null.
                    URL url = new URL("https://api.backend.example/api/v2/data-esim/client/esim-details?esim_id=" + esimDetailsClient.esimId + "&esim_type=" + esimDetailsClient.esimType);
                    HttpURLConnection urlConnection = esimDetailsClient.getURLConnection(url);

                    int responseCode = urlConnection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        StringBuilder sb = new StringBuilder();
                        BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        String line;
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                        br.close();
                        String response = sb.toString();

                        esimDetailsClient.handler.post(new TaskRunnable(27, esimDetailsClient, response));
                    } else {
                        // A non-200 status is logged with its code and no callback is posted, so
                        // the client hears nothing.
                        Log.e("GetActiveSim", "Error: Response code " + responseCode);
                    }
                    urlConnection.disconnect();
                } catch (Exception e) {
                    Log.e("GetActiveSim", "Exception: ", e);
                }
                break;
            }
            case 6: {

                // Same read-and-forward flow as the active list, reached through the GET helper,
                // with 28 passed on to TaskRunnable.
                ExpiredEsimsClient expiredEsimsClient = (ExpiredEsimsClient) this.target;
                try {
                    URL url = new URL("https://api.backend.example/api/v2/data-esim/client/expired-esims");
                    HashMap<String, String> postdata = new HashMap<String, String>();

                    HttpURLConnection urlConnection = expiredEsimsClient.getURLConnection(url);

                    int responseCode = urlConnection.getResponseCode();
                    if (responseCode == 200) {
                        StringBuilder sb = new StringBuilder();
                        BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        String line;
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                        br.close();
                        String response = sb.toString();

                        expiredEsimsClient.handler.post(new TaskRunnable(28, expiredEsimsClient, response));
                    } else {
                        Log.e("GetNotActiveSim", "Error: Response code " + responseCode);
                    }
                    urlConnection.disconnect();
                } catch (Exception e) {
                    Log.e("GetNotActiveSim", "Exception: ", e);
                }

                break;
            }
            case 7: {
                // Same flow as the expired list; only the endpoint and the id 29 for TaskRunnable
                // differ.
                NotActiveEsimsClient notActiveEsimsClient = (NotActiveEsimsClient) this.target;
                try {
                    URL url = new URL("https://api.backend.example/api/v2/data-esim/client/not-active-esims");
                    HttpURLConnection urlConnection = notActiveEsimsClient.getURLConnection(url);

                    int responseCode = urlConnection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        StringBuilder sb = new StringBuilder();
                        BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        String line;
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                        br.close();
                        String response = sb.toString();

                        notActiveEsimsClient.handler.post(new TaskRunnable(29, notActiveEsimsClient, response));
                    } else {
                        Log.e("GetNotActiveSim", "Error: Response code " + responseCode);
                    }
                    urlConnection.disconnect();
                } catch (Exception e) {
                    Log.e("GetNotActiveSim", "Exception: ", e);
                }

                break;
            }
            case 8: {
                // Sends the notification's code as notification_id and posts nothing back, so the
                // marker gets no signal of success or failure.
                NotificationMarker notificationMarker = (NotificationMarker) this.target;
                StringBuilder stringBuilder2 = new StringBuilder();
                try {
                    URL url = new URL("https://api.backend.example/api/v2/notification/read");
                    HashMap<String, String> postdata = new HashMap<String, String>();
                    postdata.put("notification_id", notificationMarker.code);

                    HttpURLConnection urlConnection = notificationMarker.postURLConnection(url, postdata);
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            stringBuilder2.append(line);
                        }
                        // The parsed response_code is discarded. The call's only effect is that a
                        // malformed body, or one without the key, lands in the catch.
                        new JSONObject(stringBuilder2.toString()).getString("response_code");
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 19: {
                // Runs on whichever thread executes this task; when the fragment has no helper the
                // branch does nothing.
                ResultListener resultListener = ((MessagePlaceHolderFragment) this.target).helper;
                if (resultListener != null) {
                    resultListener.onComplete();
                }
                return;
            }
            case 20: {
                // onCancel is called only when a callback is attached to the fragment.
                BalanceCallback balanceCallback = ((NoDataHolderFragment) this.target).helper;
                if (balanceCallback != null) {
                    balanceCallback.onCancel();
                }
                return;
            }
            case 22: {

                VoiceMailStatusRequest voiceMailStatusRequest = (VoiceMailStatusRequest) this.target;
                // response stays null unless the whole body parses, because it is allocated only
                // after both keys are read. CallbackRunnable 21 therefore receives null on any
                // non-200 status, I/O error or JSON error.
                BaseResponse2 response = null;

                try {
                    URL url = new URL("https://api.backend.example/api/v2/voicemail/remove");

                    // The map is sent empty, so this request adds no form fields of its own.
                    HashMap<String, String> postdata = new HashMap<String, String>();

                    HttpURLConnection urlConnection = voiceMailStatusRequest.postURLConnection(url, postdata);
                    int responseCode = urlConnection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        StringBuilder stringBuilder = new StringBuilder();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        String line = null;
                        while ((line = bufferedReader.readLine()) != null)
                            stringBuilder.append(line);
                        JSONObject jSONObject = new JSONObject(stringBuilder.toString());
                        String responseCode2 = jSONObject.getString("response_code");
                        String responseMessage = jSONObject.getString("response_message");
                        response = new BaseResponse2();
                        response.message = responseMessage;
                        response.responseCode = responseCode2;

                    }
                } catch (JSONException | IOException e) {


                    e.printStackTrace();
                }

                voiceMailStatusRequest.handler.post(new CallbackRunnable(21, voiceMailStatusRequest, response));
                break;

            }

            case 23: {

                VoiceMailQueryRequest voiceMailQueryRequest = (VoiceMailQueryRequest) this.target;
                // Unlike the removal branch, response is allocated before parsing. A body with
                // valid response_code and response_message but no data object yields a non-null
                // response with both set and data unset. A non-200 status still leaves it null.
                BaseResponse2 response = null;

                try {
                    URL url = new URL("https://api.backend.example/api/v2/voicemail/get-messages");

                    HttpURLConnection urlConnection = voiceMailQueryRequest.getURLConnection(url);
                    int responseCode = urlConnection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        StringBuilder stringBuilder = new StringBuilder();

                        String line = null;

                        while ((line = bufferedReader.readLine()) != null)
                            stringBuilder.append(line);

                        response = new BaseResponse2();

                        JSONObject jSONObject = new JSONObject(stringBuilder.toString());
                        String responseCode2 = jSONObject.getString("response_code");
                        String responseMessage = jSONObject.getString("response_message");

                        response.message = responseMessage;
                        response.responseCode = responseCode2;

                        JSONObject data = jSONObject.getJSONObject("data");
                        // getString converts a numeric JSON value to text, so num_voicemail 3 is
                        // stored as the string 3.
                        String count = data.getString("num_voicemail");

                        response.data = count;

                    }
                } catch (JSONException | IOException e) {

                    e.printStackTrace();
                }

                // Posted whether or not the request worked; a null response is how failure reaches
                // the receiver.
                voiceMailQueryRequest.handler.post(new CallbackRunnable(22, voiceMailQueryRequest, response));

                break;

            }
            case 24:
                // The send branch lives in its own method; returning right after keeps the
                // behavior of the other cases.
                sendVoicemailEmail();
                return;
        }

    }private void sendVoicemailEmail() {
        // Posts the address as the single field email. response is allocated as soon as the status
        // is 200, before parsing. A body missing either key therefore gives a non-null
        // BaseResponse2 with neither field set, while a non-200 status or an I/O error gives null.
        EmailValidationRequest emailValidationRequest = (EmailValidationRequest) this.target;
        StringBuilder stringBuilder = new StringBuilder();
        BaseResponse2 response = null;

        try {
            URL url = new URL("https://api.backend.example/api/v2/voicemail/send");

            HashMap<String, String> postdata = new HashMap<String, String>();
            postdata.put("email", emailValidationRequest.email);

            HttpURLConnection urlConnection = emailValidationRequest.postURLConnection(url, postdata);
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                response = new BaseResponse2();

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String line = null;

                while ((line = bufferedReader.readLine()) != null)
                    stringBuilder.append(line);

                JSONObject jSONObject = new JSONObject(stringBuilder.toString());
                String responseCode2 = jSONObject.getString("response_code");
                String responseMessage = jSONObject.getString("response_message");

                response.responseCode = responseCode2;
                response.message = responseMessage;

            }
        } catch (JSONException | IOException e) {

            e.printStackTrace();
        }

        // Reached on every path through the try, so CallbackRunnable 23 always runs on the
        // handler, with null or an unfilled response after a failure.
        emailValidationRequest.handler.post(new CallbackRunnable(23, emailValidationRequest, response));

    }

}
