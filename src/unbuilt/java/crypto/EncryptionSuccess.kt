/*
 * Carries encrypted data and its IV as strings, as a Dimension.
 */
package crypto

import app.descriptor.Dimension

data class EncryptionSuccess(
    val data: String,
    val iv: String,
) : Dimension()
