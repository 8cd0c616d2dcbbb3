/*
 * Adds to the encoder contract a lookup of the EncodeStrategy for given options.
 */
package app.image;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;

public interface EncoderProvider extends Encoder {
    EncodeStrategy getEncoder(Options options);
}
