/*
 * Gives AsyncTask subclasses an ApiRequest2 to borrow connection setup from, so the GET
 * connections they open carry the same headers as the request classes.
 */
package numero.api;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Base of the requests that run as an AsyncTask: the subclass does its request in doInBackground
 * and shows the outcome in onPostExecute. The connections are opened as {@link ApiRequest2} opens
 * them, with the same headers.
 */
public abstract class NumeroRequestTask extends AsyncTask<Object, Object, Object> {
    public final ApiRequest2 request;

    public NumeroRequestTask(Context context) {
        // Created once per task. Only its connection helper is used here, not its executor or
        // handler.
        request = new ApiRequest2(context);
    }

    public HttpURLConnection createGetConnection(URL url) throws IOException {
        return request.getURLConnection(url);
    }
}
