/*
 * Drives the purchase of a calling-credit offer under Robolectric against a stub server; each test
 * starts its own server and tearDown stops it. pickFirstOffer opens the recharge screen on the
 * talk-bundle group and pickFromList on the plain offers list; both store the account's
 * credentials, wait until the screen holds the account's balance, lay out the list and tap its
 * first offer, which must be "World 100". The tests then choose a way to pay on the fragment's
 * payment sheet through option, press buy, and check the account on the server, the next started
 * activity or the latest dialog. confirm finishes the balance path, which asks for confirmation,
 * and payOnPage the path through the local payment page.
 */
package numero.velnovan.recharge;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.ConfirmBottomDialog;
import numero.assistant.callbacks.ConfirmDialogFragment;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import app.credits.offers.CallingCreditOffersFragment;
import app.paymentoptions.PayOptionDialog;
import app.paymentoptions.PaymentMethod2;
import app.paymentoptions.PaymentOption;
import app.velvovio.CallingCreditBundleFragment;
import numero.assistant.auth.ChangeNumberActivity;
import numero.bean.balance.creditbundle.MyCreditBundle;
import numero.velnovan.pakcages.details.PaymentWebActivity;
import numero.velnovan.recharge.credit_offers.MyCallingCreditsActivity;
import numero.velnovan.recharge.credit_offers.MyVelvoVioOffersAdapter;
import stubserver.State;
import stubserver.StubServer;

/**
 * A calling-credit offer, of the group a link opens or of the offers' list: bought from the balance (which covers its
 * price), by card in Stripe's sheet or on the local payment page, where nothing is paid here.
 */
@RunWith(RobolectricTestRunner.class)
public class CallingCreditPurchaseTest {
    /**
     * Started inside each test rather than in a setup method, and stopped after every test by
     * tearDown.
     */
    private StubServer server;
    /**
     * Set by pickFirstOffer, pickFromList or payOnPage's caller; the tests read from it the
     * activities the screen starts.
     */
    private RechargeActivity activity;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * One wait shared by every step that depends on the stub server's answer or on UI work posted
     * to the main looper.
     */
    private static void await(BooleanSupplier done) {
        waitUntil(done, 1000, 10, 10); // up to 10 s of real time: a loaded machine needs it
    }

    /** Opens the offers as a "talk_bundle" message does (ClickHandler), on the talk bundle's group, and picks its first offer. */
    private CallingCreditOffersFragment pickFirstOffer(State.Account account) throws Exception {
        NumeroPrefsManager.getInstance().setToken(account.token);
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
        NumeroPrefsManager.getInstance().setBoolean("isGooglePlayServicesAvailable", true);
        // The "screen" and "sub_bundle" extras select the offers screen on the talk bundle's group
        // rather than its plain list.
        Intent offers = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class)
                .putExtra("screen", "offers").putExtra("sub_bundle", "talk_bundle");
        activity = Robolectric.buildActivity(RechargeActivity.class, offers).setup().visible().get();
        // The group fragment reaches the container only after the screen has run, so the test
        // waits for it before casting.
        await(() -> activity.getSupportFragmentManager().findFragmentById(activity.container.getId()) instanceof CallingCreditOffersFragment);
        CallingCreditOffersFragment group = (CallingCreditOffersFragment) activity.getSupportFragmentManager().findFragmentById(activity.container.getId());
        // The fragment's balance equals the account's value only once the balance has come back
        // from the server, so the tap below never happens before that fetch.
        await(() -> group.balance == account.balance);

        RecyclerView list = group.recyclerView;
        // Measured and laid out by hand at a fixed 1080 by 1920, since a RecyclerView that has
        // never been laid out has no view holders and findViewHolderForAdapterPosition would
        // return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The click goes to the row's R.id.root view, which selects the offer; the looper is then
        // idled so the selection is applied.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("World 100", group.selectedBundle.title);
        return group;
    }

    /** Confirms the purchase on the sheet the screen asks with. */
    private static void confirm(Fragment screen) {
        // Keeps the last ConfirmBottomDialog among the screen's child fragments; the assertion
        // fails if the screen showed none.
        ConfirmBottomDialog confirm = null;
        for (Fragment child : screen.getChildFragmentManager().getFragments()) {
            if (child instanceof ConfirmBottomDialog) confirm = (ConfirmBottomDialog) child;
        }
        assertNotNull(confirm);
        android.view.View yes = confirm.requireView().findViewById(R.id.bnConfirmDialog);
        // Yes must be both shown and given a height, so a sheet whose button is laid out out of
        // sight fails here instead of being clicked unseen.
        assertTrue("the confirm sheet hides its Yes", yes.isShown() && yes.getHeight() > 0);
        yes.performClick();
    }

    /** Opens the calling offers as the calling plans menu does and picks the first offer of their list. */
    private CallingCreditBundleFragment pickFromList(State.Account account) throws Exception {
        NumeroPrefsManager.getInstance().setToken(account.token);
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
        NumeroPrefsManager.getInstance().setBoolean("isGooglePlayServicesAvailable", true);
        Intent offers = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("screen", "offers");
        activity = Robolectric.buildActivity(RechargeActivity.class, offers).setup().visible().get();
        CallingCreditBundleFragment list = (CallingCreditBundleFragment) activity.getSupportFragmentManager().findFragmentById(activity.container.getId());
        // Waits on both the adapter and the balance, so the offers have loaded and the balance
        // equals the account's before any row is tapped.
        await(() -> list.bundlesList.getAdapter() != null && list.balance == account.balance);

        list.bundlesList.measure(0, 0);
        list.bundlesList.layout(0, 0, 1080, 1920);
        list.bundlesList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("World 100", list.bundle.title);
        return list;
    }

    /** The way to pay that the checkout sheet offers, or null. */
    private static PaymentOption option(CallingCreditOffersFragment group, PaymentMethod2 method) {
        return option(group.paymentSheet, method);
    }

    /**
     * Scans the sheet's options in order and returns the first one with the given method; null
     * means the sheet did not offer that way to pay, as the low-balance test asserts.
     */
    private static PaymentOption option(PayOptionDialog sheet, PaymentMethod2 method) {
        for (Object option : sheet.optionsAdapter.options) {
            if (((PaymentOption) option).method == method) return (PaymentOption) option;
        }
        return null;
    }

    @Test
    public void anOfferBoughtFromTheBalanceTakesItsPriceAndAddsTheCredit() throws Exception {
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550100");
        // A balance of 12 covers the offer: the 7 asserted below shows its price is 5.
        account.balance = 12;
        CallingCreditOffersFragment group = pickFirstOffer(account);

        // The checkout sheet offers the balance; choose it and buy, then confirm.
        PaymentOption balance = option(group, PaymentMethod2.NumeroMoney);
        assertNotNull("the balance is not offered", balance);
        // Selecting the balance and pressing buy shows a confirmation sheet; the looper is idled
        // so that sheet is attached before confirm looks for it.
        group.paymentSheet.optionsAdapter.selectOption(balance);
        group.paymentSheet.buyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm(group);
        // Waits for both the server to record the credit and the screen to start its next
        // activity, as the two happen in separate steps.
        await(() -> !account.callingCredits.isEmpty() && shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(7.0, account.balance, 0.001);
        assertEquals("World 100", account.callingCredits.get(0).get("title"));
        assertEquals(MyCallingCreditsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBalanceBelowThePriceIsNotOffered() throws Exception {
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550100");
        // 3 is below the offer's price of 5 (the amount a balance of 12 drops by), so the sheet
        // leaves the balance out of its options.
        account.balance = 3;
        CallingCreditOffersFragment group = pickFirstOffer(account);

        assertNull(option(group, PaymentMethod2.NumeroMoney));
    }

    @Test
    public void aCardPaymentOpensStripesSheetAndPaysNothingHere() throws Exception {
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550100");
        CallingCreditOffersFragment group = pickFirstOffer(account);

        // Card payment with an email entered; pressing buy must lead the screen to start Stripe's
        // PaymentSheetActivity.
        group.paymentSheet.optionsAdapter.selectOption(option(group, PaymentMethod2.Strip));
        group.paymentSheet.emailInput.setText("user@example.com");
        group.paymentSheet.buyButton.performClick();
        // A one-element array lets the lambda keep the intent it found: each poll removes the next
        // started activity from the queue, so the Stripe intent is stored once seen and not lost
        // to a later poll.
        Intent[] sheet = {null};
        await(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals("com.stripe.android.paymentsheet.PaymentSheetActivity")) sheet[0] = next;
            return sheet[0] != null;
        });

        assertNotNull("Stripe's sheet did not open", sheet[0]);

        // The sheet can't reach Stripe (the stub server is the outside hosts' proxy): it answers failed, the screen says so.
        ShadowChoreographer.setPaused(true); // frames stay off: the sheet's endless loading animation would never let the looper idle
        // Runs Stripe's sheet activity itself with the intent the screen started, so the sheet's
        // real result can be handed back.
        PaymentSheetActivity stripe = Robolectric.buildActivity(PaymentSheetActivity.class, sheet[0]).setup().get();
        await(() -> shadowOf(stripe).getResultIntent() != null);
        // Hands the sheet's result code and data back to the recharge activity, as the system does
        // when a started activity returns.
        shadowOf(activity).receiveResult(sheet[0], shadowOf(stripe).getResultCode(), shadowOf(stripe).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        TextView shown = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The dialog's message is the failure text from the sheet's result; it is also the
        // assertion's message, so a failing run prints what was shown.
        assertTrue(shown.getText().toString(), shown.getText().toString().contains("API request to Stripe"));
        // Nothing was charged or added: the balance stays at the 0 of an account never given one
        // and no credit is recorded.
        assertEquals(0.0, account.balance, 0.001);
        assertTrue(account.callingCredits.isEmpty());
    }

    @Test
    public void anOfferOfTheListBoughtFromTheBalanceIsInMyCallingCredits() throws Exception {
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550100");
        account.balance = 12;
        CallingCreditBundleFragment list = pickFromList(account);

        // The same balance path as the group test, reached from the plain offers list and its own
        // payment sheet.
        list.paymentSheet.optionsAdapter.selectOption(option(list.paymentSheet, PaymentMethod2.NumeroMoney));
        list.paymentSheet.buyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm(list);
        Intent[] next = {null};
        // The assignment inside the lambda stores the started intent, which the credits screen is
        // then built from.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(7.0, account.balance, 0.001);

        // My calling credits lists it, with the flag of the country its minutes call.
        Robolectric.setupContentProvider(PicassoProvider.class); // as the manifest starts it
        MyCallingCreditsActivity credits;
        // Built while holding the server state's monitor, so any server code that synchronizes on
        // the same state waits until the activity's setup has returned.
        synchronized (server.state) {
            credits = Robolectric.buildActivity(MyCallingCreditsActivity.class, next[0]).setup().visible().get();
        }
        RecyclerView rows = credits.findViewById(R.id.bundles_recyclerView);
        // The credits list is filled from the server, so the test waits for a row before laying it
        // out.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        MyCreditBundle bought = ((MyVelvoVioOffersAdapter) rows.getAdapter()).getCallCridets().get(0);
        assertEquals("World 100", bought.title);
        // The row's nested country list has a single entry, the country whose calls the credit's
        // minutes cover.
        assertEquals(1, ((RecyclerView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vh_bundle_countries)).getAdapter().getItemCount());
    }

    @Test
    public void anotherNumberOnTheConfirmationOpensTheNumberChange() throws Exception {
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550100");
        // Marks the user's number as not verified; with this value the tap in pickFromList leaves
        // a ConfirmDialogFragment on the list screen, read below by its tag.
        NumeroPrefsManager.getInstance().setString(NumeroPrefsManager.getInstance().PREF_IS_Verified, "0");
        CallingCreditBundleFragment list = pickFromList(account);

        ConfirmDialogFragment confirm = (ConfirmDialogFragment) list.getChildFragmentManager().findFragmentByTag("ConfirmDialogFragment");
        // The dialog's edit button is the way to another number and must start
        // ChangeNumberActivity.
        confirm.requireView().findViewById(R.id.edit_btn).performClick();

        assertEquals(ChangeNumberActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Buys on the sheet; the local payment page opens. */
    private Intent payOnPage(CallingCreditOffersFragment group) {
        group.paymentSheet.buyButton.performClick();
        Intent[] page = {null};
        await(() -> (page[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PaymentWebActivity.class.getName(), page[0].getComponent().getClassName());
        return page[0];
    }

    /** The local payment page of a group's offer: cancelled, nothing; paid, a note that the credit comes, then My calling credits. */
    @Test
    public void theLocalPaymentPageCancelledLeavesTheOfferAndPaidOpensMyCredits() throws Exception {
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550100");
        CallingCreditOffersFragment group = pickFirstOffer(account);

        // StartButton is the way to pay that leads to the local payment page; the email is entered
        // before buy.
        group.paymentSheet.optionsAdapter.selectOption(option(group, PaymentMethod2.StartButton));
        group.paymentSheet.emailInput.setText("user@example.com");
        // Cancelled on the page: the screen starts nothing afterwards and the offer stays open.
        shadowOf(activity).receiveResult(payOnPage(group), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity).receiveResult(payOnPage(group), Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyCallingCreditsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The stub server records no credit, since paying on the page adds nothing through this
        // screen.
        assertTrue(account.callingCredits.isEmpty());
    }
}
