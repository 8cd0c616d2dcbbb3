/*
 * Process-wide SDK state: configuration lives in static fields, and both the session and its
 * Profile are created lazily on first request.
 */
package app.esim.task;

import com.adscendmedia.sdk.rest.model.Profile;

public final class ObroroSession extends SdkBase {
    public static String profileId;
    public static String apiKey;
    public static String apiSecret;
    public static String appKey;
    public static String publisherPath;
    public static boolean unityMode;
    public static Profile profile;
    public static ObroroSession instance;
    public String tag;

    /**
     * On first call the tag becomes "ObroroMedia_ObroroSession", the same text the inherited
     * no-argument constructor puts in logTag. Later calls return that same instance.
     */
    public static ObroroSession getInstance() {
        if (instance == null) {
            ObroroSession session = new ObroroSession();
            session.tag = "ObroroMedia_".concat(ObroroSession.class.getSimpleName());
            instance = session;
        }
        return instance;
    }

    /**
     * Returns a default-constructed Profile until a different one is assigned to the static field.
     */
    public static Profile getProfile() {
        if (profile == null) {
            profile = new Profile();
        }
        return profile;
    }
}
