/*
 * Opens VoiceMail on a stub account holding two voicemails and checks that the count it shows
 * matches. Only the token is set in the prefs. The activity is built with the normal_back extra,
 * and the test waits for its loading indicator to go before reading the count and the content
 * layout.
 */
package numero.velnovan.voicemail;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.zensavan.common.utils.NumeroPrefsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.CallsEndpoints;
import stubserver.Json;
import stubserver.State;
import stubserver.StubServer;

/** Voicemail, as the home's bottom menu opens it: the account's voicemails are counted from the server. */
@RunWith(RobolectricTestRunner.class)
public class VoiceMailTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theAccountsVoicemailsAreCounted() throws Exception {
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550100");
        // Two voicemails are seeded, each with a sender and a duration, so the screen's count must
        // read "2".
        CallsEndpoints.of(account).voicemails.add(Json.obj("from", "15550199", "duration", "12"));
        CallsEndpoints.of(account).voicemails.add(Json.obj("from", "15550188", "duration", "40"));
        NumeroPrefsManager.getInstance().setToken(account.token);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceMail.class).putExtra("normal_back", true);
        VoiceMail voiceMail = Robolectric.buildActivity(VoiceMail.class, intent).setup().get();
        // The loading indicator leaving VISIBLE marks the end of the load; after it, the content
        // layout must be shown.
        waitUntil(() -> voiceMail.loadingIndicator.getVisibility() != View.VISIBLE, 300, 10, 10);

        assertEquals("2", voiceMail.statusText.getText().toString());
        assertEquals(View.VISIBLE, voiceMail.contentLayout.getVisibility());
    }
}
