/*
 * Turns ImageType ordinals into small case numbers for switch statements: the three WebP variants
 * get 1, 2 and 3, and every other type stays 0.
 */
package app.image;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

public abstract class ImageTypeSwitchMap {
    /**
     * Sized from values() when the class loads, so every ordinal is a valid index.
     */
    public static final int[] IMAGE_TYPE_CASES = new int[ImageType.values().length];

    // An enum constant missing at runtime is skipped.
    static {
        try {
            IMAGE_TYPE_CASES[ImageType.WEBP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            IMAGE_TYPE_CASES[ImageType.WEBP_A.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            IMAGE_TYPE_CASES[ImageType.ANIMATED_WEBP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
