/*
 * Plain mutable holder for four strings: code, extra, label and value.
 */
package app.model;

public final class AccountInfo {
    public String code;
    public String extra;
    public String label;
    public String value;
}
