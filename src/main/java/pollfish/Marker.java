/*
 * Declares an empty interface, used only as a type tag with no methods to implement.
 */
package pollfish;

public interface Marker {}
