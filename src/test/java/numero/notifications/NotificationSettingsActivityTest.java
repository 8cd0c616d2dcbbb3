/*
 * Checks the notification settings screen through its switches. Turning the SMS switch off must
 * leave only the SMS entry of the stored silent list disabled, with "tm_numero" among its actions.
 * Turning the support switch off must still show it off in a second, newly built instance of the
 * screen, so the state has to come back from storage, not from the first activity.
 */
package numero.notifications;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.NotificationSettingItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Notification settings: a category switched off is stored as silent, the others stay on. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsActivityTest {
    @Test
    public void switchingACategoryOffStoresItSilent() {
        NotificationSettingsActivity activity = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        activity.smsSwitch.performClick();
        // Every other entry must stay enabled, which shows that one tap changes only its own
        // category.
        for (NotificationSettingItem item : NumeroPrefsManager.getInstance().getSilentNotificationsList()) {
            if (item.getType() == NotificationSettingItem.Type.SMSNotifications) {
                assertFalse(item.isEnabled());
                assertTrue(item.getActions().contains("tm_numero"));
            } else {
                assertTrue(item.isEnabled());
            }
        }
    }

    @Test
    public void theSupportSwitchStaysOffWhenReopened() {
        Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get().supportSwitch.performClick();
        NotificationSettingsActivity reopened = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        assertFalse(reopened.supportSwitch.isChecked());
    }
}
