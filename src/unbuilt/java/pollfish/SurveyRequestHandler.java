/*
 * Turns a Settings2 into a survey request and returns a SurveyResult. The repository first loads
 * RequestParams for the settings' layout. Those params fill a fixed JSON body, which is merged
 * over the settings' own JSON payload and sent to the settings' endpoint through the dispatcher's
 * client.
 */
package pollfish;

import animation.AdViewHolder;
import app.dispatch5.MultiTypeDispatcher;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;
import app.wrapper.Counter;

public final class SurveyRequestHandler extends AdViewHolder {
    public final MultiTypeDispatcher apiClient;
    public final SurveyRepository repository;

    public SurveyRequestHandler(MultiTypeDispatcher multiTypeDispatcher, SurveyRepository surveyRepository, Counter counter) {
        super(counter, 13);
        this.apiClient = multiTypeDispatcher;
        this.repository = surveyRepository;
    }

    @Override
    public final SurveyResult process(Object obj) {
        Settings2 settings2 = (Settings2) obj;
        SurveyResult result;
        if (settings2 != null) {
            result = this.repository.load(settings2.getLayout());
            if (!(result instanceof ApiError)) {
                // Any result that is not an ApiError is assumed to be a SuccessResult wrapping
                // RequestParams.
                RequestParams params = (RequestParams) ((SuccessResult) result).value;
                // Read before the try block, so the catch can record the endpoint and payload in
                // RequestBuildError.
                String endpoint = settings2.getEndpoint();
                String payload = settings2.getPayload();
                // Builds the request body from the loaded parameters and sends it to the endpoint.
                try {
                    RequestSender sender = (RequestSender) this.apiClient.client;
                    // opt_out is sent as a string, while the other params fields keep their own
                    // JSON types.
                    String optOut = String.valueOf(params.optOut);
                    JSONObject body = new JSONObject();
                    body.put("api_key", "YOUR_API_KEY");
                    body.put("device_id", params.deviceId);
                    body.put("ip", null);
                    body.put("survey_format", params.surveyFormat);
                    body.put("request_uuid", params.requestUuid);
                    body.put("version", 123);
                    body.put("debug", params.debug);
                    body.put("timestamp", params.timestamp);
                    body.put("click_id", params.clickId);
                    body.put("encryption", "no_encrypt");
                    body.put("opt_out", optOut);
                    JSONObject merged;
                    // An empty payload starts from an empty object. A null payload throws here and
                    // ends up as RequestBuildError. A payload that is not a valid JSON object
                    // fails in the constructor and is caught the same way.
                    if (payload.length() > 0) {
                        merged = new JSONObject(payload);
                    } else {
                        merged = new JSONObject();
                    }
                    // Body keys are written last, so they win over payload keys. For example,
                    // payload {"debug":false,"x":1} with params.debug true sends
                    // {"debug":true,"x":1,...}.
                    copyKeys(merged, body);
                    result = sender.send(endpoint, merged.toString());
                } catch (Exception e) {
                    // Every failure while building or sending, including JSON errors and cast
                    // failures, is returned as a result rather than thrown.
                    result = new RequestBuildError(endpoint, payload, e);
                }
            }
        } else {
            result = EmptyResult.EMPTY;
        }
        return result;
    }

    /**
     * Copies every key of source into target. The put replaces any value target already holds
     * under that key.
     */
    private static void copyKeys(JSONObject target, JSONObject source) throws JSONException {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            target.put(key, source.get(key));
        }
    }
}
