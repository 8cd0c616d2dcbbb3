/*
 * A two-argument function over a view and a ListenerRegistrar that does nothing. Its two shared
 * instances differ only in variant, which invoke ignores.
 */
package app.dorrarix

import android.view.View
import kotlin.jvm.internal.Lambda
import nodeinfo.ListenerRegistrar

class ViewActionHandler(arity: Int, @JvmField val variant: Int) : Lambda<Unit>(arity), (View, ListenerRegistrar) -> Unit {
    override fun invoke(view: View, data: ListenerRegistrar) {
        // no-op
    }

    companion object {
        @JvmField
        val ATTACH_ACTION = ViewActionHandler(2, 0)

        @JvmField
        val DETACH_ACTION = ViewActionHandler(2, 1)
    }
}
