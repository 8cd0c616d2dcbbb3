/*
 * Shared plumbing for the app's HTTP calls. Each instance owns one single-thread executor for
 * network work and a main-looper Handler for delivery. Subclasses queue work on the executor, open
 * connections through getURLConnection, postURLConnection or postMultipartURLConnection, and post
 * results through the handler. All three builders go through openConnection, which applies the
 * optional base override, 30-second timeouts and the bearer token. cancel shuts the executor down,
 * and the delivery code checks isShutdown, so shutdown also serves as the cancelled state.
 */
package numero.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.json.JSONObject;

import app.model.BaseResponse2;

/**
 * Base of the app's API requests: a request runs on {@link #executor} and posts its result back
 * through {@link #handler} on the main thread. The connections are opened here, with the user's
 * token; the system property {@code numero.api.base} (e.g. {@code http://127.0.0.1:8080}), when
 * set, replaces the scheme, host and port of every URL, keeping its path and query.
 */
public class ApiRequest2 {
    /**
     * There is one thread per request object, so tasks queued on it run one after another in
     * submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The handler is bound to the main looper, so everything posted to it runs on the UI thread,
     * whichever thread built the object.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Context context;
    public String app_current_version;

    public ApiRequest2(Context context) {
        this.context = context;
        try {
            // A failed package lookup leaves the version as an empty string rather than failing
            // construction.
            app_current_version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            app_current_version = "";
        }
    }

    /** Stops the request's executor; a response not yet posted is then not delivered. */
    public void cancel() {
        // shutdownNow also interrupts the running task, which can abort a blocking read. Any
        // result already queued on the handler is then dropped by the isShutdown checks.
        executor.shutdownNow();
    }

    /** Reads the data of an answer into the response, whose envelope is read already. */
    public interface DataReader {
        void read(JSONObject json, BaseResponse2 response) throws Exception;
    }

    /**
     * POSTs the params to the URL on the executor and hands the answer to then on the main thread: a
     * 200's envelope (response_code, response_message) in a new BaseResponse2, with its data read by
     * reader when one is given; null for another status or a failed request. Nothing is handed on
     * once the request is cancelled.
     */
    public void post(String url, Map<String, String> params, DataReader reader, Consumer<BaseResponse2> then) {
        executor.execute(() -> {
            // response stays null for a non-200 status, so then must accept a null argument.
            BaseResponse2 response = null;
            try {
                HttpURLConnection connection = postURLConnection(new URL(url), params);
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    JSONObject json = new JSONObject(readBody(connection));
                    response = new BaseResponse2();
                    response.responseCode = json.getString("response_code");
                    response.message = json.optString("response_message");
                    if (reader != null) {
                        reader.read(json, response);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Resetting to null means a response filled partway is not handed on, for example
                // when reader throws after the envelope was set.
                response = null;
            }
            // The lambda below needs an effectively final copy of the mutable local.
            BaseResponse2 result = response;
            handler.post(() -> {
                if (!executor.isShutdown()) {
                    then.accept(result);
                }
            });
        });
    }

    /** The answer's body, its lines joined. */
    public static String readBody(HttpURLConnection connection) throws IOException {
        StringBuilder body = new StringBuilder();
        // try-with-resources closes the reader, and with it the connection's input stream.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // readLine strips line terminators, so a body "a\nb" comes back as "ab". JSON
                // tolerates this, because newlines between tokens are only whitespace.
                body.append(line);
            }
        }
        return body.toString();
    }

    public HttpURLConnection getURLConnection(URL url) throws IOException {
        HttpURLConnection connection = openConnection(url);
        // This only sets the method; the request goes out when the caller first asks for the
        // response.
        connection.setRequestMethod("GET");
        return connection;
    }

    /** POSTs the params form-encoded; a null value is sent as an empty string. */
    public HttpURLConnection postURLConnection(URL url, Map<String, String> params) throws IOException {
        HttpURLConnection connection = openConnection(url);
        connection.setRequestMethod("POST");
        // setDoOutput must come before getOutputStream below, or the output stream is refused.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        StringBuilder body = new StringBuilder();
        // Pairs are joined with '&' in the map's iteration order. For example, a=1 and b="x y"
        // encode as a=1&b=x+y.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        // Opening the output stream sends the request line and headers, so every request property
        // must be set before this point. The caller's getResponseCode then completes the exchange.
        connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
        return connection;
    }

    /** POSTs the params, and the files when given, as multipart/form-data. */
    public HttpURLConnection postMultipartURLConnection(URL url, Map<String, String> params, Map<String, File> files) throws IOException {
        // A random UUID makes it very unlikely that the boundary text appears inside a field or
        // file body.
        String boundary = "----" + UUID.randomUUID();
        HttpURLConnection connection = openConnection(url);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Each field becomes its own part, and a null value is sent as an empty part.
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                    + (entry.getValue() == null ? "" : entry.getValue()) + "\r\n").getBytes("UTF-8"));
        }
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                        + entry.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                // Each file is read whole into memory before it is written, so file size is
                // bounded by the available heap.
                out.write(Files.readAllBytes(entry.getValue().toPath()));
                out.write("\r\n".getBytes("UTF-8"));
            }
        }
        // The closing delimiter, the boundary followed by two dashes, ends the multipart body.
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.flush();
        return connection;
    }

    private HttpURLConnection openConnection(URL url) throws IOException {
        String base = System.getProperty("numero.api.base");
        if (base != null && !base.isEmpty()) {
            url = new URL(base.replaceAll("/+$", "") + url.getFile());
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connecting and reading each time out after 30 seconds. A timeout surfaces as an
        // IOException in the callers' catch blocks.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        // The token that the login saved.
        String token = NumeroPrefsManager.getInstance().getToken();
        // Without a saved token, the request goes out with no Authorization header.
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        return connection;
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        // A null value maps to an empty string, so it is sent as "key=" instead of causing a
        // failure.
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }
}
