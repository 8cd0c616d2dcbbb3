/*
 * Opens RateActivity for a stub account with a balance of 3.5. Checks the default country's call
 * and SMS rate lists and the balance header. It then picks Germany and checks that a rebound row
 * shows Germany's rate. Rows are created and bound by hand because the lists are never laid out in
 * the test.
 */
package numero.velnovan.call_rate;

import static numero.assistant.auth.SignUpTest.pickCountry;
import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensavan.common.utils.NumeroPrefsManager;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.StubServer;

/** Call and SMS rates, as a notification's "calls_sms_rates" opens them: the default country's rates and the balance, then another country's. */
@RunWith(RobolectricTestRunner.class)
public class RateActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        // Stops the server that the test method itself started.
        server.stop();
    }

    @Test
    public void theCountrysCallAndSmsRatesAreShown() throws Exception {
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550100");
        account.balance = 3.5;
        NumeroPrefsManager.getInstance().setToken(account.token);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RateActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        RateActivity rates = Robolectric.buildActivity(RateActivity.class, intent).setup().get();
        // Waits for both the rates, shown by the progress bar hiding, and the balance text in the
        // header.
        waitUntil(() -> rates.progressBar.getVisibility() != View.VISIBLE && rates.headerText.getText().length() > 0, 300, 10, 10);

        assertEquals("United States +1", rates.countryCodeText.getText().toString());
        // The balance of 3.5 is shown with two decimals after the euro sign.
        assertEquals("\u20ac3.50", rates.headerText.getText().toString());
        RecyclerView calls = rates.countryList;
        assertEquals(1, calls.getAdapter().getItemCount());
        // Created and bound directly because a RecyclerView that is not laid out has no child
        // views.
        RecyclerView.ViewHolder row = calls.getAdapter().createViewHolder(calls, calls.getAdapter().getItemViewType(0));
        calls.getAdapter().bindViewHolder(row, 0);
        assertEquals("Calls", ((TextView) row.itemView.findViewById(R.id.textView28)).getText().toString());
        assertEquals(1, rates.secondCountryList.getAdapter().getItemCount());

        // another country picked shows its rates
        rates.selectCountryLayout.performClick();
        pickCountry(rates, "germany");
        waitUntil(() -> rates.progressBar.getVisibility() != View.VISIBLE, 300, 10, 10);

        assertEquals("Germany +49", rates.countryCodeText.getText().toString());
        // The same holder, rebound at position 0, now shows Germany's rate, so the pick replaced
        // the adapter's data.
        calls.getAdapter().bindViewHolder(row, 0);
        assertEquals("\u20ac0.09/min", ((TextView) row.itemView.findViewById(R.id.international)).getText().toString());
    }
}
