package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** An answer: a status and a JSON body in the app's envelope (response_code "1" is success). */
public final class Response {
    public final int status;
    public final String body;
    /** The body of an answer that is an image (PNG) instead of JSON, or null. */
    public byte[] png;

    public Response(int status, String body) {
        this.status = status;
        this.body = body;
    }

    /** 200, response_code "1", with data (left out when null). */
    public static Response ok(Object data) {
        return new Response(200, Json.write(envelope("1", "success", data)));
    }

    /** 200 with a PNG image as the body. */
    public static Response png(byte[] image) {
        Response response = new Response(200, "");
        response.png = image;
        return response;
    }

    /** 200 with response_code "0": the request was understood and refused. */
    public static Response fail(String message) {
        return new Response(200, Json.write(envelope("0", message, null)));
    }

    /** An HTTP error status, e.g. 401 when the token names no account. */
    public static Response status(int status, String message) {
        return new Response(status, Json.write(envelope(String.valueOf(-status), message, null)));
    }

    public static Map<String, Object> envelope(String code, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("response_code", code);
        map.put("response_message", message);
        if (data != null) {
            map.put("data", data);
        }
        return map;
    }
}
