/*
 * Declares the hooks of a response-body converter: reading stream, byte, character or string
 * input, and converting a call into a result.
 */
package app.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public interface BodyConverter {
   void readStream(InputStream stream);

   Object decodeString(String text);

   void readBytes(byte[] bytes);

   void readChars(InputStreamReader reader);

   Object convert(CallManager call) throws IOException, LazyInitializer;
}
