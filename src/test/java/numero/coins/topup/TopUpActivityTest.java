/*
 * Drives the coins-for-top-up screen against a local stub server, checking the operator lookup,
 * the redeem confirmation and what the server records. Each test sets the account's login number
 * and country, from which the screen looks up an operator, and sets the locally known coins before
 * the activity is built. The helpers open the screen, pick the top-up service, select the first
 * operator and confirm in the dialog, in that order, because each step's view appears only after
 * the previous step's response. Server-side coins come from posting a check-in and spins first,
 * and the local count can be set to differ, which the refusal test uses.
 */
package numero.coins.topup;

import static numero.coins.landing.CoinsMainActivityTest.post;
import static numero.coins.landing.CoinsMainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.DialogFragment;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.net.HttpURLConnection;
import java.net.URL;

import numero.assistant.auth.SignUpTest;
import numero.bean.coins.CoinCenter;
import numero.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import stubserver.StubServer;

/** Coins redeemed for a mobile top-up through Ding: the operator is found from the number, and the server takes the coins. */
@RunWith(RobolectricTestRunner.class)
public class TopUpActivityTest {
    private StubServer server;
    private State.Account account;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The number has no leading plus, matching the login number below and the number the
        // server's top-up notification names.
        account = server.state.newAccount("15550100");
        NumeroPrefsManager.getInstance().setToken(account.token);
        NumeroPrefsManager.getInstance().setLoginNumber("15550100");
        NumeroPrefsManager.getInstance().setLoginCountryIso("US");
        // Creates Picasso's content provider by hand, before any activity that may load images is
        // built.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String notifications() throws Exception {
        // A plain GET with the token, unlike the POST helper; it returns the account's
        // coins-centre notifications as text.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/Backend/Services/get_my_coins_center_notifications").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + account.token);
        String body = new String(c.getInputStream().readAllBytes(), "UTF-8");
        c.disconnect();
        return body;
    }

    /** The top-up screen with the coins the user has; the top-up service picked, its operators listed. */
    private TopUpActivity openAndPickTopUp(int coins) {
        // The local count the screen uses to decide which operators can be afforded; it can be set
        // apart from the server's count.
        AppPreferences.getInstance().setCoins(String.valueOf(coins));
        CoinCenter coinCenter = new CoinCenter();
        coinCenter.coinsPerNumber = "500";
        // The coins centre goes in under the key "coinsOpject", spelled as the screen reads it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopUpActivity.class).putExtra("coinsOpject", coinCenter);
        TopUpActivity topUp = Robolectric.buildActivity(TopUpActivity.class, intent).setup().get();
        pickTopUpService(topUp);
        // Operators are listed only after the lookup for the number answers, so the first row is
        // waited for before it is clicked.
        waitFor(() -> topUp.operatorsRecycler.findViewHolderForAdapterPosition(0) != null);
        topUp.operatorsRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        return topUp;
    }

    private static void pickTopUpService(TopUpActivity topUp) {
        waitFor(() -> topUp.operatorServicesList.findViewHolderForAdapterPosition(1) != null);
        // Position 1 is the top-up entry, in the order given here.
        topUp.operatorServicesList.findViewHolderForAdapterPosition(1).itemView.performClick(); // Data, TopUp, PIN, Bundle
    }

    private void confirmRedeem(TopUpActivity topUp) {
        // The redeem button opens a confirmation dialog fragment tagged "confirm", and the redeem
        // is sent only through its confirm button.
        topUp.buyNumberBtn.performClick();
        waitFor(() -> topUp.getSupportFragmentManager().findFragmentByTag("confirm") != null);
        DialogFragment confirm = (DialogFragment) topUp.getSupportFragmentManager().findFragmentByTag("confirm");
        confirm.getDialog().findViewById(R.id.confirm_btn).performClick();
    }

    @Test
    public void redeemingCoinsSendsTheTopUpAndTakesItsCoins() throws Exception {
        post(server, account.token, "/Backend/Services/ads_daily_check_in", "");
        // 5 from the check-in plus 3 spins of 10 give the server 35 coins, matching the 35 set
        // locally.
        for (int i = 0; i < 3; i++) post(server, account.token, "/Backend/Services/spin_the_lucky_wheel", "gift_type=coins&gift_amount=10");
        TopUpActivity topUp = openAndPickTopUp(35);
        assertEquals(View.VISIBLE, topUp.serviceTypeContainer.getVisibility());
        assertEquals("T-Mobile: 1.00 USD", topUp.serviceTypeHint.getText().toString());

        confirmRedeem(topUp);
        // 35 minus the top-up's price of 30 leaves 5, which is shown on screen, stored locally and
        // written in the server's notification.
        waitFor(() -> topUp.coinsValue.getText().toString().startsWith("5 "));

        assertEquals(5, AppPreferences.getInstance().getCoins());
        assertTrue(notifications().contains("T-Mobile TopUp of 1.00 USD sent to 15550100 for 30 coins"));
    }

    @Test
    public void tooFewCoinsLeaveTheOperatorUnselectable() throws Exception {
        // 29 is one short of the 30 the top-up costs, so clicking the operator selects nothing and
        // the service details stay hidden.
        TopUpActivity topUp = openAndPickTopUp(29);
        assertNull(topUp.selectedService);
        assertEquals(View.GONE, topUp.serviceTypeContainer.getVisibility());
    }

    /** The coins the app last saw were spent meanwhile: the server refuses, its reason shows and the coins stay. */
    @Test
    public void redeemRefusedByTheServerShowsWhyAndKeepsTheCoins() throws Exception {
        // No coins are posted to the server here, so it holds 0 while the app believes 35; the
        // server refuses and the local 35 is kept.
        TopUpActivity topUp = openAndPickTopUp(35);
        confirmRedeem(topUp);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("You don't have enough coins", message.getText().toString());
        assertEquals(35, AppPreferences.getInstance().getCoins());
        assertEquals(View.VISIBLE, topUp.serviceTypeContainer.getVisibility());
    }

    /** A number of a country no operator serves: the lookup is refused with the server's reason, and no operator is listed. */
    @Test
    public void numberNoOperatorServesIsRefused() throws Exception {
        TopUpActivity topUp = openAndPickTopUp(35);
        // Setting the dial code to 99 and picking the service again makes the screen look up the
        // operator for the new number.
        topUp.code.setText("99");
        pickTopUpService(topUp);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("No operator serves this number", message.getText().toString());
        assertNull(topUp.selectedService);
    }

    /** The flag beside the number opens the country list; the country picked there gives the code its dial code. */
    @Test
    public void flagPicksTheNumbersCountry() throws Exception {
        // An empty coins centre is enough here, since no operator is picked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopUpActivity.class).putExtra("coinsOpject", new CoinCenter());
        TopUpActivity topUp = Robolectric.buildActivity(TopUpActivity.class, intent).setup().get();
        topUp.countryFlag.performClick();
        SignUpTest.pickCountry(topUp, "Germany");
        // The country list sets the dial code without its plus: Germany gives 49.
        assertEquals("49", topUp.code.getText().toString());
    }
}
