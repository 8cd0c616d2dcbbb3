/*
 * Keeps elements in insertion order as a persistent set. hashMap maps each element to a
 * LinkedValue that holds its previous and next neighbour, while firstKey and lastKey mark the two
 * ends, and Sentinel.VALUE marks a missing neighbour or an empty set. add and remove leave the
 * receiver's fields untouched and return a new instance built from the resulting hash map.
 */
package persistent

import app.util6.ValueSetBase
import hashmap.PersistentHashMap
import hashmap.TrieNode
import immutable.PersistentMap
import marker.Sentinel

public class PersistentOrderedMap<E>(
  public val firstKey: Any?,
  public val lastKey: Any?,
  public val hashMap: PersistentHashMap<Any?, LinkedValue>
) : ValueSetBase<E>(), PersistentMap<E> {
  public override val size: Int
    get() {
        return this.hashMap.size
    }

  public override fun contains(element: E): Boolean {
    return hashMap.containsKey(element)
  }

  public fun add(element: E): PersistentOrderedMap<E> {
    val hashMap3: PersistentHashMap<Any?, LinkedValue> = this.hashMap
    if (hashMap3.containsKey(element)) return this

    if (isEmpty()) {
      val newMap = hashMap3.put(element, LinkedValue())
      return PersistentOrderedMap(element, element, newMap)
    }

    // Appending c to a, b rewrites b's link to point on to c and gives c a link back to b, while
    // firstKey stays a.
    val last = lastKey
    val obj = hashMap3[last]!!
    val linkedValue = LinkedValue(obj.previous, element)
    val linkedValue2 = LinkedValue(last)
    return PersistentOrderedMap(
        firstKey,
        element,
        hashMap3.put(last, linkedValue).put(element, linkedValue2)
    )
  }

  public fun remove(element: E): PersistentOrderedMap<E> {
    var key: PersistentHashMap<Any?, LinkedValue> = hashMap
    val links = key[element] ?: return this

    val hash: Int = element?.hashCode() ?: 0

    val node: TrieNode = key.node
    // Removes the element from the trie using its hash, which is 0 for null. A null node means the
    // set is now empty.
    val newNode: TrieNode? = node.remove(hash, 0, element)
    if (node !== newNode) {
      if (newNode == null) key = PersistentHashMap.EMPTY
      else key = PersistentHashMap(newNode, key.size - 1)
    }

    val previous: Any? = links.previous
    val next: Any? = links.next

    // Relink the neighbours of the removed element
    if (previous !== Sentinel.VALUE) {
      val linkedValue2 = key[previous]!!
      key = key.put(previous, LinkedValue(linkedValue2.previous, next))
    }
    if (next !== Sentinel.VALUE) {
      val linkedValue3 = key[next]!!
      key = key.put(next, LinkedValue(previous, linkedValue3.next))
    }

    // Removing the first or last element moves that end to its neighbour, so removing the only
    // element leaves both ends as Sentinel.VALUE.
    val firstKey3: Any? = if (previous !== Sentinel.VALUE) firstKey else next
    val lastKey3: Any? = if (next !== Sentinel.VALUE) lastKey else previous
    return PersistentOrderedMap(firstKey3, lastKey3, key)
  }

  public override operator fun iterator(): Iterator<E> {
    return PersistentOrderedMapIterator<E>(firstKey, hashMap)
  }

  public companion object {
    @JvmField
    public val EMPTY: PersistentOrderedMap<Nothing> =
        PersistentOrderedMap(Sentinel.VALUE, Sentinel.VALUE, PersistentHashMap.EMPTY)
  }
}
