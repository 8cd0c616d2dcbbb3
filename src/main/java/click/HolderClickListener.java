/*
 * Lets a click on one view inside a list row act for another view, chosen by kind.
 */
package click;

import android.view.View;

import app.numbers.area.GroupHeaderViewHolder;

/**
 * A click on a part of a list row that acts for the row. kind 20: the "required documents" label
 * of an areas group header does what the header's tab does (opens or closes the group).
 */
public final class HolderClickListener implements View.OnClickListener {
    public final Object holder;
    public final int kind;

    public HolderClickListener(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any other kind does nothing. For kind 20, holder must be a GroupHeaderViewHolder or the
        // cast throws.
        if (kind == 20) {
            ((GroupHeaderViewHolder) holder).tabButton.performClick();
        }
    }
}
