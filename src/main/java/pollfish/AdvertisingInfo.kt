/*
 * Pairs an advertising identifier string with an opt-out flag.
 */
package pollfish

internal data class AdvertisingInfo(val id: String, val optOut: Boolean)
