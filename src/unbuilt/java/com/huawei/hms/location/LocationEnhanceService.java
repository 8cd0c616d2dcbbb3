/*
 * Sends location-enhancement requests (report a location, query navigation state, station
 * recognition) through one LocationEnhanceClient and returns each outcome as a ResultTask. Every
 * request method follows the same path. It builds a request entity from the client's context to
 * get a transaction id, checks inputs and permissions, serializes the entity to JSON, wraps it in
 * a BundleLandingRequest named after the remote method and passes it to client.doWrite. When a
 * check or step fails, the method logs with the tid and returns a TaskSource failed with an
 * ApiException, so errors reach callers only through the task, never as thrown exceptions.
 */
package com.huawei.hms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.google.gson.Gson;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.location.enhance.RequestNavigationStateRequest;
import com.huawei.hms.support.api.entity.location.enhance.RequestReportLocationRequest;
import com.huawei.hms.support.api.entity.location.stationrecognition.RequestStationRecognitionReq;
import com.huawei.hms.support.api.entity.location.stationrecognition.StationRequest;
import com.huawei.hms.support.api.location.common.HMSLocationLog;
import com.huawei.hms.support.api.location.common.PermissionUtil;
import com.huawei.hms.support.api.location.common.exception.LocationStatusCode;
import com.huawei.hms.utils.Checker;
import com.huawei.hms.utils.JsonUtil;

import parser.ParserConstants;

import logging.Formatter2;

import locationclient.BundleLandingRequest;
import locationclient.LocationEnhanceClient;
import locationclient.ValidatorHolderV;

import tasks.ResultTask;

import tasksource.TaskSource;

/**
 * Class that provides methods for location enhancement service API.
 */
public class LocationEnhanceService {
    private static final String TAG = "LocationEnhanceService";
    /**
     * Built once by whichever constructor runs, with a fixed service name and cache flag; every
     * request method casts it back to LocationEnhanceClient.
     */
    private ValidatorHolderV locationEnhanceClient;

    /**
     * Constructor LocationEnhanceService.
     *
     * @param activity
     *            Activity
     */
    public LocationEnhanceService(Activity activity) {
        // Rejects a null activity before the client is built, so the field is never created from a
        // null context.
        Checker.assertNonNull(activity);
        locationEnhanceClient = new LocationEnhanceClient(activity, LocationEnhanceClient.SERVICE_NAME, null,
            LocationEnhanceClient.USE_CACHE);
    }

    /**
     * Constructor LocationEnhanceService.
     *
     * @param context
     *            Context
     */
    public LocationEnhanceService(Context context) {
        Checker.assertNonNull(context);
        locationEnhanceClient = new LocationEnhanceClient(context, LocationEnhanceClient.SERVICE_NAME, null,
            LocationEnhanceClient.USE_CACHE);
    }

    /**
     * Reports a location of the given type to the location service.
     *
     * @param location
     *            Current location.
     * @param type
     *            Location type; must not be null or empty.
     * @return task of the request
     */
    private ResultTask reportLocation(Location location, String type) {
        LocationEnhanceClient client = (LocationEnhanceClient) this.locationEnhanceClient;
        // The TaskSource is returned only on failure; on success the method returns the task
        // produced by doWrite instead.
        TaskSource taskSource = new TaskSource();
        ResultTask task = taskSource;
        // Created before the try so its tid is available to the log calls in both catch blocks.
        RequestReportLocationRequest request = new RequestReportLocationRequest(client.getContext());
        String tid = request.getTid();
        try {
            // A null or empty type fails with status 10801 exactly like a missing location, and
            // nothing is serialized or sent.
            if (location == null || type == null || type.equals("")) {
                throw new ApiException(new Status(10801, LocationStatusCode.getStatusCodeString(10801)));
            }
            request.setReportType(type);
            String json = JsonUtil.createJsonString(request);
            TaskApiCall call = new BundleLandingRequest("location.requestReportLocation", json, tid, 0, (byte) 0);
            // The Location travels as a parcelable beside the JSON rather than inside it; the JSON
            // carries the entity fields, including the report type.
            call.setParcelable(location);
            return client.doWrite(call);
        } catch (ApiException e) {
            // An ApiException keeps its own status and is delivered through the failed task rather
            // than rethrown.
            Formatter2.logApiException(e, new StringBuilder("requestReportLocation api exception:"),
                "EnhanceClientImpl", tid);
            taskSource.setException(e);
        } catch (Exception e) {
            HMSLocationLog.e("EnhanceClientImpl", tid, "requestReportLocation exception");
            // Any other failure, such as a serialization error, is collapsed into the generic
            // status 10000.
            taskSource.setException(
                new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000))));
        }
        return task;
    }

    /**
     * Obtain the navigation context state.
     *
     * @param request
     *            NavigationRequest
     * @return task of the request
     */
    public ResultTask getNavigationState(NavigationRequest request) {
        LocationEnhanceClient client = (LocationEnhanceClient) this.locationEnhanceClient;
        TaskSource taskSource = new TaskSource();
        ResultTask task = taskSource;
        RequestNavigationStateRequest stateRequest = new RequestNavigationStateRequest(client.getContext());
        String tid = stateRequest.getTid();
        try {
            // The null check comes before the permission check, so a null request yields 10801
            // even when location permission is missing.
            if (request == null) {
                throw new ApiException(new Status(10801, LocationStatusCode.getStatusCodeString(10801)));
            }
            // Without location permission the call fails with 10803 and nothing is sent.
            if (!PermissionUtil.isLocationPermissionAvailable(client.getContext())) {
                throw new ApiException(new Status(10803, LocationStatusCode.getStatusCodeString(10803)));
            }
            stateRequest.setNavigationRequest(request);
            String json = JsonUtil.createJsonString(stateRequest);
            // Uses the same tid as the one captured above, so the logs and the remote call share
            // an id.
            return client.doWrite(new BundleLandingRequest("location.getNavigationContextState", json,
                stateRequest.getTid(), 10, (byte) 0));
        } catch (ApiException e) {
            Formatter2.logApiException(e, new StringBuilder("getNavigationState api exception:"),
                "EnhanceClientImpl", tid);
            taskSource.setException(e);
        } catch (Exception e) {
            HMSLocationLog.e("EnhanceClientImpl", tid, "getNavigationState exception");
            taskSource.setException(
                new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000))));
        }
        return task;
    }

    /**
     * Sends a station recognition request.
     *
     * @param request
     *            Serialized {@link StationRequest} as JSON.
     * @return task of the request
     */
    public ResultTask requestStationRecognition(String request) {
        LocationEnhanceClient client = (LocationEnhanceClient) this.locationEnhanceClient;
        TaskSource taskSource = new TaskSource();
        ResultTask task = taskSource;
        RequestStationRecognitionReq req = new RequestStationRecognitionReq(client.getContext());
        String tid = req.getTid();
        // Assigned in both catch branches, so the shared setException below always has a value;
        // successful paths return from inside the try and never reach it.
        ApiException exception;
        try {
            int defaultValue = ParserConstants.DEFAULT_VALUE;
            if (request == null || request.isEmpty()) {
                throw new ApiException(new Status(10801, LocationStatusCode.getStatusCodeString(10801)));
            }
            // Malformed JSON makes Gson throw a runtime exception, which lands in the generic
            // branch and becomes status 10000.
            StationRequest stationRequest = new Gson().fromJson(request, StationRequest.class);
            // Any ApiException raised by validation keeps its status, and any other exception is
            // reported as 10000.
            LocationEnhanceClient.validateStationRequest(stationRequest);
            // Either permission is enough: with only coarse granted the first test is false and
            // the call proceeds, and it fails with 10803 only when both are missing.
            if (!PermissionUtil.isPermissionAvailable(client.getContext(),
                "android.permission.ACCESS_COARSE_LOCATION")
                && !PermissionUtil.isPermissionAvailable(client.getContext(),
                "android.permission.ACCESS_FINE_LOCATION")) {
                throw new ApiException(new Status(10803, LocationStatusCode.getStatusCodeString(10803)));
            }
            // Copies these seven values from the parsed request into the transport entity, which
            // is what gets serialized and sent.
            req.setAppId(stationRequest.getAppId());
            req.setAuthentication(stationRequest.getAuthentication());
            req.setProjectId(stationRequest.getProjectId());
            req.setPackageName(stationRequest.getPkgName());
            req.setType(stationRequest.getType());
            req.setProxyAppId(stationRequest.getProxyAppId());
            req.setOperation(stationRequest.getOperation());
            String json = JsonUtil.createJsonString(req);
            return client.doWrite(
                new BundleLandingRequest("location.requestStationRecognition", json, tid, 1, (byte) 0));
        } catch (ApiException e) {
            exception = e;
            Formatter2.logApiException(exception, new StringBuilder("requestStationRecognition api exception"),
                "EnhanceClientImpl", tid);
        } catch (Exception e) {
            HMSLocationLog.e("EnhanceClientImpl", tid, "requestStationRecognition exception");
            exception = new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
        }
        // Reached only after one of the catch blocks has run.
        taskSource.setException(exception);
        return task;
    }
}
