/*
 * Pairs a gate name with its boolean value as an immutable record.
 */
package config.gate

data class GateKeeper(
    val name: String,
    val value: Boolean,
)
