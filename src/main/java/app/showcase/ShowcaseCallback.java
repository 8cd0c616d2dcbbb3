/*
 * An interface in the showcase package that declares no methods.
 */
package app.showcase;

public interface ShowcaseCallback
{
}
