/*
 * Abstract AsyncTask base that gives a subclass the hosting activity and GET connections. The
 * connections are opened through a private ApiRequest2, so they carry the same token, timeouts and
 * base override as the other requests.
 */
package numero.api;

import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import app.model.BaseResponse2;

/**
 * Base of a screen's request that runs as an AsyncTask and answers with a BaseResponse2. Its
 * connections are opened as {@link ApiRequest2} opens them (the user's token, the numero.api.base
 * setting).
 */
public abstract class ApiRequestTask extends AsyncTask<Void, Void, BaseResponse2> {
    public final FragmentActivity activity;
    /**
     * This ApiRequest2 is used here only to open connections.
     */
    private final ApiRequest2 connections;

    public ApiRequestTask(FragmentActivity activity) {
        this.activity = activity;
        this.connections = new ApiRequest2(activity);
    }

    public HttpURLConnection createGetConnection(URL url) throws IOException {
        return connections.getURLConnection(url);
    }
}
