/*
 * Contract for writing an object to a file under given options, returning a boolean.
 */
package app.image;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface Encoder {
    boolean encode(Object obj, File file, Options options);
}
