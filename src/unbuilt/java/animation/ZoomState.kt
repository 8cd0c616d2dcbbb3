/*
 * Pairs a zoom level with a bounds callback. equals compares both fields, and hashCode mixes the
 * level's hash and then adds the bounds hash.
 */
package animation

import unnamed.CollectionUtils

class ZoomState(
    val zoomLevel: Float,
    var bounds: ChangeNumberCallback
) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true

        return other is ZoomState &&
               other.zoomLevel.equals(zoomLevel) &&
                other.bounds == bounds

    }

    override fun hashCode(): Int {
        val result = CollectionUtils.mixHash(0, zoomLevel.hashCode() * 31, 31)
        return result + bounds.hashCode()
    }

}
