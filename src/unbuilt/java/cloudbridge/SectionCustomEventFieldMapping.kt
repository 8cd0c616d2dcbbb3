/*
 * Pairs a nullable Section with a DialerCallback, compared by value.
 */
package cloudbridge

internal data class SectionCustomEventFieldMapping(
    val section: Section?,
    val field: DialerCallback
) {
}
