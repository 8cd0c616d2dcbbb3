/*
 * Opens WebsiteActivity with link and title extras. Checks that the web view loaded that link and
 * the title view shows that title.
 */
package numero.velnovan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebsiteActivityTest {
    @Test
    public void opensTheLinkUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebsiteActivity.class)
                .putExtra("link", "https://example.com/terms").putExtra("title", "Terms");
        WebsiteActivity activity = Robolectric.buildActivity(WebsiteActivity.class, intent).setup().get();
        // Robolectric's WebView shadow records the last URL it was asked to load instead of
        // fetching it, so no network is used.
        assertEquals("https://example.com/terms", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("Terms", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}
