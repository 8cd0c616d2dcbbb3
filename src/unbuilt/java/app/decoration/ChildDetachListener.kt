/*
 * Watches child views leaving the window and, when the detached view is the itemView held in n_3,
 * calls pause on j and clears n_3 so it is not paused twice.
 */
package app.decoration

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.clevertap.android.sdk.customviews.MediaPlayerRecyclerView

class ChildDetachListener(val recyclerView: MediaPlayerRecyclerView) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        recyclerView.n_3?.let {
            if (it.itemView == view) {
                recyclerView.j.pause()
                recyclerView.n_3 = null
            }
        }
    }
}
