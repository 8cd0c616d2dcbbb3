/*
 * Produces survey requests in two modes within one class. In the assembling mode it combines
 * request info from a FrameCallbackSource, device details from a DeviceDetailsCollector and an id
 * type from a TokenProvider into a SurveyRequest. In the fetching mode it first runs a collector
 * as a prerequisite and asks a second PayloadBuilder, the assembling one, for that request. It
 * then serializes the request into one JSON body, sends it through the API client, parses the
 * reply into a SurveyConfiguration and bundles that with a device context. The four constructor
 * objects are untyped and are cast differently in each mode, so each mode needs arguments of
 * different types.
 */
package pollfish;

import android.os.Build;

import app.dispatch.ApiClient;
import common.Pair;
import errors.UnmatchedBranchException;
import java.util.Iterator;
import java.util.List;
import net.Placement;
import org.json.JSONArray;
import org.json.JSONObject;
import platform.StringPrefixMatcher;

public final class PayloadBuilder extends SurveyState {
    /**
     * Chooses the path taken in invoke, and with it how apiHolder, deviceInfo, prerequisite and
     * dependency are cast.
     */
    public final int mode;
    /**
     * Cast to ApiHolder in fetching mode and to DeviceDetailsCollector in assembling mode.
     */
    public final Object apiHolder;
    /**
     * Cast to DeviceInfoSource in fetching mode and to FrameCallbackSource in assembling mode.
     */
    public final SurveyState deviceInfo;
    /**
     * Cast to DeviceDetailsCollector and run first in fetching mode.
     */
    public final Object prerequisite;
    /**
     * Cast to the assembling PayloadBuilder in fetching mode and to TokenProvider in assembling
     * mode.
     */
    public final Object dependency;

    public PayloadBuilder(Object apiHolder,
                   SurveyState deviceInfo,
                   Object prerequisite,
                   Object dependency,
                   int mode) {
        super(6);
        this.mode=mode;
        this.apiHolder = apiHolder;
        this.deviceInfo = deviceInfo;
        this.prerequisite = prerequisite;
        this.dependency = dependency;
    }

    // mode 0 requests a survey, any other mode assembles the request data
    public final CacheStore invoke(Object input) {
        return switch(mode) {
            case 0 -> fetchSurvey((SurveyInfo) input);
            default -> buildRequest((SurveyInfo) input);
        };
    }

    /**
     * Returns Empty for null info. Otherwise it returns the first failure from the prerequisite,
     * the request assembly, the send, the parse or the device context, or else Success holding a
     * SurveyBundle.
     */
    private CacheStore fetchSurvey(SurveyInfo info) {
        String responseBody = "";
        CacheStore result;
        if (info == null) {
            result = Empty.INSTANCE;
        } else {
            DeviceDetailsCollector collector = (DeviceDetailsCollector) prerequisite;
            // Only a Failure stops the fetch here; the Success value is discarded, and result is
            // overwritten on every later path.
            result = collector.invoke(null);
            if (!(result instanceof Failure)) {
                CacheStore requestData = ((PayloadBuilder) dependency).invoke(info);
                if (requestData instanceof Success) {
                    SurveyRequest request = (SurveyRequest) ((Success) requestData).value;
                    ApiClient client = ((ApiHolder) apiHolder).client;
                    CacheStore surveyResult = null;
                    int positionCode = 0;
                    CacheStore response = null;
                    try {
                        // A position code of 0 is turned into an exception so that it lands in
                        // RequestFailure. The body sends the code minus one, so a code of 3 goes
                        // out as 2.
                        positionCode = request.position;
                        if (positionCode == 0) {
                            throw new NullPointerException();
                        }
                        int position = positionCode - 1;
                        int platform = request.placement.getPlatform();
                        int idTypeCode = request.idType.code;
                        RequestInfo requestInfo = request.requestInfo;
                        // opt_out is sent as its String.valueOf text rather than as a JSON
                        // boolean.
                        String optOut = String.valueOf(requestInfo.optOut);
                        JSONObject params = new JSONObject();
                        params.put("api_key", "YOUR_API_KEY");
                        params.put("device_id", requestInfo.deviceId);
                        params.put("ip", null);
                        SurveyState.putIfNotNull(params, "survey_format", requestInfo.surveyFormat);
                        SurveyState.putIfNotNull(params, "request_uuid", requestInfo.requestUuid);
                        params.put("version", 123);
                        params.put("debug", requestInfo.debug);
                        params.put("timestamp", requestInfo.timestamp);
                        params.put("click_id", requestInfo.clickId);
                        params.put("encryption", "no_encrypt");
                        params.put("opt_out", optOut);
                        DeviceDetails device = request.device;
                        String deviceDescription = device.deviceDescription;
                        // os_ver is likewise sent as text through String.valueOf.
                        String osVersion = String.valueOf(device.osVersion);
                        Double screenSize = device.screenSize;
                        String screenSizeText;
                        // A missing screen size is sent as the text unknown rather than being left
                        // out.
                        if (screenSize == null || (screenSizeText = screenSize.toString()) == null) {
                            screenSizeText = "unknown";
                        }
                        JSONObject deviceParams = new JSONObject();
                        deviceParams.put("device_descr", deviceDescription);
                        SurveyState.putIfNotNull(deviceParams, "provider", device.provider);
                        SurveyState.putIfNotNull(deviceParams, "provider_mcc", device.providerMcc);
                        SurveyState.putIfNotNull(deviceParams, "provider_mnc", device.providerMnc);
                        SurveyState.putIfNotNull(deviceParams, "nfc_enabled", device.nfcEnabled);
                        SurveyState.putIfNotNull(deviceParams, "nfc_exists", device.nfcExists);
                        SurveyState.putIfNotNull(deviceParams, "app_id", device.appId);
                        deviceParams.put("os", 0);
                        deviceParams.put("os_ver", osVersion);
                        SurveyState.putIfNotNull(deviceParams, "scr_h", device.screenHeight);
                        SurveyState.putIfNotNull(deviceParams, "scr_w", device.screenWidth);
                        deviceParams.put("manufacturer", device.manufacturer);
                        SurveyState.putIfNotNull(deviceParams, "app_version", device.appVersion);
                        SurveyState.putIfNotNull(deviceParams, "con_type", device.connectionType);
                        SurveyState.putIfNotNull(deviceParams, "locale", device.locale);
                        deviceParams.put("scr_size", screenSizeText);
                        SurveyState.putIfNotNull(deviceParams, "is_roaming", device.isRoaming);
                        SurveyState.putIfNotNull(deviceParams, "accessibility_enabled", device.accessibilityEnabled);
                        SurveyState.putIfNotNull(deviceParams, "developer_enabled", device.developerEnabled);
                        SurveyState.putIfNotNull(deviceParams, "install_non_market_apps", device.installNonMarketApps);
                        deviceParams.put("hardware_accelerated", device.hardwareAccelerated);
                        SurveyState.putIfNotNull(deviceParams, "usr_agent", device.userAgent);
                        SurveyState.putIfNotNull(deviceParams, "target", device.target);
                        SurveyState.putIfNotNull(deviceParams, "board", device.board);
                        SurveyState.putIfNotNull(deviceParams, "brand", device.brand);
                        deviceParams.put("video", device.video);
                        JSONArray locales = new JSONArray();
                        // localeList is cast to a List whose items are cast to String; a null list
                        // or a non-string item throws, and the whole request becomes a
                        // RequestFailure.
                        Iterator iterator = ((List) device.localeList).iterator();
                        while (iterator.hasNext()) {
                            locales.put((String) iterator.next());
                        }
                        deviceParams.put("locale_list", locales);
                        // The survey options form the top level, and params and deviceParams are
                        // then folded into this same object by mergeInto before it is serialized.
                        JSONObject body = new JSONObject();
                        body.put("offerwall", true);
                        body.put("position", position);
                        body.put("reward_mode", false);
                        body.put("platform", platform);
                        body.put("sdk_device_id_type", idTypeCode);
                        SurveyState.mergeInto(body, params);
                        SurveyState.mergeInto(body, deviceParams);
                        // toString with an indent of 0 can still emit line breaks, so newlines are
                        // removed to send a single-line payload.
                        String payload = StringPrefixMatcher.replace(body.toString(0), "\n", "");
                        response = ((RequestSender) client.sender).send(payload);
                    } catch (Exception e) {
                        surveyResult = new RequestFailure(e);
                    }
                    // Reached only when building and sending did not throw.
                    if (surveyResult == null) {
                        try {
                            if (response instanceof Success) {
                                // The original position code, not the one shifted down by one, is
                                // passed to toConfiguration.
                                SurveyConfiguration configuration = SurveyState.parseResponse((String) ((Success) response).value).toConfiguration(positionCode);
                                surveyResult = new Success(configuration);
                            } else {
                                // A non-Success response is cast to Failure inside the try, so a
                                // response of any other kind is reported as a ResponseParseFailure
                                // with empty text.
                                surveyResult = (Failure) response;
                            }
                        } catch (Exception e) {
                            // The raw response text is kept in the failure when there is any;
                            // otherwise the failure carries the empty text set at the top of the
                            // method.
                            Success received = response instanceof Success ? (Success) response : null;
                            if (received != null) {
                                String value = (String) received.value;
                                if (value != null) {
                                    responseBody = value;
                                }
                            }
                            surveyResult = new ResponseParseFailure(responseBody, e);
                        }
                    }
                    if (surveyResult instanceof Success) {
                        SurveyConfiguration configuration = (SurveyConfiguration) ((Success) surveyResult).value;
                        DeviceInfoSource source = (DeviceInfoSource) deviceInfo;
                        CacheStore contextResult;
                        if (info == null) {
                            contextResult = Empty.INSTANCE;
                        } else {
                            SurveyListener listener = source.infoSource;
                            // The context records the running API level, the listener's
                            // description and the position from the caller's info rather than from
                            // the request.
                            int sdkInt = Build.VERSION.SDK_INT;
                            String description = listener.getDescription();
                            int position = info.position;
                            DeviceContext deviceContext = new DeviceContext(sdkInt, description, position);
                            contextResult = new Success(deviceContext);
                        }
                        if (contextResult instanceof Success) {
                            DeviceContext deviceContext = (DeviceContext) ((Success) contextResult).value;
                            SurveyBundle bundle = new SurveyBundle(configuration, deviceContext);
                            result = new Success(bundle);
                        } else {
                            result = (Failure) contextResult;
                        }
                    } else {
                        result = (Failure) surveyResult;
                    }
                } else {
                    // Any non-Success result from assembly is cast to Failure and returned.
                    result = (Failure) requestData;
                }
            }
        }
        return result;
    }

    /**
     * Returns Empty for null info. Otherwise it stops at the first Failure from the request info,
     * the device details or the id type lookup, and if none occurs it returns Success holding a
     * SurveyRequest.
     */
    private CacheStore buildRequest(SurveyInfo info) {
        CacheStore result;
        if (info == null) {
            result = Empty.INSTANCE;
        } else {
            result = ((FrameCallbackSource) deviceInfo).invoke(info);
            if (!(result instanceof Failure)) {
                RequestInfo requestInfo = (RequestInfo) ((Success) result).value;
                result = ((DeviceDetailsCollector) apiHolder).invoke(null);
                if (!(result instanceof Failure)) {
                    DeviceDetails details = (DeviceDetails) ((Success) result).value;
                    TokenProvider tokenProvider = (TokenProvider) dependency;
                    // A stored token means the id type is USER_ID and the source is not consulted;
                    // otherwise the second element of the pair from the source supplies the type.
                    if (tokenProvider.token != null) {
                        result = new Success(IdType.USER_ID);
                    } else {
                        result = tokenProvider.source.fetch();
                        if (result instanceof Success) {
                            IdType fetchedType = (IdType) ((Pair) ((Success) result).value).second;
                            result = new Success(fetchedType);
                        } else if (!(result instanceof Failure)) {
                            throw new UnmatchedBranchException();
                        }
                    }
                    if (!(result instanceof Failure)) {
                        IdType idType = (IdType) ((Success) result).value;
                        Placement placement = info.placement;
                        int position = info.position;
                        // Placement and position come from the caller's info, not from the
                        // collected device data.
                        SurveyRequest request = new SurveyRequest(details, requestInfo, placement, idType, position);
                        result = new Success(request);
                    }
                }
            }
        }
        return result;
    }
}
