/*
 * Asset located by cache path and URL, typed by AssetType, printed as Asset.
 */
package pollfish

internal data class ImageContent(
    val cachePath: String,
    val urlPath: String,
    val fileType: AssetType
) {

    override fun toString(): String = "Asset(cachePath=$cachePath, urlPath=$urlPath, fileType=$fileType)"
}
