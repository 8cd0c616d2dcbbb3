/*
 * Holds two GIF option constants: a decode format with DecodeFormat.DEFAULT and a
 * disable-animation flag with false, each under a string key.
 */
package gif;

import image.DecodeFormat;
import app.image.Option;

public abstract class GifOptions {

    public static final Option<DecodeFormat> DECODE_FORMAT = Option.a(DecodeFormat.DEFAULT, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
    public static final Option<Boolean> DISABLE_ANIMATION = Option.a(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
