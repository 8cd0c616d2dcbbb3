/*
 * Static helpers. The StringBuilder ones append in place and return the builder's whole text, not
 * just the new parts.
 */
package v1;

import java.util.List;

/** String building helpers for the beans' toString and the URLs of the API requests. */
public final class PathBuilder {
    private PathBuilder() {
    }

    /** The builder's text followed by the two parts. */
    public static String concat(StringBuilder builder, Object part, String end) {
        return builder.append(part).append(end).toString();
    }

    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String join(String... parts) {
        // Joins with no separator: ("a", "b") gives "ab", and a null element is written as "null".
        return String.join("", parts);
    }

    public static String buildString(StringBuilder builder, Object part, String end) {
        return concat(builder, part, end);
    }

    /** Adds the four items to the list, in order. */
    public static void addItems(String first, String second, String third, String fourth, List<String> list) {
        // list must accept adds; an unmodifiable list throws on the first one.
        list.add(first);
        list.add(second);
        list.add(third);
        list.add(fourth);
    }
}
