/*
 * Holds one ConfigSource, as an event, in a final field.
 */
package app.holder3;

import app.config.ConfigSource;

public final class EventHolder {

    public final ConfigSource event;

    public EventHolder(ConfigSource event) {
        this.event = event;
    }
}
