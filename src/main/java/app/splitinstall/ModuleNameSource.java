/*
 * Supplies a set of module names to whoever asks.
 */
package app.splitinstall;

import java.util.Set;

public interface ModuleNameSource {
    Set getModuleNames();
}
