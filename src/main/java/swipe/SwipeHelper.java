/*
 * Base for swipe list callbacks: subclasses supply onSwiped, while this class allows left and
 * right swipes and refuses every move.
 */
package swipe;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** A sideways swipe on a list row; attachTo binds it to a list. */
public abstract class SwipeHelper extends ItemTouchHelper.SimpleCallback {
    protected SwipeHelper() {
        // Zero drag directions turn dragging off, so only horizontal swipes are tracked.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    public void attachTo(RecyclerView recyclerView) {
        new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
    }
}
