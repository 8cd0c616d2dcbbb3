/*
 * Empty UiHelpers subclass whose int constructor ignores the value it is given.
 */
package app.pool;

import app.base.UiHelpers;

public final class LargePoolSlot extends UiHelpers {
   public LargePoolSlot() {
   }

   public LargePoolSlot(int value) {
   }
}
