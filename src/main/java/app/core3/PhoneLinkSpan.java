/*
 * Underlined link, drawn in the app's primary colour, that opens the dialer with its number
 * prefilled when tapped. The colour is taken from the given TextView's context.
 */
package app.core3;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import compat.ContextColors;

import org.linphone.R;

public final class PhoneLinkSpan extends ClickableSpan {
    public final String number;
    public final TextView textView;

    public PhoneLinkSpan(TextView textView, String number) {
        this.number = number;
        this.textView = textView;
    }

    @Override
    public void onClick(View widget) {
        String formattedNumber = number;
        // "#" is percent-encoded because in a URI it would start the fragment and cut the number
        // short. For example, "*100#" becomes "tel:*100%23".
        if (number.contains("#")) {
            formattedNumber = number.replace("#", Uri.encode("#"));
        }
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + formattedNumber));
        widget.getContext().startActivity(dialIntent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#0D8DCE"));
        ds.setColor(ContextColors.getColor(textView.getContext(), R.color.colorPrimary));
        ds.setUnderlineText(true);
    }
}
