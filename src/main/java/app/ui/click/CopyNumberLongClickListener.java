/*
 * Copies one call-history number to the clipboard when its row is long-pressed, logs both the
 * display name and the number, and confirms with a long toast.
 */
package app.ui.click;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

public final class CopyNumberLongClickListener implements View.OnLongClickListener {
   public final String displayName;
   public final String number;

   public CopyNumberLongClickListener
      (String displayName, String number) {
      this.displayName = displayName;
      this.number = number;
   }

   /**
    * Returning true consumes the long press, so the view does not also deliver a regular click for
    * the same gesture.
    */
   @Override
   public final boolean onLongClick(View view) {
      String name = this.displayName;
      StringBuilder builder = new StringBuilder();
      builder.append("log ==>");
      builder.append(name);
      Log.d("displayName", builder.toString());
      String copiedNumber = this.number;
      builder = new StringBuilder();
      builder.append("log ==>");
      builder.append(copiedNumber);
      Log.d("displayName", builder.toString());
      ClipboardManager clipboard = (ClipboardManager)view.getContext().getSystemService("clipboard");
      // The clip is plain text labelled number; for the number 5551234 the toast reads 5551234 is
      // copied to Clipboard.
      ClipData clip = ClipData.newPlainText("number", copiedNumber);
      clipboard.setPrimaryClip(clip);
      Context context = view.getContext();
      StringBuilder message = new StringBuilder();
      message.append("");
      message.append(copiedNumber);
      message.append(" is copied to Clipboard");
      Toast.makeText(context, message.toString(), Toast.LENGTH_LONG).show();
      return true;
   }
}
