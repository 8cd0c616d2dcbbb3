package ads.render

// kind 0 reports whether the renderer is released, 1 fires onLoaded, anything else fires onFinished.
internal class GifViewAction(private val owner: GifMediaRenderer, private val kind: Int) : Function0<Any?> {
  /**
   * The result is Any? so one type can serve both the Boolean query and the Unit callbacks;
   * missing callbacks are skipped.
   */
  override fun invoke(): Any? {
    when (kind) {                      0 -> return owner.released
                1 -> { (owner.onLoaded?.invoke()); return Unit }
                else -> { (owner.onFinished?.invoke()); return Unit }
}
  }
}
