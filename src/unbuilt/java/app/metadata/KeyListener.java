/*
 * An input node that receives key down and key up events and reports whether it handled each one.
 */
package app.metadata;

import android.view.KeyEvent;

import app.input.InputNode;

public abstract interface KeyListener extends InputNode {
   public abstract boolean onKeyDown(KeyEvent event);

   public abstract boolean onKeyUp(KeyEvent event);
}
