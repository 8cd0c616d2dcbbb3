/*
 * Serializable holder of an enabled flag and a count.
 */
package app.model2;

import java.io.Serializable;

public final class BundleState implements Serializable {
    public boolean enabled;
    public int count;
}
