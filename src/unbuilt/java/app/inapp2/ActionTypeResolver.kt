/*
 * Finds the ActionType whose string value exactly equals name, or null when none does.
 */
package app.inapp2

internal object ActionTypeResolver {
  fun byName(name: String): ActionType? =
      ActionType.values().firstOrNull { name == ActionType.stringValue(it) }
}
