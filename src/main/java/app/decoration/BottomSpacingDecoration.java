/*
 * Adds 18 pixels of space under every RecyclerView item by setting only the bottom inset of its
 * offsets.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(final Rect rect,final View view, final RecyclerView recyclerView,final RecyclerView.State state) {
        rect.bottom = 18;
    }
}
