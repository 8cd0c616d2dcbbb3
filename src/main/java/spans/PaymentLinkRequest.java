/*
 * Underlines the span and, when it is tapped, hands the phone number to the dialer.
 */
package spans;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** Kind 1: a phone number in a notification's text; a tap opens the dialer with it. */
public final class PaymentLinkRequest extends ClickableSpan {
    public final String phoneNumber;
    public final int kind;

    public PaymentLinkRequest(String phoneNumber, int kind) {
        this.phoneNumber = phoneNumber;
        this.kind = kind;
    }

    @Override
    public void onClick(View widget) {
        try {
            // ACTION_DIAL only fills in the number and the user still places the call, so no call
            // permission is needed.
            widget.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
        } catch (ActivityNotFoundException e) {
            // Catching this means a device without a dialer ignores the tap instead of crashing.
            e.printStackTrace();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the link colour first, and the underline is then forced on.
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
    }
}
