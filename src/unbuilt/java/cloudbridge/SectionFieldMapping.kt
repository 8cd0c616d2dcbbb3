/*
 * Pairs a required Section with a nullable TouchAwareView, compared by value.
 */
package cloudbridge

internal data class SectionFieldMapping(
    val section: Section,
    val field: TouchAwareView?
) {
}
