/*
 * Mutable counterpart of PersistentOrderedMap. Edits go into a hash-map builder in place, while
 * firstKey and lastKey are kept in var fields, using the same previous and next links and
 * Sentinel.VALUE ends. build turns the edits back into a PersistentOrderedMap.
 */
package persistent

import app.util6.AbstractCollectionBase
import hashmap.PersistentHashMap
import hashmap.PersistentHashMapBuilder
import marker.Sentinel

public class PersistentOrderedSetBuilder<E>(public var map: PersistentOrderedMap<E>) :
        AbstractCollectionBase<E>(), MutableSet<E>
{
  public var firstKey: Any? = map.firstKey

  public var lastKey: Any? = map.lastKey

  /**
   * Made once from the source map. Every edit goes through it, and iterators compare against its
   * modCount.
   */
  public val mutableMap: PersistentHashMapBuilder<Any?, LinkedValue> = map.hashMap.builder()

  public override val size: Int
    get() {
        return this.mutableMap.size
    }

  override fun add(element: E): Boolean {
    val mutablePersistentHashMap = mutableMap
    if (mutablePersistentHashMap.containsKey(element)) return false

    if (isEmpty()) {
      firstKey = element
      lastKey = element
      mutablePersistentHashMap.put(element, LinkedValue())
      return true
    }

    // The current last element gains element as its next, and element links back to it, before
    // lastKey moves on.
    val obj = mutablePersistentHashMap[lastKey]!!
    val linkedValue = LinkedValue(obj.previous, element)
    mutablePersistentHashMap.put(lastKey, linkedValue)
    val linkedValue2 = LinkedValue(lastKey)
    mutablePersistentHashMap.put(element, linkedValue2)
    lastKey = element
    return true
  }

  public override fun clear() {
    mutableMap.clear()
    lastKey = Sentinel.VALUE
    firstKey = lastKey
  }

  public override fun contains(element: E): Boolean {
    return mutableMap.containsKey(element)
  }

  public fun build(): PersistentOrderedMap<E> {
    val hashMap: PersistentHashMap<Any?, LinkedValue> = mutableMap.build()
    var map: PersistentOrderedMap<E> = this.map
    // An identical hash map means no effective change, so the previous map is returned. Keeping
    // the result in map lets a later build with no further edits return that same instance.
    if (hashMap !== map.hashMap) map = PersistentOrderedMap(firstKey, lastKey, hashMap)
    this.map = map
    return map
  }

  public override operator fun iterator(): MutableIterator<E> {
    return PersistentOrderedSetBuilderIterator<E>(this)
  }

  public override fun remove(element: E): Boolean {
    val mutablePersistentHashMap = mutableMap
    // The returned link holds the removed element's neighbours. A null result means the element
    // was absent, so nothing changes.
    val _object = mutablePersistentHashMap.remove(element) ?: return false

    val previous: Any? = _object.previous
    val next: Any? = _object.next

    // Relink the neighbours of the removed element
    if (previous !== Sentinel.VALUE) {
      val l = mutablePersistentHashMap[previous]!!
      val linkedValue2 = LinkedValue(l.previous, next)
      mutablePersistentHashMap.put(previous, linkedValue2)
    }
    else {
      firstKey = next
    }

    if (next !== Sentinel.VALUE) {
      val l2 = mutablePersistentHashMap[next]!!
      val linkedValue3 = LinkedValue(previous, l2.next)
      mutablePersistentHashMap.put(next, linkedValue3)
    }
    else {
      lastKey = previous
    }

    return true
  }
}
