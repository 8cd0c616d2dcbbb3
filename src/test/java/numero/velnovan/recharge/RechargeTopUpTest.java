/*
 * Runs two flows through RechargeActivity opened with the "screen" extra "TopUP", each on a fresh
 * stub account. The first reads the balance in MyWalletActivity, follows its credit button to the
 * recharge screen, picks the third pack, and then hands the fragment a purchase itself. It checks
 * that the stub's balance and the resumed wallet both show the new sum. The second sets the login
 * country and checks that the rates' buy button leads to the area picker for that country.
 */
package numero.velnovan.recharge;

import static numero.util.TestHost.startFacebookProvider;
import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import numero.bean.numbers.PhoneNumbersCountry;
import numero.user.wallet.MyWalletActivity;
import numero.velnovan.numbers.areas.SimCountryAreasActivity;
import stubserver.State;
import stubserver.StubServer;

/** The wallet shows the server's balance; a pack of the top-up screen that the store (the test) says paid raises it, and the wallet shows the new one. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTopUpTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Same fixed waitUntil arguments for every wait here; the result is dropped and the assertions
     * after each wait decide the test.
     */
    private static void await(BooleanSupplier done) {
        waitUntil(done, 300, 10, 10);
    }

    @Test
    public void aPaidPackRaisesTheBalanceTheWalletShows() throws Exception {
        startFacebookProvider();
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550100");
        // Starting at 3 lets the wait below tell the old balance from the new one: 3 + 10 = 13.
        account.balance = 3;
        NumeroPrefsManager.getInstance().setToken(account.token);
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));

        // The controller is kept so the wallet can be paused and stopped while the recharge screen
        // is in front, then started and resumed to show the new balance.
        ActivityController<MyWalletActivity> wallet = Robolectric.buildActivity(MyWalletActivity.class).setup();
        // The balance from the server reaches the label asynchronously; startsWith matches "€3"
        // whatever follows it.
        await(() -> wallet.get().creditValue.getText().toString().startsWith("€3"));
        wallet.get().creditBtn.performClick();
        // Taking the intent also empties the queue, so the wallet's later checks start clean.
        assertEquals(RechargeActivity.class.getName(), shadowOf(wallet.get()).getNextStartedActivity().getComponent().getClassName());
        wallet.pause().stop();

        // The top-up, as the home's wallet chip opens it; the pack of 10.
        Intent topUp = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("screen", "TopUP");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class, topUp).setup().visible().get();
        RechargeFragment packs = (RechargeFragment) activity.getSupportFragmentManager().findFragmentById(activity.container.getId());
        RecyclerView list = packs.requireView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 2 is the pack of 10, whose product is numero.recharge.ten below; the looper is
        // idled so the click's handling runs.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The store can't be had: the test's own call is the store's answer, and it marks the purchase paid.
        server.state.paidStorePurchases.add("topup-token");
        packs.onConsumeFinished(new Purchase("{\"orderId\":\"GPA.3\",\"productId\":\"numero.recharge.ten\",\"purchaseToken\":\"topup-token\",\"purchaseState\":0}", "sig"));
        // The credit arrives asynchronously, so the test waits for the balance to move off 3
        // before asserting the exact 13.
        await(() -> account.balance != 3);
        assertEquals(13.0, account.balance, 0.001);

        // Restarting the wallet makes it show the server's balance again; its label then leads
        // with "€13", and substring(0, 3) takes exactly those three characters.
        wallet.start().resume();
        await(() -> wallet.get().creditValue.getText().toString().startsWith("€13"));
        assertEquals("€13", wallet.get().creditValue.getText().toString().substring(0, 3));
    }

    /** The rates of a country with local plans offer one: without a number of that country, its button buys one first. */
    @Test
    public void theRatesOfACountryWithLocalPlansOfferANumberWithAPlan() throws Exception {
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550100");
        NumeroPrefsManager.getInstance().setToken(account.token);
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
        NumeroPrefsManager.getInstance().setLoginCountryIso("US"); // the rates shown are those of the login number's country
        Intent topUp = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("screen", "TopUP");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class, topUp).setup().visible().get();
        Button buy = activity.findViewById(R.id.buy_btn);
        await(buy::hasOnClickListeners); // the offer of the rates, once they have come

        buy.performClick();
        // The fresh account holds no number, so the button goes to SimCountryAreasActivity first
        // and passes the country as a parcelable under TAG_Country.
        Intent areas = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimCountryAreasActivity.class.getName(), areas.getComponent().getClassName());
        PhoneNumbersCountry country = areas.getParcelableExtra(SimCountryAreasActivity.TAG_Country);
        // The country carries the stub's id "231" and phone code "1", the country of the US login
        // set above.
        assertEquals("231", country.id);
        assertEquals("1", country.getPhoneCode());
    }
}
