/*
 * Handler for a Request2 given either a JSONObject or an h_2 value; both methods may throw
 * FileOperationException or MalformedURLException.
 */
package ads;

import app.task.FileOperationException;
import g4.h_2;

import java.net.MalformedURLException;

import org.json.JSONObject;

public interface RequestHandler {
    void handleJsonRequest(Request2 request, JSONObject json) throws FileOperationException, MalformedURLException;
    void handleRequest(Request2 request, h_2 value) throws FileOperationException, MalformedURLException;
}
