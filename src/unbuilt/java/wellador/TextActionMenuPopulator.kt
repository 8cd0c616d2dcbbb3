/*
 * Rebuilds an Android Menu from the current text action items on each populate call. If
 * itemsSupplier yields no items it returns false and leaves the menu as it was; otherwise it
 * clears the menu and adds entries in list order. A single counter starting at Menu.FIRST gives
 * every added entry its order and gives plain items their id. A second counter sets the group of
 * plain items and is advanced by separators. Classified items go into the textAssist group and
 * take their title, icon and click handling from their classification or RemoteAction.
 */
package wellador

import android.view.Menu
import android.view.MenuItem
import android.view.View
import actionitems.ActionItem
import actionitems.ClassifiedActionItem
import actionitems.SeparatorItem
import actionitems.TextActionItems

class TextActionMenuPopulator(
    val callbacks: SuspendGate,
    val itemsSupplier: ItemSupplier,
    val overflowSupplier: ItemSupplier,
    val view: View,
) {
    fun populate(menu: Menu): Boolean {
        val items = itemsSupplier.invoke() as TextActionItems? ?: return false
        menu.clear()
        val list = items.items

        // Example: the list [A, separator, B] adds A with group 1 and id/order 1 (Menu.FIRST is
        // 1). It then adds B with group 2 and id/order 2.
        var changingId = Menu.FIRST
        var nonClassifiedIdGen = 1

        for (i in list.indices) {
            when (val item = list[i]) {
                is ActionItem -> {
                    // Plain item in the current group; its id doubles as its order
                    val menuItem = menu.add(nonClassifiedIdGen, changingId, changingId, item.label)
                    changingId++
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    // Click variant 0 receives the item and this populator.
                    menuItem.setOnMenuItemClickListener(MenuItemClick(0, item, this))
                }
                is ClassifiedActionItem -> {
                    val context = view.context
                    val category = item.classification
                    val actionIndex = item.actionIndex

                    // A negative index stands for the classification's own label and icon
                    if (actionIndex < 0) {
                        // The classification entry uses textAssist as both its group and its id,
                        // and takes its order from the shared counter.
                        val menuItem = menu.add(android.R.id.textAssist, android.R.id.textAssist, changingId, category.label)

                        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        menuItem.setIcon(category.icon)

                        menuItem.setOnMenuItemClickListener(MenuItemClick(1, context, category))
                        changingId++
                    } else {
                        val isUniqueTarget = actionIndex == 0

                        // The first action gets the textAssist id and stays visible; the others go to the overflow
                        val groupId = if (isUniqueTarget) android.R.id.textAssist else Menu.NONE
                        // actionIndex must be a valid index into category.actions, or this lookup
                        // throws.
                        val remoteAction = category.actions[actionIndex]

                        val menuItem = menu.add(android.R.id.textAssist, groupId, changingId, remoteAction.title)
                        menuItem.setShowAsAction(if(isUniqueTarget) MenuItem.SHOW_AS_ACTION_ALWAYS else MenuItem.SHOW_AS_ACTION_NEVER)
                        // An overflow action loads its icon only when its shouldShowIcon is true.
                        if (isUniqueTarget || remoteAction.shouldShowIcon()) {
                            val drawable = remoteAction.icon.loadDrawable(context)
                            menuItem.setIcon(drawable)
                        }
                        menuItem.setOnMenuItemClickListener(RemoteActionClick(remoteAction))
                        changingId++
                    }
                }
                is SeparatorItem -> {
                    // A separator starts a new menu group for the following plain items
                    nonClassifiedIdGen++
                }
            }
        }
        // true is returned only after the menu has been cleared and refilled.
        return true
    }
}
