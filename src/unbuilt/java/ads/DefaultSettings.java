/*
 * Shared default settings built once when the class loads, with a new ForegroundTracker as
 * provider and an AdsManager created with 0; lastUpdated stays null and both flags stay false.
 */
package ads;

import ads.AdsManager;

import java.util.Date;

public final class DefaultSettings {
    public static final DefaultSettings DEFAULT;

    static {
        ForegroundTracker foregroundTracker = new ForegroundTracker();
        DefaultSettings defaultSettings = new DefaultSettings();
        defaultSettings.sessionInfo = new AdsManager(0);
        defaultSettings.provider = foregroundTracker;
        DEFAULT = defaultSettings;
    }

    public AdsManager sessionInfo;
    public Date lastUpdated;
    public boolean enabled;
    public ForegroundTracker provider;
    public boolean initialized;
}
