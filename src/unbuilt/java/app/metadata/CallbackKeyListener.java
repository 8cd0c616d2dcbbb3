/*
 * Adapts two optional key callbacks to the KeyListener contract: each event is wrapped in a new
 * WrappedKeyEvent and passed to the matching handler, and that handler's Boolean result is
 * reported as whether the event was handled.
 */
package app.metadata;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;

import app.ui.ModifierNode;

public final class CallbackKeyListener extends ModifierNode implements KeyListener {
   public Function1 keyDownHandler;
   public Function1 keyUpHandler;

   @Override
   public final boolean onKeyDown(KeyEvent event) {
      Function1 handler = this.keyDownHandler;
      boolean handled = false;
      // With no handler set, the event is reported as not handled.
      if (handler != null) {
         handled = ((Boolean) handler.invoke(new WrappedKeyEvent(event))).booleanValue();
      }

      return handled;
   }

   @Override
   public final boolean onKeyUp(KeyEvent event) {
      Function1 handler = this.keyUpHandler;
      boolean handled = false;
      if (handler != null) {
         handled = ((Boolean) handler.invoke(new WrappedKeyEvent(event))).booleanValue();
      }

      return handled;
   }
}
