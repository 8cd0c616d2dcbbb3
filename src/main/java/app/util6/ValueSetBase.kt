/*
 * Gives subclasses set equality by size and containment, with a hash that sums element hashes,
 * counting null as zero, so equal sets hash equally.
 */
package app.util6

abstract class ValueSetBase<E> : AbstractCollection<E>(), kotlin.collections.Set<E> {

    final override fun equals(other: Any?): Boolean {
        return (other === this) ||
                other is kotlin.collections.Set<*> &&
                this.size == other.size &&
                this.containsAll(other)
    }

    final override fun hashCode(): Int {
        var result = 0
        for (element in this) {
            result += element?.hashCode() ?: 0
        }
        return result
    }

}
