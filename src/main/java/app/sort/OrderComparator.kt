/*
 * Compares Comparable values in natural order when order is 0 and in reverse for any other value,
 * with reversed() switching between the two shared instances.
 */
package app.sort

class OrderComparator(val order : Int) : Comparator<Any?>
{
    companion object
    {
        val ASCENDING = OrderComparator(0)
        val DESCENDING = OrderComparator(1)
    }

    override fun compare(obj1 : Any?, obj2 : Any?) =
        if (order == 0)
            (obj1 as Comparable<Any>).compareTo(obj2 as Any)
        else
            (obj2 as Comparable<Any>).compareTo(obj1 as Any)

    override fun reversed() = when(order)
    {
        0 -> DESCENDING
        else -> ASCENDING
    }
}
