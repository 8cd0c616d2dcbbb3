/*
 * Mutable wrapper around one public text string, null until assigned.
 */
package app.model;

public final class TextHolder {
    public String text;
}
