/*
 * Immutable value pairing an installation id with an auth token, both of which may be null.
 */
package identity

data class FirebaseInstallationId(
    @JvmField val fid: String?,
    @JvmField val authToken: String?
)
