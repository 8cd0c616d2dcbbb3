package ads;

import platform.n;

public abstract class Patterns2 {
    /**
     * Matches one or more lowercase hex digits; uppercase letters do not match.
     */
    public static final n HEX_PATTERN = new n("[a-f0-9]+");
}
