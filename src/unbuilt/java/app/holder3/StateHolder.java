/*
 * Holds one ConfigSource, as a state, in a final field.
 */
package app.holder3;

import app.config.ConfigSource;

public final class StateHolder {

    public final ConfigSource state;

    public StateHolder(ConfigSource state) {
        this.state = state;
    }
}
