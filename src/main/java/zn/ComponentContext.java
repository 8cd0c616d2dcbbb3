/*
 * A plain holder: the constructor copies its six arguments into public fields without checks, so
 * nulls pass through and any field can be reassigned later.
 */
package zn;

import android.view.View;

/**
 * What the price list shows of the number being bought: the number as shown (title), its SMS,
 * WhatsApp and voice flags, the country and area line, and the view of the services row, which
 * the price list sets when it binds.
 */
public final class ComponentContext {
    /**
     * Typed Object although the constructor takes Strings; being public, these fields can later
     * hold other types, so readers must cast.
     */
    public Object title;
    public Object sms;
    public Object missed;
    public Object incomingCalls;
    public Object countryAndArea;
    public View view;

    public ComponentContext(String title, String sms, String missed, String incomingCalls, String countryAndArea, View view) {
        this.title = title;
        this.sms = sms;
        this.missed = missed;
        this.incomingCalls = incomingCalls;
        this.countryAndArea = countryAndArea;
        this.view = view;
    }
}
