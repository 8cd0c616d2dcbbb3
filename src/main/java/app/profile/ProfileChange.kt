/*
 * Pairs an old and a new value, each of any type or null.
 */
package app.profile

data class ProfileChange(val oldValue: Any?, val newValue: Any?)
