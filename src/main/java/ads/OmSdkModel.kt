/*
 * Carries OM SDK enable flags, visibility thresholds, check interval, traversal limit and optional
 * verification list.
 */
package ads

data class OmSdkModel(
    val isEnabled: Boolean,
    val verificationEnabled: Boolean,
    val minVisibleDips: Int,
    val minVisibleDurationMs: Int,
    val visibilityCheckIntervalMs: Long,
    val traversalLimit: Int,
    val verificationList: List<*>?,
)
