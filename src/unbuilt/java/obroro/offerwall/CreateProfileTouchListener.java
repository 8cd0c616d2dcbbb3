/*
 * Touch listener that restyles a CreateProfileView while its view `b` is pressed, using color
 * strings from the customization object `f`. ACTION_MOVE and BUTTON_PRESS apply the hover text
 * color to `b` and tint the touched view's background with SRC_ATOP. ACTION_UP and ACTION_CANCEL
 * restore the static text color and clear the tint. When `f` is null, nothing is changed.
 */
package obroro.offerwall;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.adscendmedia.sdk.ui.CreateProfileView;

public final class CreateProfileTouchListener implements View.OnTouchListener {
    public final CreateProfileView profileView;

    public CreateProfileTouchListener(CreateProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (profileView.f != null) {
            // ACTION_DOWN has no case, so the hover style appears only after the finger moves or a
            // button-press event arrives.
            switch (event.getAction()) {
                case 1:
                    // Color.parseColor throws IllegalArgumentException if the customization string
                    // is not a valid color.
                    profileView.b.setTextColor(Color.parseColor(profileView.f.offer_cards_credit_button_text_static));
                    Drawable d = view.getBackground();
                    d.clearColorFilter();
                    view.invalidate();
                    break;
                case 2:
                case 11:
                    profileView.b.setTextColor(Color.parseColor(profileView.f.offer_cards_credit_button_text_hover));
                    Drawable d2 = view.getBackground();
                    d2.setColorFilter(Color.parseColor(profileView.f.offer_cards_credit_button_background_hover), PorterDuff.Mode.SRC_ATOP);
                    view.invalidate();
                    break;
                case 3:
                    profileView.b.setTextColor(Color.parseColor(profileView.f.offer_cards_credit_button_text_static));
                    Drawable d3 = view.getBackground();
                    d3.clearColorFilter();
                    view.invalidate();
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's click listener still fires.
        return false;
    }
}
