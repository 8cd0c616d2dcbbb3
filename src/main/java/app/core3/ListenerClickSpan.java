/*
 * Clickable text span that is underlined and drawn in the primary colour. Taps are forwarded to
 * the View.OnClickListener stored as the second element of a Pair.
 */
package app.core3;

import android.text.Selection;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import compat.ContextColors;

import org.linphone.R;

public final class ListenerClickSpan extends ClickableSpan {
    public final FragmentActivity activity;
    public final Pair listener;

    public ListenerClickSpan(FragmentActivity activity, Pair listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // Collapses the selection to index 0 and redraws so the tapped text is not left
        // highlighted. The widget must be a TextView with Spannable text, and listener.second must
        // be an OnClickListener, or the casts throw ClassCastException.
        Selection.setSelection((Spannable) ((TextView) widget).getText(), 0);
        widget.invalidate();
        ((View.OnClickListener) listener.second).onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextColors.getColor(activity, R.color.colorPrimary));
        ds.setUnderlineText(true);
    }
}
