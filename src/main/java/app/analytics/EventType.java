/*
 * Event categories whose toString gives the text stored with each constant, not a derived name.
 */
package app.analytics;

public enum EventType {
    MOBILE_APP_INSTALL("MOBILE_APP_INSTALL"),
    CUSTOM_APP_EVENTS("CUSTOM_APP_EVENTS");


    private final String eventType;

    EventType(String eventType) {
        this.eventType = eventType;
    }


    @Override
    public String toString() {
        return eventType;
    }
}
