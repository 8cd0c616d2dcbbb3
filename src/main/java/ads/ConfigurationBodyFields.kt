/*
 * Groups an optional config variant with web view enablement and version.
 */
package ads

data class ConfigurationBodyFields(
    val configVariant: String?,
    val webViewEnabled: Boolean,
    val webViewVersion: String,
)
