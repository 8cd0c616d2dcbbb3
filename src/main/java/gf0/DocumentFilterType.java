/*
 * Lists the three document filter choices applied to country lists.
 */
package gf0;

public enum DocumentFilterType {
    All,
    RequiredDocs,
    NoDoc
}
