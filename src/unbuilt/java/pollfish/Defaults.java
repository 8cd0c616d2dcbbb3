/*
 * Holds the default screen position constant, bottom right.
 */
package pollfish;

import net.Position;

public abstract class Defaults {
    public static final Position DEFAULT_POSITION = Position.BOTTOM_RIGHT;

}
