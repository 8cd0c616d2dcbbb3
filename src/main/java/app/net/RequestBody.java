/*
 * Describes a request payload that can report its length, emptiness and repeatability and can
 * write itself to an output stream.
 */
package app.net;

import java.io.IOException;
import java.io.OutputStream;

public interface RequestBody {
   String resolveString(String value);

   boolean isRepeatable();

   Long getLength();

   boolean isEmpty();

   long writeTo(OutputStream output) throws IOException;
}
