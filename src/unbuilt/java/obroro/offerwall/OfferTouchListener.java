/*
 * Touch listener that restyles an OfferView while its view `b` is pressed, using color strings
 * from the customization object `w`. ACTION_DOWN, ACTION_MOVE and BUTTON_PRESS apply the hover
 * text color to `b` and tint the touched view's background with SRC_ATOP. ACTION_UP and
 * ACTION_CANCEL restore the static text color and clear the tint. Nothing changes while `w` is
 * null.
 */
package obroro.offerwall;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.adscendmedia.sdk.ui.OfferView;

public final class OfferTouchListener implements View.OnTouchListener {
    public final OfferView offerView;

    public OfferTouchListener(OfferView offerView) {
        this.offerView = offerView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (offerView.w != null) {
            switch (event.getAction()) {
                case 0:
                    offerView.b.setTextColor(Color.parseColor(offerView.w.offer_cards_credit_button_text_hover));
                    Drawable d = view.getBackground();
                    // SRC_ATOP paints the hover color only over the drawable's opaque pixels, so
                    // the background keeps its shape.
                    d.setColorFilter(Color.parseColor(offerView.w.offer_cards_credit_button_background_hover), PorterDuff.Mode.SRC_ATOP);
                    view.invalidate();
                    break;
                case 1:
                    offerView.b.setTextColor(Color.parseColor(offerView.w.offer_cards_credit_button_text_static));
                    Drawable d2 = view.getBackground();
                    d2.clearColorFilter();
                    view.invalidate();
                    break;
                case 2:
                case 11:
                    offerView.b.setTextColor(Color.parseColor(offerView.w.offer_cards_credit_button_text_hover));
                    Drawable d3 = view.getBackground();
                    d3.setColorFilter(Color.parseColor(offerView.w.offer_cards_credit_button_background_hover), PorterDuff.Mode.SRC_ATOP);
                    view.invalidate();
                    break;
                case 3:
                    offerView.b.setTextColor(Color.parseColor(offerView.w.offer_cards_credit_button_text_static));
                    Drawable d4 = view.getBackground();
                    d4.clearColorFilter();
                    view.invalidate();
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the click listeners that OffersAdapter
        // sets on these views still receive the click.
        return false;
    }
}
