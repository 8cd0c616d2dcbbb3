/*
 * A collapsible section of area rows that share one requiredDocs flag. New groups start expanded,
 * and a collapsed group reports no visible items.
 */
package app.numbers.area;

import model.ListEntry;

import java.util.ArrayList;

public final class AreaGroup extends ListEntry implements Cloneable {
    public boolean expanded = true;
    public boolean requiredDocs;
    /**
     * Index of the group in the adapter's group list; rebuildVisibleItems resets it.
     */
    public int position;


    public ArrayList items;

    public AreaGroup() {

    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    // A collapsed group exposes no items
    public final ArrayList getVisibleItems() {
        if (this.expanded) {
            return this.items;
        }
        return new ArrayList();
    }
}
