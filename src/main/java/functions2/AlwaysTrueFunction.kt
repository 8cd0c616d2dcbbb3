package functions2

/** Predicate that ignores its argument and always returns true. */
internal object AlwaysTrueFunction : (Any?) -> Boolean {
  /**
   * The argument is never read, so null is accepted too.
   */
  override fun invoke(p1: Any?): Boolean = true
}
