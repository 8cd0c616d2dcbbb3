/*
 * Asset kinds, each with a fixed integer code; VALUES caches values().
 */
package pollfish;

public enum AssetType {

    IMAGE(1),
    WEB_ASSET(0),
    UNKNOWN(2);

    public static final AssetType[] VALUES = values();

    public final int code;

    AssetType(int code) {

        this.code = code;
    }

}
