/*
 * An empty final class with no fields or methods.
 */
package app.io.buffer;

public final class IoUtils
{
}
