/*
 * UiHelpers subclass with no state; the int passed to its constructor is discarded.
 */
package app.pool;

import app.base.UiHelpers;

public final class SmallPoolSlot extends UiHelpers {
   public SmallPoolSlot() {
   }

   public SmallPoolSlot(int value) {
   }
}
