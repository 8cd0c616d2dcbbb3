package jalrinia

/**
 * Equality and copies cover all three fields.
 */
internal data class JalriNiaCredentials(
    val datasetID: String,
    val jalriNiaURL: String,
    val accessKey: String
) {
}
