/*
 * Each call builds new options, so changing one result never alters another; the same drawable
 * serves as both the placeholder and the error image.
 */
package imaging;

import com.bumptech.glide.request.RequestOptions;

import org.linphone.R;

/**
 * The Glide options every flag and eSIM image is loaded with: the grey placeholder while it loads
 * and when it fails.
 */
public final class ImageOptions {

    private ImageOptions() {
    }

    public static RequestOptions defaultOptions() {
        return new RequestOptions().placeholder(R.drawable.base_placeholder).error(R.drawable.base_placeholder);
    }
}
