/*
 * Supplies Glide options for small images; each call returns a new RequestOptions with nothing
 * set, so one caller's changes never reach another.
 */
package images;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options that the app's small images (flags, icons) load with.
 */
public final class GlideOptions {
    private GlideOptions() {
    }

    public static RequestOptions defaultOptions() {
        return new RequestOptions();
    }
}
