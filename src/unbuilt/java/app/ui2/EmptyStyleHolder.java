/*
 * Holds one shared StyleOptions built with the flag false.
 */
package app.ui2;

import text.StyleOptions;

public abstract class EmptyStyleHolder {
    public static final StyleOptions EmptyStyle = new StyleOptions(false);
}
