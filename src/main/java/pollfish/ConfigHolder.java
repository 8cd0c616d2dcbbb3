/*
 * Holds one CountryLoader reference, fixed at construction, so it can be passed around as a single
 * value.
 */
package pollfish;

import app.dispatch5.CountryLoader;

public final class ConfigHolder {
    public final CountryLoader config;

    public ConfigHolder(CountryLoader config) {
        this.config = config;
    }
}
