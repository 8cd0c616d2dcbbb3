/*
 * Enumerates three load modes, FullLoad, Stream and PartialLoad, with no fields or methods.
 */
package app.data;

public enum LoadMode {
    FullLoad,
    Stream,
    PartialLoad
}
