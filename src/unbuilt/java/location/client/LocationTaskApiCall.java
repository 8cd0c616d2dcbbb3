/*
 * Turns a location service reply into the outcome of the caller's task. doExecute picks a branch
 * by apiType, casts the client to the type that branch expects and logs under the branch's own tag
 * and transaction id. Where a branch parses data, it builds a result object from the JSON reply
 * only when the reply's error code is 0. ServiceErrorCodeAdaptor then completes the
 * ResultTaskSource from the error code and that object. Failures, such as a null reply code in
 * most branches, complete the task with an ApiException whose status is 10000. The constructors
 * fix apiType, and getApiLevel depends on it.
 */
package location.client;

import android.app.PendingIntent;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.ResolvableApiException;
import com.huawei.hms.common.internal.AnyClient;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.location.HWLocation;
import com.huawei.hms.location.LocationAvailability;
import com.huawei.hms.location.LocationSettingsResponse;
import com.huawei.hms.location.LocationSettingsResult;
import com.huawei.hms.location.LocationSettingsStates;
import com.huawei.hms.location.NavigationResult;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.location.locationavailability.GetLocationAvailabilityResponse;
import com.huawei.hms.support.api.entity.location.offlinelocation.OfflineLocationResponse;
import com.huawei.hms.support.api.location.common.HMSLocationLog;
import com.huawei.hms.support.api.location.common.LocationJsonUtil;
import com.huawei.hms.support.api.location.common.exception.LocationStatusCode;
import com.huawei.hms.support.api.location.common.exception.ServiceErrorCodeAdaptor;
import com.huawei.hms.utils.JsonUtil;

import logging.LogHelper;

import org.json.JSONObject;

import tasks.ResultTaskSource;

/**
 * Location task api call.
 *
 */
public final class LocationTaskApiCall extends DialerCallback {

    /**
     * Chooses the doExecute branch. Values 0 to 11 each have their own case, and any other value
     * takes the default remove-geofences path. The four-argument constructor always sets 8.
     */
    public final int apiType;

    // The byte parameter only distinguishes this overload from the api level one.
    public LocationTaskApiCall(String transactionId, String apiName, String params, int apiType, byte overloadMarker) {
        // No level is passed to the superclass here. getApiLevel supplies its own values only for
        // types 1, 4 and 11.
        super(transactionId, apiName, params);
        this.apiType = apiType;
    }

    /**
     * Every branch ends in return, so no case ever runs on into the next one.
     */
    @Override
    public final void doExecute(AnyClient anyClient, ResponseErrorCode responseErrorCode, String resultJson,
        ResultTaskSource taskSource) {
        // Copied from the field so that the log calls and catch blocks of the chosen branch all
        // use the same id.
        String transactionId;
        switch (this.apiType) {
            case 0:
                // The cast sits before the try. A client of another type therefore throws
                // ClassCastException out of doExecute instead of failing the task.
                anyClient = (NavigationClient) anyClient;
                transactionId = this.transactionId;
                try {
                    HMSLocationLog.i("RequestReportLocationTaskApiCall", transactionId, "doExecute");
                    // A null reply code is thrown as status 10000. The catch below builds a new
                    // ApiException with that same status for it and for any other failure, so the
                    // caller only ever sees 10000 from this branch.
                    if (responseErrorCode == null) {
                        throw new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
                    }
                    // The result object is null because this request has nothing to parse; only
                    // the error code is handed on.
                    ServiceErrorCodeAdaptor.getInstance().setTaskByServiceErrorCode(taskSource, responseErrorCode, null);
                    return;
                } catch (Exception e) {
                    HMSLocationLog.e("RequestReportLocationTaskApiCall", transactionId, "doExecute exception");
                    taskSource.setException(new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000))));
                    return;
                }
            // Handled the same way as case 0, under the station-recognition tag.
            case 1:
                anyClient = (NavigationClient) anyClient;
                transactionId = this.transactionId;
                try {
                    HMSLocationLog.i("RequestStationRecognitionTaskApiCall", transactionId, "doExecute");
                    if (responseErrorCode == null) {
                        throw new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
                    }
                    ServiceErrorCodeAdaptor.getInstance().setTaskByServiceErrorCode(taskSource, responseErrorCode, null);
                    return;
                } catch (Exception e) {
                    HMSLocationLog.e("RequestStationRecognitionTaskApiCall", transactionId, "doExecute exception");
                    taskSource.setException(new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000))));
                    return;
                }
            case 2:
                // The set-mock, settings, background, last-location, availability and offline
                // branches all expect a SupportFragment client.
                anyClient = (SupportFragment) anyClient;
                transactionId = this.transactionId;
                try {
                    HMSLocationLog.i("SetMockLocationTaskApiCall", transactionId, "doExecute");
                    // No null check comes before the adaptor call in this branch or in the next
                    // one. Anything it throws is caught below and reported as status 10000.
                    ServiceErrorCodeAdaptor.getInstance().setTaskByServiceErrorCode(taskSource, responseErrorCode, null);
                    return;
                } catch (Exception e) {
                    HMSLocationLog.e("SetMockLocationTaskApiCall", transactionId, "doExecute exception");
                    taskSource.setException(new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000))));
                    return;
                }
            case 3:
                anyClient = (SupportFragment) anyClient;
                transactionId = this.transactionId;
                try {
                    HMSLocationLog.i("SetMockModeTaskApiCall", transactionId, "set mock mode doExecute");
                    ServiceErrorCodeAdaptor.getInstance().setTaskByServiceErrorCode(taskSource, responseErrorCode, null);
                    return;
                } catch (Exception e) {
                    HMSLocationLog.e("SetMockModeTaskApiCall", transactionId, "set mock mode doExecute exception");
                    taskSource.setException(new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000))));
                    return;
                }
            case 4:
                // The geofence branches, this one and the default, expect a ConfigModel client.
                anyClient = (ConfigModel) anyClient;
                transactionId = this.transactionId;
                try {
                    HMSLocationLog.i("AddGeofencesTaskApiCall", transactionId, "add geofences doExecute");
                    if (responseErrorCode == null) {
                        throw new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
                    }
                    ServiceErrorCodeAdaptor.getInstance().setTaskByServiceErrorCode(taskSource, responseErrorCode, null);
                    return;
                } catch (ApiException e) {
                    LogHelper.warnException(e, new StringBuilder("add geofences doExecute exception:"),
                        "AddGeofencesTaskApiCall", transactionId);
                    taskSource.setException(e);
                    return;
                } catch (Exception e) {
                    HMSLocationLog.e("AddGeofencesTaskApiCall", transactionId, "add geofences doExecute exception");
                    taskSource.setException(new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000))));
                    return;
                }
            case 5:
                anyClient = (SupportFragment) anyClient;
                transactionId = this.transactionId;
                try {
                    HMSLocationLog.i("CheckLocationSettingsTaskApiCall", transactionId, "doExecute");
                    if (responseErrorCode == null) {
                        throw new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
                    }
                    // status and the response stay null unless the error code is 0. A failed reply
                    // therefore reaches the adaptor with no payload.
                    Status status = null;
                    LocationSettingsResponse locationSettingsResponse = null;
                    if (responseErrorCode.getErrorCode() == 0) {
                        LocationSettingsStates locationSettingsStates;
                        JSONObject resultObject = new JSONObject(resultJson);
                        // The statusCheck object becomes a Status. Its statusCode defaults to -100
                        // and its statusMessage to an empty string when either is absent. The
                        // reply's parcelable is attached only if it is a PendingIntent.
                        if (resultObject.has("statusCheck")) {
                            JSONObject statusCheckObject = resultObject.getJSONObject("statusCheck");
                            Parcelable parcelable = responseErrorCode.getParcelable();
                            PendingIntent pendingIntent = null;
                            if (parcelable != null && (parcelable instanceof PendingIntent)) {
                                pendingIntent = (PendingIntent) parcelable;
                            }
                            int i = -100;
                            if (statusCheckObject.has("statusCode")) {
                                i = statusCheckObject.getInt("statusCode");
                            }
                            // resultJson is reused to hold the message. The reply text is already
                            // parsed into resultObject, so overwriting it loses nothing.
                            resultJson = "";
                            if (statusCheckObject.has("statusMessage")) {
                                resultJson = statusCheckObject.getString("statusMessage");
                            }
                            status = new Status(i, resultJson, pendingIntent);
                        } else {
                            status = null;
                        }
                        // A missing locationSettingsStates key leaves the states null, but the
                        // LocationSettingsResult is still built.
                        if (resultObject.has("locationSettingsStates")) {
                            locationSettingsStates = new LocationSettingsStates();
                            // jsonToEntity fills the empty LocationSettingsStates from the JSON
                            // text of the nested object.
                            JsonUtil.jsonToEntity(resultObject.getJSONObject("locationSettingsStates").toString(), locationSettingsStates);
                            // The GNSS flags are set from the parsed GPS flags, so callers reading
                            // the GNSS fields see the GPS values.
                            locationSettingsStates.setGnssPresent(locationSettingsStates.isGpsPresent());
                            locationSettingsStates.setGnssUsable(locationSettingsStates.isGpsUsable());
                        } else {
                            locationSettingsStates = null;
                        }
                        // The result is wrapped in a LocationSettingsResponse even when both the
                        // status and the states are null.
                        LocationSettingsResult locationSettingsResult = new LocationSettingsResult();
                        locationSettingsResult.setLocationSettingsStates(locationSettingsStates);
                        locationSettingsResult.setStatus(status);
                        locationSettingsResponse = new LocationSettingsResponse(locationSettingsResult);
                    }
                    // Status code 6 is the only one turned into a ResolvableApiException, which
                    // carries the status together with any pending intent. For example,
                    // statusCheck {"statusCode":6} with error code 0 fails the task this way. Code
                    // -100 from a missing statusCode instead goes to the adaptor along with the
                    // response.
                    if (status == null || status.getStatusCode() != 6) {
                        ServiceErrorCodeAdaptor.getInstance().setTaskByServiceErrorCode(taskSource, responseErrorCode, locationSettingsResponse);
                        return;
                    } else {
                        taskSource.setException(new ResolvableApiException(status));
                        return;
                    }
                } catch (Exception e) {
                    // Also covers JSON errors, such as a resultJson that is not an object or a
                    // statusCode that is not an int.
                    HMSLocationLog.e("CheckLocationSettingsTaskApiCall", transactionId, "doExecute exception");
                    taskSource.setException(new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000))));
                    return;
                }
            case 6:
                anyClient = (SupportFragment) anyClient;
                transactionId = this.transactionId;
                // Here and in case 7 the log call sits outside the try, ahead of the null check.
                HMSLocationLog.i("DisableBackgroundLocationTaskApiCall", transactionId, "doExecute");
                try {
                    if (responseErrorCode == null) {
                        throw new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
                    }
                    ServiceErrorCodeAdaptor.getInstance().setTaskByServiceErrorCode(taskSource, responseErrorCode, null);
                    return;
                } catch (Exception e) {
                    HMSLocationLog.e("DisableBackgroundLocationTaskApiCall", transactionId, "disable background location doExecute exception");
                    taskSource.setException(new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000))));
                    return;
                }
            case 7:
                anyClient = (SupportFragment) anyClient;
                transactionId = this.transactionId;
                // Same flow as case 6; only the tag and the messages differ.
                HMSLocationLog.i("EnableBackgroundLocationTaskApiCall", transactionId, "doExecute");
                try {
                    if (responseErrorCode == null) {
                        throw new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
                    }
                    ServiceErrorCodeAdaptor.getInstance().setTaskByServiceErrorCode(taskSource, responseErrorCode, null);
                    return;
                } catch (Exception e) {
                    HMSLocationLog.e("EnableBackgroundLocationTaskApiCall", transactionId, "enable background location doExecute exception");
                    taskSource.setException(new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000))));
                    return;
                }
            case 8:
                anyClient = (SupportFragment) anyClient;
                transactionId = this.transactionId;
                try {
                    HMSLocationLog.i("GetLastLocationTaskApiCall", transactionId, "doExecute");
                    if (responseErrorCode == null) {
                        throw new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
                    }
                    // The location is parsed only when the error code is 0. For any other code,
                    // null is passed on through convertLocation.
                    HWLocation parseLocationFromJsonObject = responseErrorCode.getErrorCode() == 0
                        ? LocationJsonUtil.parseLocationFromJsonObject(new JSONObject(resultJson)) : null;
                    ServiceErrorCodeAdaptor.getInstance().setTaskByServiceErrorCode(taskSource, responseErrorCode,
                        LocationJsonUtil.convertLocation(parseLocationFromJsonObject));
                    return;
                } catch (ApiException e) {
                    LogHelper.warnException(e, new StringBuilder("get last location doExecute exception:"),
                        "GetLastLocationTaskApiCall", transactionId);
                    taskSource.setException(e);
                    return;
                } catch (Exception e) {
                    HMSLocationLog.e("GetLastLocationTaskApiCall", transactionId, "get last location doExecute exception");
                    taskSource.setException(new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000))));
                    return;
                }
            case 9:
                anyClient = (SupportFragment) anyClient;
                transactionId = this.transactionId;
                try {
                    HMSLocationLog.i("GetLocationAvailabilityTaskApiCall", transactionId, "doExecute");
                    if (responseErrorCode == null) {
                        throw new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
                    }
                    LocationAvailability locationAvailability;
                    // On code 0 the whole reply is mapped onto a GetLocationAvailabilityResponse,
                    // and only its LocationAvailability is handed on. Other codes pass null.
                    if (responseErrorCode.getErrorCode() == 0) {
                        GetLocationAvailabilityResponse getLocationAvailabilityResponse = new GetLocationAvailabilityResponse();
                        JsonUtil.jsonToEntity(resultJson, getLocationAvailabilityResponse);
                        locationAvailability = getLocationAvailabilityResponse.getLocationAvailability();
                    } else {
                        locationAvailability = null;
                    }
                    ServiceErrorCodeAdaptor.getInstance().setTaskByServiceErrorCode(taskSource, responseErrorCode, locationAvailability);
                    return;
                } catch (Exception e) {
                    HMSLocationLog.e("GetLocationAvailabilityTaskApiCall", transactionId, "doExecute exception");
                    taskSource.setException(new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000))));
                    return;
                }
            case 10:
                // The navigation branches, 0, 1 and 10, expect a NavigationClient.
                anyClient = (NavigationClient) anyClient;
                transactionId = this.transactionId;
                try {
                    HMSLocationLog.i("GetNavigationContextStateTaskApiCall", transactionId, "doExecute");
                    if (responseErrorCode == null) {
                        throw new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
                    }
                    int errorCode = responseErrorCode.getErrorCode();
                    HMSLocationLog.d("GetNavigationContextStateTaskApiCall", transactionId, "getNavigationContextState message start");
                    // The NavigationResult is created before the error-code check. A non-zero code
                    // therefore still hands the adaptor an empty result rather than null.
                    NavigationResult navigationResult = new NavigationResult();
                    if (errorCode == 0) {
                        JSONObject navigationObject = new JSONObject(resultJson);
                        // Both keys are required. For example, {"environment":1,"confidence":80}
                        // gives state 1 and possibility 80. A missing key makes getInt throw, and
                        // the task fails with status 10000.
                        navigationResult.setState(navigationObject.getInt("environment"));
                        navigationResult.setPossibility(navigationObject.getInt("confidence"));
                    }
                    ServiceErrorCodeAdaptor.getInstance().setTaskByServiceErrorCode(taskSource, responseErrorCode, navigationResult);
                    HMSLocationLog.d("GetNavigationContextStateTaskApiCall", transactionId, "getNavigationContextState message success");
                    return;
                } catch (ApiException e) {
                    LogHelper.warnException(e, new StringBuilder("get navi doExecute exception:"),
                        "GetNavigationContextStateTaskApiCall", transactionId);
                    taskSource.setException(e);
                    return;
                } catch (Exception e) {
                    HMSLocationLog.e("GetNavigationContextStateTaskApiCall", transactionId, "get navi doExecute exception");
                    taskSource.setException(new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000))));
                    return;
                }
            case 11:
                anyClient = (SupportFragment) anyClient;
                transactionId = this.transactionId;
                try {
                    HMSLocationLog.i("GetOfflineLocationTaskApiCall", transactionId, "doExecute");
                    if (responseErrorCode == null) {
                        throw new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
                    }
                    // Gson maps the reply onto an OfflineLocationResponse only when the error code
                    // is 0; other codes pass null.
                    OfflineLocationResponse offlineLocationResponse = responseErrorCode.getErrorCode() == 0
                        ? new Gson().fromJson(resultJson, OfflineLocationResponse.class) : null;
                    ServiceErrorCodeAdaptor.getInstance().setTaskByServiceErrorCode(taskSource, responseErrorCode, offlineLocationResponse);
                    return;
                } catch (ApiException e) {
                    LogHelper.warnException(e, new StringBuilder("get last location doExecute exception:"),
                        "GetOfflineLocationTaskApiCall", transactionId);
                    taskSource.setException(e);
                    return;
                } catch (Exception e) {
                    HMSLocationLog.e("GetOfflineLocationTaskApiCall", transactionId, "get last location doExecute exception");
                    taskSource.setException(new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000))));
                    return;
                }
            // Handles apiType 12 and every value without its own case as a geofence removal
            // against a ConfigModel client.
            default:
                anyClient = (ConfigModel) anyClient;
                transactionId = this.transactionId;
                try {
                    HMSLocationLog.i("RemoveGeofencesTaskApiCall", transactionId, "remove geofences doExecute");
                    if (responseErrorCode == null) {
                        throw new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
                    }
                    ServiceErrorCodeAdaptor.getInstance().setTaskByServiceErrorCode(taskSource, responseErrorCode, null);
                    return;
                } catch (ApiException e) {
                    LogHelper.warnException(e, new StringBuilder("remove geofences doExecute exception:"),
                        "RemoveGeofencesTaskApiCall", transactionId);
                    taskSource.setException(e);
                    return;
                } catch (Exception e) {
                    HMSLocationLog.e("RemoveGeofencesTaskApiCall", transactionId, "remove geofences doExecute exception");
                    taskSource.setException(new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000))));
                    return;
                }
        }
    }

    /**
     * Only types 1, 4 and 11 override the level, with 8, 4 and 7 respectively. Every other type,
     * including 8 from the four-argument constructor, returns DialerCallback's value.
     */
    @Override
    public int getApiLevel() {
        switch (this.apiType) {
            case 1:
                return 8;
            case 4:
                return 4;
            case 11:
                return 7;
            default:
                return super.getApiLevel();
        }
    }

    /**
     * Always builds a last-location call with apiType 8. The given level goes to DialerCallback,
     * and getApiLevel defers to the superclass for this type.
     */
    public LocationTaskApiCall(String transactionId, String apiName, String params, int level) {
        super(transactionId, apiName, params, level);
        this.apiType = 8;
    }
}
