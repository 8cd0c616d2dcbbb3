/*
 * Storage scopes, each tagged with an integer code from 0 to 3.
 */
package pollfish;

public enum StorageScope {

    ADVERTISING(0),
    SESSION(1),
    USER_ID(2),
    PERSISTENT(3);

    public final int code;

    StorageScope(int code) {

        this.code = code;
    }
}
