/*
 * Describes a mutable HTTP request with its URL, method, headers, parameters, body, timing and
 * enabled features, plus a callback and cancellation. Most setters return an HttpRequest, so calls
 * can be chained; setUrl, setCallback and cancel return nothing.
 */
package app.net;

import app.timing.RequestTiming;

import java.net.URL;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface HttpRequest extends HasRequest {
   void setUrl(URL url);

   ValidatorHolderV getBodyBuilder();

   /**
    * Replaces the body with text encoded in the given charset and returns a request for chaining.
    */
   HttpRequest withStringBody(String text, Charset charset);

   Collection get();

   RequestBody getBody();

   Map getEnabledFeatures();

   Headers getHeaders();

   HttpMethod getMethod();

   List getParameters();

   URL getUrl();

   HttpRequest setHeaders(Headers headers);

   RequestTiming getTiming();

   HttpRequest addParameter(DialerClickListener parameter);

   HttpRequest addHeader(String name, String value);

   HttpRequest setBody(RequestBody body);

   HttpRequest setParameter(DialerClickListener parameter);

   @Override
   String toString();

   void setCallback(ValidatorHolderV callback);

   void cancel();
}
