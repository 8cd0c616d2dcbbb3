/*
 * Shared Kotlin Regex for runs of lowercase hexadecimal characters; uppercase letters do not
 * match.
 */
package ads;

import kotlin.text.Regex;

public abstract class Patterns2 {
    public static final Regex HEX_PATTERN = new Regex("[a-f0-9]+");
}
