/*
 * Declares an abstract base type that has no fields, methods or behaviour.
 */
package app.ads.callbacks;

public abstract class BaseHandler {
}
