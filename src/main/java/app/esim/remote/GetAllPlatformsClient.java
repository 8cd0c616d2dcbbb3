/*
 * Holds a response and a PlatformsCallback listener for the platforms request. Unlike the other
 * clients, the constructor only calls super and queues no task. A static helper logs long text
 * without truncation.
 */
package app.esim.remote;

import android.content.Context;
import android.util.Log;

import numero.api.ApiRequest2;

import app.model.BaseResponse2;
import app.platforms.PlatformsCallback;

public final class GetAllPlatformsClient extends ApiRequest2 {
    public BaseResponse2 response;
    public PlatformsCallback listener;

    // Logs the message in chunks of at most 4000 characters.
    public static void logLongMessage(String message) {
        // Each call logs one 4000-character chunk and recurses on the rest. A 9000-character
        // message logs 4000, 4000, then 1000 characters.
        if(message.length() > 4000) {
            String chunk = message.substring(0, 4000);
            Log.d("Get_all_platforms", chunk);
            logLongMessage(message.substring(4000));
        } else {
            Log.d("Get_all_platforms", message);
        }
    }

    public GetAllPlatformsClient(Context context) {
        super(context);
    }
}
