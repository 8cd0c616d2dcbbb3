/*
 * Wraps one area as a list entry so it can sit beside group headers in one list.
 */
package app.numbers.area;

import model.ListEntry;

import numero.bean.Area;

public final class AreaItem extends ListEntry implements Cloneable {
    public Area area;

    public AreaItem() {
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
