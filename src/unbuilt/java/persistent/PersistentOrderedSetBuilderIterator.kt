/*
 * Fail-fast iterator over a PersistentOrderedSetBuilder that walks from the builder's first key
 * and stops with an exception once the builder's modCount changes without it.
 */
package persistent

import java.util.ConcurrentModificationException

public class PersistentOrderedSetBuilderIterator<E> (public val builder: PersistentOrderedSetBuilder<E>) :
        PersistentOrderedMapIterator<E>(builder.firstKey, builder.mutableMap)
{
  public var lastReturned: E? = null

  public var canRemove: Boolean = false

  public var expectedModCount: Int = builder.mutableMap.modCount

  public override operator fun next(): E {
    if (builder.mutableMap.modCount != expectedModCount) {
      throw ConcurrentModificationException()
    }
    val next = super.next()
    lastReturned = next
    canRemove = true
    return next
  }

  /**
   * Allowed once per next. The iterator's own removal re-reads modCount so that it does not trip
   * the check in next.
   */
  public override fun remove() {
    if (!canRemove) {
      throw IllegalStateException()
    }
    val obj = lastReturned
    builder.remove(obj as E)
    lastReturned = null
    canRemove = false
    expectedModCount = builder.mutableMap.modCount
    index--
  }
}
