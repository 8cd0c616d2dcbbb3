/*
 * Writes the contact lookup's display name into the incoming call screen's name view. It ignores
 * null or empty names and screens already finishing, so the view changes only on a real match.
 */
package numero.velnovan;

import contacts.ContactInfoLoader;

/** Shows the caller's contact name on the incoming call screen once the lookup finds one. */
public final class LookupResultCallback implements ContactInfoLoader.Callback {
    public final IncomingCallPushNotification activity;

    public LookupResultCallback(IncomingCallPushNotification activity) {
        this.activity = activity;
    }

    @Override
    public void onLookupResult(String displayName) {
        if (displayName != null && !displayName.isEmpty() && !activity.isFinishing()) {
            activity.contactNameView.setText(displayName);
        }
    }
}
