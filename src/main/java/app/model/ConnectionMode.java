/*
 * Enum with two connection modes, Local and Online, nothing else.
 */
package app.model;

public enum ConnectionMode {
    Local,
    Online,
}
