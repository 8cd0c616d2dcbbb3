package ads.render

// kind 0 reports whether the renderer is released, 1 fires the ready callback, anything else the end callback.
internal class FallbackViewAction(private val owner: ImageAdRenderer, private val kind: Int) : Function0<Any?> {
  /**
   * Kind 0 returns the released flag, 1 fires onReadyCallback, anything else fires onEndCallback;
   * missing callbacks are skipped.
   */
  override fun invoke(): Any? {
    when (kind) {                      0 -> return owner.released
                1 -> { (owner.onReadyCallback?.invoke()); return Unit }
                else -> { (owner.onEndCallback?.invoke()); return Unit }
}
  }
}
