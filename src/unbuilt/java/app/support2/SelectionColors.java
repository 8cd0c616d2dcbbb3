/*
 * Immutable pair of packed color longs for selection handles and the selection background.
 */
package app.support2;

import graphics.ColorKt2;

public final class SelectionColors {
	public final long selectionHandleColor;
	public final long selectionBackgroundColor;

	public SelectionColors(long selectionHandleColor, long selectionBackgroundColor) {
		this.selectionHandleColor = selectionHandleColor;
		this.selectionBackgroundColor = selectionBackgroundColor;
	}
	
	@Override
	public boolean equals(Object another) {
        if (this == another) return true;
        if (!(another instanceof SelectionColors)) return false;
        SelectionColors other = (SelectionColors)another;
        // Colors are compared with ColorKt2.colorEquals, not raw long equality.
        if (!ColorKt2.colorEquals(selectionHandleColor, other.selectionHandleColor)) return false;
        if (!ColorKt2.colorEquals(selectionBackgroundColor, other.selectionBackgroundColor)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int dirty = ColorKt2.initMarker;
        // Combines the two Long hashes as 31 * handle + background. For raw values 1 and 2, this
        // gives 33.
        int result = Long.hashCode(selectionHandleColor);
        result = 31 * result + Long.hashCode(selectionBackgroundColor);
        return result;
    }
    
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("SelectionColors(selectionHandleColor=");
		// The handle color, separator and builder go to d_2.y, and the background is then appended
		// via ColorKt2.colorToString.
		androidx.preference.d_2.y(selectionHandleColor, ", selectionBackgroundColor=", builder);
		return builder.append((Object) ColorKt2.colorToString(selectionBackgroundColor)).append(')').toString();
	}
}
