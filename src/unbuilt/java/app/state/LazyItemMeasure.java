/*
 * Mutable holder for an item provider and its constraints, which start as
 * ConstraintUtils.create(0, 0, 15); the offset and item info begin at 0 and null.
 */
package app.state;

import androidx.compose.foundation.lazy.layout.n0_2;

import units.ConstraintUtils;

public final class LazyItemMeasure {
    public float crossAxisOffset;
    public TouchAwareView itemInfo;
    public final n0_2 itemProvider;
    public long constraints;

    public LazyItemMeasure(n0_2 itemProvider) {
        this.itemProvider = itemProvider;
        this.constraints = ConstraintUtils.create(0, 0, 15);
    }
}
