/*
 * Checks whether an object can be decoded under the given Options, and decodes it with two int
 * arguments into a ChangeNumberCallback.
 */
package app.image;

import app.loadpath.ChangeNumberCallback;

import java.io.IOException;

public interface Decoder {
    boolean canDecode(Object obj, Options options) throws IOException;

    ChangeNumberCallback decode(Object obj, int i, int i2, Options options) throws IOException;
}
