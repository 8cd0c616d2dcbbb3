/*
 * Final class with no fields or methods beyond its default constructor.
 */
package ads;

public final class EmptyModel {
}
