/*
 * An immutable value for one onboarding page, holding an asset name and two string resource ids
 * that are fixed in the constructor.
 */
package model;

/**
 * One onboarding page: the Lottie animation file in assets, and the title and text string ids.
 */
public final class LazyInitializer {
    public final String animationFile;
    public final int titleRes;
    public final int textRes;

    public LazyInitializer(String animationFile, int titleRes, int textRes) {
        this.animationFile = animationFile;
        this.titleRes = titleRes;
        this.textRes = textRes;
    }
}
