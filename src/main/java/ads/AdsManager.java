/*
 * Gives the app one place to call for ads. It offers a shared INSTANCE, a per-screen constructor,
 * and load, refresh and navigation hooks that do nothing. Its queries return fixed answers that
 * report ads as off and name the platform and store.
 */
package ads;

/**
 * Entry point of the app's ad placements. The ad networks are stand-ins that never fill, so
 * loading and refreshing have nothing to show and ads count as disabled.
 */
public final class AdsManager {
    /**
     * The shared instance is for callers that use the object rather than the static hooks; the
     * private constructor keeps it the only one made that way.
     */
    public static final AdsManager INSTANCE = new AdsManager();

    private AdsManager() {
    }

    /** The ad placements of one screen (the top-up's rewarded ad before a redeem). */
    public AdsManager(android.content.Context context) {
    }

    /** Whether the screen's ad is still loading: the networks never fill, so none ever is. */
    public boolean isAdLoading() {
        return false;
    }

    /**
     * refresh through prepare have empty bodies, so calling them in any order, any number of
     * times, has no effect.
     */
    public static void refresh() {
    }

    public static void load() {
    }

    public static void loadAds() {
    }

    public static void checkAds() {
    }

    public static void beforeNavigation() {
    }

    public static void onUpdateClicked() {
    }

    public static void onIdentifierParsed() {
    }

    public static void ensureInitialized() {
    }

    public static void initialize() {
    }

    public static void prepare() {
    }

    /** Told of a purchase made; with no ad network to tell, nothing to do. */
    public static void onPurchaseCompleted() {
    }

    /** Told before the app moves to another screen; with no ad loaded there is nothing to show. */
    public static void onNavigate() {
    }

    /** Whether the ad networks' Play services can serve: the networks are stand-ins, so never. */
    public static boolean isGooglePlayServicesAvailable() {
        return false;
    }

    public static String getStoreName() {
        // The store name is fixed text, not read from the device.
        return "Google Play";
    }

    public static String getPlatform() {
        // Delegates to getOsName, so both report the same platform text.
        return getOsName();
    }

    public static boolean isAdsEnabled() {
        // Always false, in line with isGooglePlayServicesAvailable and isAdLoading.
        return false;
    }

    /** The platform name the server expects in the "os" field. */
    public static String getOsName() {
        return "Android";
    }
}
