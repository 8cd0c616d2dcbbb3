package numero.velnovan.recharge;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.ConfirmBottomDialog;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.credits.offers.CallingCreditOffersFragment;
import app.paymentoptions.PaymentMethod2;
import app.paymentoptions.PaymentOption;
import numero.velnovan.recharge.credit_offers.MyCallingCreditsActivity;
import stubserver.State;
import stubserver.StubServer;

/** A calling-credit offer of the group a link opens: bought from the balance (which covers its price), or by card in Stripe's sheet, where nothing is paid here. */
@RunWith(RobolectricTestRunner.class)
public class CallingCreditPurchaseTest {
    private StubServer server;
    private RechargeActivity activity;

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier done) {
        waitUntil(done, 1000, 10, 10); // up to 10 s of real time: a loaded machine needs it
    }

    /** Opens the offers as a "talk_bundle" message does (ClickHandler), on the talk bundle's group, and picks its first offer. */
    private CallingCreditOffersFragment pickFirstOffer(State.Account account) throws Exception {
        NumeroPrefsManager.getInstance().setToken(account.token);
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
        NumeroPrefsManager.getInstance().setBoolean("isGooglePlayServicesAvailable", true);
        Intent offers = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class)
                .putExtra("screen", "offers").putExtra("sub_bundle", "talk_bundle");
        activity = Robolectric.buildActivity(RechargeActivity.class, offers).setup().visible().get();
        await(() -> activity.getSupportFragmentManager().findFragmentById(activity.container.getId()) instanceof CallingCreditOffersFragment);
        CallingCreditOffersFragment group = (CallingCreditOffersFragment) activity.getSupportFragmentManager().findFragmentById(activity.container.getId());
        await(() -> group.balance == account.balance);

        RecyclerView list = group.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("World 100", group.selectedBundle.title);
        return group;
    }

    /** The way to pay that the checkout sheet offers, or null. */
    private static PaymentOption option(CallingCreditOffersFragment group, PaymentMethod2 method) {
        for (Object option : group.paymentSheet.optionsAdapter.options) {
            if (((PaymentOption) option).method == method) return (PaymentOption) option;
        }
        return null;
    }

    @Test
    public void anOfferBoughtFromTheBalanceTakesItsPriceAndAddsTheCredit() throws Exception {
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550100");
        account.balance = 12;
        CallingCreditOffersFragment group = pickFirstOffer(account);

        // The checkout sheet offers the balance; choose it and buy, then confirm.
        PaymentOption balance = option(group, PaymentMethod2.NumeroMoney);
        assertNotNull("the balance is not offered", balance);
        group.paymentSheet.optionsAdapter.selectOption(balance);
        group.paymentSheet.buyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmBottomDialog confirm = null;
        for (Fragment child : group.getChildFragmentManager().getFragments()) {
            if (child instanceof ConfirmBottomDialog) confirm = (ConfirmBottomDialog) child;
        }
        assertNotNull(confirm);
        android.view.View yes = confirm.requireView().findViewById(R.id.bnConfirmDialog);
        assertTrue("the confirm sheet hides its Yes", yes.isShown() && yes.getHeight() > 0);
        yes.performClick();
        await(() -> !account.callingCredits.isEmpty() && shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(7.0, account.balance, 0.001);
        assertEquals("World 100", account.callingCredits.get(0).get("title"));
        assertEquals(MyCallingCreditsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBalanceBelowThePriceIsNotOffered() throws Exception {
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550100");
        account.balance = 3;
        CallingCreditOffersFragment group = pickFirstOffer(account);

        assertNull(option(group, PaymentMethod2.NumeroMoney));
    }

    @Test
    public void aCardPaymentOpensStripesSheetAndPaysNothingHere() throws Exception {
        server = StubServer.start();
        State.Account account = server.state.newAccount("15550100");
        CallingCreditOffersFragment group = pickFirstOffer(account);

        group.paymentSheet.optionsAdapter.selectOption(option(group, PaymentMethod2.Strip));
        group.paymentSheet.emailInput.setText("user@example.com");
        group.paymentSheet.buyButton.performClick();
        Intent[] sheet = {null};
        await(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals("com.stripe.android.paymentsheet.PaymentSheetActivity")) sheet[0] = next;
            return sheet[0] != null;
        });

        assertNotNull("Stripe's sheet did not open", sheet[0]);
        assertEquals(0.0, account.balance, 0.001);
        assertTrue(account.callingCredits.isEmpty());
    }
}
