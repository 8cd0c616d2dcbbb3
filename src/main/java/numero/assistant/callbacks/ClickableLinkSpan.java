/*
 * A clickable span that draws its text underlined in the app's primary color. Taps are passed to
 * the View.OnClickListener held in the second slot of a Pair.
 */
package numero.assistant.callbacks;

import android.text.Selection;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.linphone.R;

public final class ClickableLinkSpan extends ClickableSpan {
    public final TextView textView;

    @Override
    public final void onClick(View view) {
        // The clicked view must be a TextView with Spannable text, and listenerPair.second must be
        // a View.OnClickListener, or a cast fails. Moving the selection to offset 0 clears the tap
        // highlight, and invalidate redraws the text.
        Spannable text = (Spannable) ((TextView) view).getText();
        Selection.setSelection(text, 0);
        view.invalidate();
        ((View.OnClickListener) listenerPair.second).onClick(view);
    }

    public final Pair listenerPair;

    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setColor(ContextCompat.getColor(this.textView.getContext(), R.color.colorPrimary));
        paint.setUnderlineText(true);
    }

    public ClickableLinkSpan(TextView textView, Pair listenerPair) {
        this.textView = textView;
        this.listenerPair = listenerPair;
    }
}
