/*
 * Holds one verification entry as three strings: url, vendor and params.
 */
package ads

data class VerificationModel(val url: String, val vendor: String, val params: String)
