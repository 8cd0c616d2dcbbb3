package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One request of the app: the query of a GET, the fields of a form-encoded, multipart or flat JSON POST. */
public final class Request {
    public final String method;
    public final String path;
    /** Query and body fields together; body fields win. */
    public final Map<String, String> params = new HashMap<>();
    /** Multipart file parts, by field name. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The account the "Authorization: Bearer" token names, or null. */
    public final State.Account account;

    Request(HttpExchange exchange, State state) throws IOException {
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        parseForm(exchange.getRequestURI().getRawQuery());
        // Unlike a JSON parser, the JSON branch below finds fields by pattern. Escapes such as \"
        // are kept as written, the fields of nested objects become parameters too, and true, false
        // or null arrive as those words.
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (type != null && type.startsWith("multipart/form-data")) {
            // The boundary is taken as written after "boundary=". A quoted boundary, which RFC
            // 2046 allows, keeps its quotes here, so its parts are not found.
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else if (type != null && type.startsWith("application/json")) {
            // a flat JSON object: each field, string or number, as a parameter
            Matcher field = Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\s]+))")
                    .matcher(new String(body, StandardCharsets.UTF_8));
            while (field.find()) params.put(field.group(1), field.group(2) != null ? field.group(2) : field.group(3));
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        account = auth != null && auth.startsWith("Bearer ") ? state.accountsByToken.get(auth.substring(7)) : null;
    }

    public String param(String name) {
        return params.get(name);
    }

    private void parseForm(String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    // Parts are split on the boundary as ISO-8859-1 text, which keeps every byte of a file.
    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
