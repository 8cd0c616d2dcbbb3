/*
 * Four constants named for page sizes of nine, six, three and four items.
 */
package numero.presenter;

public enum ItemsPerPage {
    Have_9_IN_PAGE,
    Have_6_IN_PAGE,
    Have_3_IN_PAGE,
    Have_4_IN_PAGE
}
