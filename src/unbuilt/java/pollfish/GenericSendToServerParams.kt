/*
 * Exposes params as the Settings2 token, endpoint as its secret and the configuration as its
 * layout.
 */
package pollfish

internal data class GenericSendToServerParams(
    val endpoint: String,
    val params: String,
    val configuration: Configuration
) : Settings2 {

    override fun getToken() = params

    override fun getSecret() = endpoint

    override fun getLayout(): Configuration = configuration
}
