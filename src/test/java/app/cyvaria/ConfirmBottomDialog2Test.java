/*
 * Shows a fresh ConfirmBottomDialog2 on a bare BaseActivity once per button, clicks that button,
 * and checks that the dialog's tag is gone from the fragment manager. Each listener call appends a
 * word to one string, so the final comparison checks at once that every button called exactly its
 * own method, once, in this order.
 */
package app.cyvaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import numero.base.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class ConfirmBottomDialog2Test {
    @Test
    public void eachButtonTellsTheListenerAndCloses() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        StringBuilder calls = new StringBuilder();
        ConfirmationListener listener = new ConfirmationListener() {
            @Override
            public void onConfirmClicked() {
                calls.append("confirm ");
            }

            @Override
            public void onCancelClicked() {
                calls.append("cancel ");
            }

            @Override
            public void onDismissClicked() {
                calls.append("close ");
            }
        };
        // A new dialog for each button, as the one before has been removed; the id order fixes the
        // expected string.
        for (int id : new int[] {R.id.confirm_btn, R.id.cancel_btn, R.id.close_btn}) {
            ConfirmBottomDialog2 dialog = ConfirmBottomDialog2.newInstance("Alert", "Delete?", "Yes", "No", listener);
            dialog.show(activity.getSupportFragmentManager());
            // Idling runs the pending show transaction, so requireView has a view; the second idle
            // lets the dismissal finish before the tag lookup.
            ShadowLooper.idleMainLooper();
            dialog.requireView().findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("ConfirmBottomDialog2"));
        }
        assertEquals("confirm cancel close ", calls.toString());
    }
}
