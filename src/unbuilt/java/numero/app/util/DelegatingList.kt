/*
 * Presents one of several backing objects as a read-only list, with kind choosing how. Kind 0
 * unwraps IndexedItem values from an ArrayList, kind 1 views a CarouselState's items with optional
 * wrap-around padding, and kind 2 reads a plain List through an index mapping. Any other kind
 * exposes a MatcherResult's groups. size and get do the mapping, while the search methods add type
 * checks for kinds 1 and 3 and otherwise defer to the base class.
 */
package numero.app.util

import carousel.CarouselState
import carouselitems.CarouselItem
import listbase.AbstractReadOnlyList
import listbase.IndexedItem
import listbase.ListIndexes
import regexmatch.MatcherResult
import snapshots.IndexedListIterator

import java.util.ArrayList

class DelegatingList : AbstractReadOnlyList<Any?>{
    val kind: Int
    val delegate : Any
    constructor(delegate: Any,kind: Int){
        this.delegate = delegate
        this.kind = kind
    }
    /**
     * A plain List always gets kind 2.
     */
    constructor(delegate : List<Any?>){
        this.kind = 2
        this.delegate = delegate
    }
    /**
     * An infinite carousel reports four extra slots, two before and two after the real items, so 3
     * items give a size of 7.
     */
    override val size: Int
        get()
         = when(kind){
            2 -> (delegate  as List<*>).size
            1 -> {
                (delegate as CarouselState).items.size + if((delegate as CarouselState).isInfinite) 4 else 0
            }
            0 -> (delegate as ArrayList<*>).size
            else -> (delegate as MatcherResult).matcher.groupCount() + 1
        }

    override fun contains(element: Any?): Boolean {
        return when(kind) {
            1 -> {
                // An element of the wrong type answers false without any search.
                if (element !is CarouselItem) false
                else super.contains(element)
            }
            3 -> {
                if (element !is String) false
                else super.contains(element)
            }
            else -> super.contains(element)
        }
    }

    override fun get(index: Int): Any? {
        return when(kind) {
            2 -> (delegate  as List<*>).get(ListIndexes.reverseElementIndex(index,this))
            1 -> {
                // With wrap-around, index i reads item (i + n - 2) mod n. For items A, B and C,
                // indices 0 to 6 give B, C, A, B, C, A, B, so index 2 is the first real item.
                if((delegate as CarouselState).isInfinite){
                    (delegate as CarouselState).items.get((index + (delegate as CarouselState).items.size - 2).mod((delegate as CarouselState).items.size)) as CarouselItem
                }else{
                    (delegate as CarouselState).items.get(index) as CarouselItem
                }
            }
            // Kind 0 returns the wrapped value, not the IndexedItem itself.
            0 -> ((delegate as ArrayList<*>).get(index) as IndexedItem).value
            else -> {
                // A group that took no part in the match comes back as an empty string instead of
                // null.
                val result = (delegate as MatcherResult).matcher.group(index)
                result ?: ""
            }
        }
    }

    override fun indexOf(element: Any?): Int {
        return when(kind) {
            2 -> super.indexOf(element)
            3 -> {
                if (element !is String) -1
                else super.indexOf(element)
            }
            1 -> {
                if (element !is CarouselItem) -1
                else super.indexOf(element)
            }

            else -> super.indexOf(element)
        }
    }

    override fun iterator(): Iterator<Any?> {
        return when(kind){
            // Kind 2 hands this list to IndexedListIterator starting at position 0. Other kinds
            // use the base iterator.
            2 -> IndexedListIterator(this, 0)
            else -> super.iterator()
        }
    }

    override fun lastIndexOf(element: Any?): Int {
        return when(kind) {
            2 -> super.lastIndexOf(element)
            3 -> {
                if (element !is String) -1
                else super.lastIndexOf(element)
            }
            1 -> {
                if (element !is CarouselItem) -1
                else super.lastIndexOf(element)
            }
            else -> super.lastIndexOf(element)
        }
    }

    override fun listIterator(): ListIterator<Any?> {
        return when(kind) {
            2 -> IndexedListIterator(this, 0)
            else -> super.listIterator()
        }
    }

    override fun listIterator(index: Int): ListIterator<Any?> {
        return when(kind) {
            2 -> IndexedListIterator(this, index)
            else -> super.listIterator(index)
        }
    }

}
