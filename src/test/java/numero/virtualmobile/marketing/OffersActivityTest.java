/*
 * Exercises the marketing offers screen under Robolectric against a fresh StubServer per test,
 * signed in as a new account with the Play services flag set. open builds the screen and polls
 * until its offers and balance have arrived. The helpers then lay the list out so row holders
 * exist, click a row's claim or hint button, and drive the payment sheet or confirm dialog that
 * follows. The tests poll for the next started activity or dialog and check both the screen and
 * the server-side account, such as balance, credits, numbers and coins. The rows come from the
 * stub server in a fixed order: 0 the US number, 1 the calling credit, 2 the coins offer.
 */
package numero.virtualmobile.marketing;

import static numero.coins.landing.CoinsMainActivityTest.post;
import static numero.util.TestHost.startFacebookProvider;
import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zensavan.common.utils.NumeroPrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import countdown.CallTimer;

import app.cyvaria.ConfirmBottomDialog2;
import app.cyvaria.ConfirmDialog;
import app.offers.OfferViewHolder;
import app.offers.OffersInfoDialog;
import app.paymentoptions.PaymentMethod2;
import app.paymentoptions.PaymentOption;
import marketing.offers.MarketingOffer;
import numero.bean.balance.creditbundle.LeftTime;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.velnovan.numbers.details.GalteNia;
import numero.velnovan.numbers.my_numbers.MyNumbersActivity;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;
import numero.velnovan.recharge.credit_offers.MyCallingCreditsActivity;
import org.linphone.ConfirmBottomDialog;
import org.linphone.R;
import stubserver.State;
import stubserver.StubServer;

/**
 * The offers screen lists the marketing offers the server runs; a calling-credit offer is bought from the balance or by card,
 * a US number's month is claimed with coins.
 */
@RunWith(RobolectricTestRunner.class)
public class OffersActivityTest {
    private StubServer server;
    /**
     * The signed-in account; tests set its balance before opening the screen and read its credits
     * and numbers afterwards.
     */
    private State.Account account;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        account = server.state.newAccount("15550100");
        // Set before any screen is built, so every screen finds the flag from its start.
        NumeroPrefsManager.getInstance().setBoolean("isGooglePlayServicesAvailable", true);
        NumeroPrefsManager.getInstance().setToken(account.token);
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opened the way the home's menu opens it: a plain intent. */
    private OffersActivity open() {
        // visible() attaches the window, so the list can measure and lay out its rows.
        OffersActivity activity = Robolectric.buildActivity(OffersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OffersActivity.class)).setup().visible().get();
        // Waiting for the balance to equal the account's makes sure the balance request has
        // answered as well as the offers one.
        waitUntil(() -> activity.offersAdapter != null && activity.balance == account.balance, 300, 10, 10);
        return activity;
    }

    /** Claims the calling-credit offer and picks the way to pay on its sheet. */
    private static void buyCallingCredit(OffersActivity activity, PaymentMethod2 method) {
        // measure with UNSPECIFIED specs and then a 1080 by 1920 layout makes the RecyclerView
        // create holders; without a layout findViewHolderForAdapterPosition returns null.
        activity.offersList.measure(0, 0);
        activity.offersList.layout(0, 0, 1080, 1920);
        // Position 1 is the calling-credit offer.
        activity.offersList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.claim_offer_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Selects the requested method; the other options are left as the sheet set them.
        for (Object option : activity.paymentSheet.optionsAdapter.options) {
            if (((PaymentOption) option).method == method) activity.paymentSheet.optionsAdapter.selectOption((PaymentOption) option);
        }
        // The email is filled in whatever the method, so one helper serves both the balance and
        // the card purchases.
        activity.paymentSheet.emailInput.setText("user@example.com");
        activity.paymentSheet.buyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps Claim on the coins offer (the third row) and confirms its sheet. */
    private static void claimWithCoins(OffersActivity activity) {
        activity.offersList.measure(0, 0);
        activity.offersList.layout(0, 0, 1080, 1920);
        // Position 2 is the coins offer; its claim shows a ConfirmBottomDialog2 once the looper
        // has run.
        activity.offersList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.claim_offer_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ConfirmBottomDialog2) activity.getSupportFragmentManager().findFragmentByTag("ConfirmBottomDialog2"))
                .requireView().findViewById(R.id.confirm_btn).performClick();
    }

    @Test
    public void listsTheServersOffers() throws Exception {
        OffersActivity activity = open();
        assertNotNull(activity.offersAdapter);
        assertEquals(View.VISIBLE, activity.container.getVisibility());
        assertEquals(3, activity.offersList.getAdapter().getItemCount());
        MarketingOffer offer = (MarketingOffer) activity.offersAdapter.offers.get(0);
        assertEquals("31", offer.offerId);
        assertEquals("1.99", offer.price);
    }

    @Test
    public void aCallingCreditOfferBoughtFromTheBalanceOpensMyCallingCredits() throws Exception {
        // With 12 in the balance, the 7.0 asserted below means the calling-credit offer took 5.
        account.balance = 12;
        OffersActivity activity = open();
        buyCallingCredit(activity, PaymentMethod2.NumeroMoney);

        ((ConfirmBottomDialog) activity.getSupportFragmentManager().findFragmentByTag("ConfirmBottomDialog"))
                .requireView().findViewById(R.id.bnConfirmDialog).performClick();
        // A balance purchase confirms through ConfirmBottomDialog, not the ConfirmBottomDialog2 of
        // the coins claim; the one-element array carries the started intent out of the lambda.
        Intent[] next = {null};
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 300, 10, 10);

        assertEquals(MyCallingCreditsActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(7.0, account.balance, 0.001);
        // The server records the bought credit under the offer's title.
        assertEquals("World 100", account.callingCredits.get(0).get("title"));
    }

    @Test
    public void aCallingCreditOfferPaidByCardOpensStripesSheet() throws Exception {
        OffersActivity activity = open();
        // A card purchase hands off to the payment library's sheet activity, and no calling credit
        // is added at that point.
        buyCallingCredit(activity, PaymentMethod2.Strip);

        Intent[] sheet = {null};
        waitUntil(() -> (sheet[0] = shadowOf(activity).getNextStartedActivity()) != null, 300, 10, 10);
        assertEquals("com.stripe.android.paymentsheet.PaymentSheetActivity", sheet[0].getComponent().getClassName());
        assertTrue(account.callingCredits.isEmpty());
    }

    @Test
    public void aNumberClaimedWithCoinsTakesTheCoinsAndShowsInMyNumbers() throws Exception {
        // the coins profile's gift: 50 coins, the offer's price
        post(server, account.token, "/api/v2/coins-center/client-profile/complete", "name=Ada&email_address=ada%40example.org");
        // The coins profile call above gave the account its coins before the screen opened.
        OffersActivity activity = open();
        claimWithCoins(activity);
        Intent[] next = {null};
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 300, 10, 10);

        assertEquals(MyNumbersActivity.class.getName(), next[0].getComponent().getClassName());
        // After starting My Numbers the offers screen finishes itself.
        assertTrue(activity.isFinishing());
        // The server's coin balance is now 0, so all 50 coins went on the offer.
        assertTrue(post(server, account.token, "/api/v2/coins-center/wallet/balance", "").contains("\"coins_balance\":0"));
        // The number the server recorded, read back to find it on the screen.
        String number = (String) ((Map<?, ?>) account.numbers.get(0)).get("number");
        MyNumbersActivity myNumbers = Robolectric.buildActivity(MyNumbersActivity.class, next[0]).setup().get();
        waitUntil(() -> myNumbers.numberListFragment.numberAdapter != null && myNumbers.numberListFragment.numberAdapter.getItemCount() > 0, 300, 10, 10);
        // filteredNumbers holds the rows the list shows; finding the server's number there proves
        // it reached My Numbers.
        assertTrue(myNumbers.numberListFragment.numberAdapter.filteredNumbers.stream().anyMatch(row -> number.equals(((MyNumber) row).number)));
    }

    /** Claim on the US number offer (the first row) opens its number at the offer's price, which the balance pays. */
    @Test
    public void aNumberOfferClaimedIsBoughtFromTheBalanceAtTheOffersPrice() throws Exception {
        // 3 - 1.99 = 1.01, the balance asserted at the end, so the offer's price (1.99, from the
        // first offer) is what was charged.
        account.balance = 3;
        startFacebookProvider(); // the number screen makes its app-events logger
        OffersActivity activity = open();
        activity.offersList.measure(0, 0);
        activity.offersList.layout(0, 0, 1080, 1920);
        // Position 0 is the US number offer; its claim starts the number screen directly, without
        // a dialog.
        activity.offersList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.claim_offer_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalteNia.class.getName(), next.getComponent().getClassName());

        GalteNia number = Robolectric.buildActivity(GalteNia.class, next).setup().get();
        // Both the number and its prices must have arrived before the buy button acts.
        waitUntil(() -> number.didNumber != null && number.pricesAdapter != null, 300, 10, 10);
        number.buyButton.performClick();
        waitUntil(() -> number.getSupportFragmentManager().findFragmentByTag("ConfirmDialog") != null, 300, 10, 10); // the offer's confirmation
        ((ConfirmDialog) number.getSupportFragmentManager().findFragmentByTag("ConfirmDialog")).requireView().findViewById(R.id.dialogButtonOK).performClick();
        // The sheet is polled until NumeroMoney is among its options, then its listener is called
        // directly with that method and null extras instead of clicking.
        waitUntil(() -> number.paymentSheet != null && number.paymentSheet.paymentOptions.contains(PaymentMethod2.NumeroMoney), 300, 10, 10);
        number.paymentSheet.paymentListener.onPurchase(PaymentMethod2.NumeroMoney, null, null);
        // The server adds the number before answering, so a non-empty list means the purchase went
        // through.
        waitUntil(() -> !account.numbers.isEmpty(), 300, 10, 10);

        assertEquals(1.01, account.balance, 0.001);
        assertEquals("1001", ((Map<?, ?>) account.numbers.get(0)).get("area_id"));
    }

    /** The number screen gets the offer's country without an ISO code, not with the offer's id as one. */
    @Test
    public void aNumberOffersCountryHasNoOfferIdForItsIsoCode() throws Exception {
        OffersActivity activity = open();
        // goToBuyNumber is called directly with the first offer, and its started intent carries
        // the country as a parcelable.
        activity.goToBuyNumber((MarketingOffer) activity.offersAdapter.offers.get(0));
        PhoneNumbersCountry country = shadowOf(activity).getNextStartedActivity().getParcelableExtra("country");

        assertEquals("United States", country.name);
        // Empty, not the offer's id "31" that listsTheServersOffers checks.
        assertEquals("", country.isoCode);
    }

    @Test
    public void tooFewCoinsToClaimShowsTheServersMessage() throws Exception {
        OffersActivity activity = open();
        // Without the coins profile step the new account has no coins to spend.
        claimWithCoins(activity);
        // The wait passes over the loading dialog and stops at the next dialog that is showing:
        // the server's refusal.
        waitUntil(() -> ShadowDialog.getLatestDialog() != activity.loadingDialog && ShadowDialog.getLatestDialog().isShowing(), 300, 10, 10);

        assertEquals("You don't have enough coins to claim this offer",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The screen stays open and the server adds no number.
        assertFalse(activity.isFinishing());
        assertTrue(account.numbers.isEmpty());
    }

    /** Offers with two days left, shown one row at a time; the list keeps no cache, so a row that leaves goes to the pool. */
    @Test
    public void aRowScrolledIntoThePoolStopsItsCountdown() throws Exception {
        OffersActivity activity = open();
        // Two days left gives every row a countdown that runs once it is bound.
        for (Object offer : activity.offersAdapter.offers) {
            ((MarketingOffer) offer).leftTime = new LeftTime();
            ((MarketingOffer) offer).leftTime.days = 2;
        }
        // With no view cache, a row that leaves the screen goes straight to the recycled pool and
        // onViewRecycled is called for it.
        activity.offersList.setItemViewCacheSize(0);
        activity.offersAdapter.notifyDataSetChanged();
        // Exact specs of 1080 by 1 pixel leave room for one row, so only position 0 is bound at
        // first.
        activity.offersList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        activity.offersList.layout(0, 0, 1080, 1);
        CallTimer first = ((OfferViewHolder) activity.offersList.findViewHolderForAdapterPosition(0)).countdownTimer;
        // The timer object is kept so that it can still be checked after its row has been
        // recycled.
        assertTrue(shadowOf(first).hasStarted());

        // Scrolling to 2 and laying out again moves row 0 off the screen; with no cache it is
        // recycled.
        activity.offersList.scrollToPosition(2);
        activity.offersList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        activity.offersList.layout(0, 0, 1080, 1);

        // Row 0 has no holder any more, and the timer it held reports itself stopped.
        assertNull(activity.offersList.findViewHolderForAdapterPosition(0));
        assertFalse(shadowOf(first).hasStarted());
    }

    @Test
    public void anOffersHintShowsItsConditions() throws Exception {
        OffersActivity activity = open();
        activity.offersList.measure(0, 0);
        activity.offersList.layout(0, 0, 1080, 1920);
        // The hint button on the coins row, not its claim button, opens the conditions sheet.
        activity.offersList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.offer_hint).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        OffersInfoDialog sheet = (OffersInfoDialog) activity.getSupportFragmentManager().findFragmentByTag("OffersInfoDialog");
        // The title is the app's own string, while the message is the offer's conditions text from
        // the server.
        assertEquals(activity.getString(R.string.offer_conditions_title), sheet.titleView.getText().toString());
        assertEquals("One claim per account; the number is yours for a month", sheet.messageView.getText().toString());
    }
}
