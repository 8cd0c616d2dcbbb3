/*
 * Declares a marker interface with no members for types to implement.
 */
package app.ui2;

public interface PlaceholderMarker {
}
