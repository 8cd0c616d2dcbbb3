package functions2

/** Three-argument function that ignores its arguments and does nothing. */
internal object UnitFunction3 : (Any?, Any?, Any?) -> Unit {
  /**
   * All three arguments are ignored; calling it has no effect.
   */
  override fun invoke(p1: Any?, p2: Any?, p3: Any?) = Unit
}
