/*
 * Drives the bundle screens under Robolectric against a fresh StubServer per test, signed in as a
 * new account through the shared prefs. The helpers walk the screens the way a user would: each
 * activity is built from the intent the previous one started, single adapter rows are created and
 * bound by hand, and their views are clicked. The tests then check both the screens and the
 * server-side account state, such as balance, bundles and gift codes. Server answers arrive from
 * other threads, so each step that needs one is polled with waitFor before the next screen is
 * built.
 */
package numero.virtualmobile.bundles;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.DelegateHolder;
import app.cyvaria.ConfirmBottomDialog2;
import app.paymentoptions.PayOptionDialog;
import app.paymentoptions.PaymentMethod2;
import app.paymentoptions.PaymentOption;
import app.bundles.MyActiveBundlesFragment;
import app.bundles.ui.BundleCategoryViewHolder;
import app.bundles.ui.BundleListFragment;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.function.BooleanSupplier;

import numero.bean.travel.BundleCountry;
import numero.virtualmobile.bundles.category.BundlesListActivity;
import numero.virtualmobile.bundles.details.BundleDetailsActivity;
import numero.virtualmobile.bundles.mybundle.GiftBundleToFriendActivity;
import numero.virtualmobile.bundles.mybundle.GiftBundleVerificationCodeDialog;
import numero.virtualmobile.bundles.mybundle.MyBundlesActivity;
import numero.virtualmobile.bundles.packages.BundleCountryPackagesActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Json;
import stubserver.State;
import stubserver.StubServer;

/** Travel bundles: the bundles screen the home's tile opens, bought from the wallet, and a gift bundle sent to a friend. */
@RunWith(RobolectricTestRunner.class)
public class BundlesTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server state.
     */
    private StubServer server;
    /**
     * The signed-in account; tests change its balance and bundles directly, and the assertions
     * read them back from here.
     */
    private State.Account account;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        account = server.state.newAccount("15550100");
        // Storing the new account's token and client id before any screen is built signs the app
        // in as that account from the first request.
        NumeroPrefsManager.getInstance().setToken(account.token);
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, failing ones included, so no server outlives its test.
        server.stop();
    }

    /** Background requests run on real threads: each round lets them work, then runs what they posted. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitUntil(done, 200, 25, 100);
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity consumes the intent, so a second call returns the one started
        // after it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The failure message names the activity that was expected to start something.
        assertNotNull(activity.getClass().getSimpleName() + " opened nothing", intent);
        return intent;
    }

    /** From the bundles screen: the travel category, France, its first package; the details screen of it. */
    private BundleDetailsActivity franceTravelBundle() throws Exception {
        BundlesListActivity list = Robolectric.buildActivity(BundlesListActivity.class).setup().get();
        BundleListFragment categories = (BundleListFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);
        // The adapter is null until the categories are set, so this wait covers the categories
        // request.
        waitFor(() -> categories.recyclerView.getAdapter() != null);
        RecyclerView.Adapter adapter = categories.recyclerView.getAdapter();
        // The stub server's default state holds two categories; the next lines treat position 0 as
        // travel.
        assertEquals(2, adapter.getItemCount());
        // The row is created with view type 0 and bound by hand rather than laid out, so its
        // button can be clicked without a measured list.
        BundleCategoryViewHolder travel = (BundleCategoryViewHolder) adapter.createViewHolder(categories.recyclerView, 0);
        adapter.bindViewHolder(travel, 0);
        travel.actionButton.performClick();
        Intent countries = next(list);

        // France is the server's first bundle country, written to JSON and read back through the
        // app's own parser so the screen gets the same object a real list would pass.
        BundleCountry france = new BundleCountry();
        france.parseJson(new JSONObject(Json.write(server.state.bundleCountries.get(0))));
        // The category's intent is reused and retargeted to the packages screen, with the country
        // under the "county" key.
        countries.setClass(list, BundleCountryPackagesActivity.class).putExtra("county", france);
        BundleCountryPackagesActivity packages = Robolectric.buildActivity(BundleCountryPackagesActivity.class, countries).setup().get();
        waitFor(() -> packages.packagesList.getAdapter() != null);
        RecyclerView.Adapter packageAdapter = packages.packagesList.getAdapter();
        RecyclerView.ViewHolder row = packageAdapter.createViewHolder(packages.packagesList, packageAdapter.getItemViewType(0));
        packageAdapter.bindViewHolder(row, 0);
        ((app.bundles.ui2.PackageViewHolder) row).root.performClick();

        // The package row's click starts the details screen, which is built from that intent and
        // returned fully set up.
        return Robolectric.buildActivity(BundleDetailsActivity.class, next(packages)).setup().get();
    }

    @Test
    public void aTravelBundleIsBoughtFromTheWallet() throws Exception {
        // 20 in the wallet covers the 9.99 package and leaves 10.01, which the assertion below
        // checks.
        account.balance = 20;
        BundleDetailsActivity details = franceTravelBundle();
        details.activateBundle(); // what the activation dialog that the buy button opens calls
        // Idling the main looper runs the UI work activateBundle queued, so paymentSheet is set
        // before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PayOptionDialog sheet = details.paymentSheet;
        // Selects the wallet option; every other option is left as the sheet set it.
        for (Object option : sheet.optionsAdapter.options) {
            if (((PaymentOption) option).method == PaymentMethod2.NumeroMoney) {
                sheet.optionsAdapter.selectOption((PaymentOption) option);
            }
        }
        sheet.buyButton.performClick(); // no promo code: the sheet hands on no promo details
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The confirm sheet is found by the tag it was shown under.
        ConfirmBottomDialog2 confirm = (ConfirmBottomDialog2) details.getSupportFragmentManager().findFragmentByTag("ConfirmBottomDialog2");
        confirm.requireView().findViewById(R.id.confirm_btn).performClick();
        // the server adds the bundle before it marks it active and answers: wait for the screen its answer opens
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);

        // 20 - 9.99 = 10.01; the 0.001 delta absorbs double rounding.
        assertEquals(20 - 9.99, account.balance, 0.001);
        assertEquals("ACTIVE", account.bundles.get(0).get("Bundle_status"));
        // Consumes the intent the purchase answer started and opens My Bundles from it.
        MyBundlesActivity mine = Robolectric.buildActivity(MyBundlesActivity.class, next(details)).setup().get();
        waitFor(() -> mine.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        MyActiveBundlesFragment active = (MyActiveBundlesFragment) mine.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> active.bundlesList.getAdapter() != null);
        RecyclerView.Adapter adapter = active.bundlesList.getAdapter();
        app.bundles.BundleViewHolder row = (app.bundles.BundleViewHolder) adapter.createViewHolder(active.bundlesList, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals("Travel", row.typeText.getText().toString());
        // The expected text is today plus 30 days in LocalDate's ISO form, so the check needs the
        // server to give the bundle 30 days counted from the day the test runs.
        assertEquals(mine.getString(R.string.valid_until, java.time.LocalDate.now().plusDays(30).toString()), row.activationDateText.getText().toString());
    }

    @Test
    public void theTravelBundlesListTheCategoriesWhenNoneIsTravelOrLocal() throws Exception {
        // Replacing the first category with a B_Business one and removing the second leaves one
        // category that is neither travel nor local.
        server.state.bundleCategories.set(0, Json.obj("id", "3", "name", "Business", "type", "B_Business"));
        server.state.bundleCategories.remove(1);
        BundlesListActivity list = Robolectric.buildActivity(BundlesListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BundlesListActivity.class).putExtra("ARG_goToTravelBundles", true)).setup().get();
        BundleListFragment categories = (BundleListFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> categories.recyclerView.getAdapter() != null);

        assertNotNull("nothing listed", categories.recyclerView.getAdapter());
        assertEquals(1, categories.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aBundlesPackageInfoKeepsItsActivationWindowStart() throws Exception {
        numero.api.bundle.MyBundle bundle = new numero.api.bundle.MyBundle();
        // dateActivated is given a value different from windowActivationStart, so reading the
        // wrong field would change the asserted value.
        bundle.fromJson(new JSONObject(Json.write(Json.obj("package_info", Json.obj("dateActivated", "2026-12-01 10:00:00",
                "windowActivationStart", "2026-11-01 00:00:00", "windowActivationEnd", "2027-11-01 00:00:00")))));
        assertEquals("2026-11-01 00:00:00", bundle.packageInfo.windowActivationStart);
    }

    /** The message of the latest dialog shown; empty for one without (the progress dialog). */
    private static String alertText() {
        // Both no dialog at all and a dialog without a message view give an empty string, which
        // keeps waitFor polling.
        TextView message = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void aBalanceSpentMeanwhileIsRefusedWithTheServersMessage() throws Exception {
        account.balance = 20;
        BundleDetailsActivity details = franceTravelBundle();
        account.balance = 5; // spent elsewhere after the screen read it
        // The confirm handler is reached through DelegateHolder and called directly, sending the
        // order without clicking through the sheet.
        details.activateBundle();
        ((DelegateHolder) details.paymentSheet.paymentListener).onConfirmClicked();
        // The progress dialog has no message, so only an alert with text ends the wait.
        waitFor(() -> alertText().length() > 0);

        assertEquals("Your balance is not enough", alertText());
        // The refusal left the server untouched: no bundle added, the balance still 5, and no next
        // screen started.
        assertEquals(0, account.bundles.size());
        assertEquals(5, account.balance, 0.001);
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void aGiftBundleMovesToTheFriendWithTheCodeSentToThem() throws Exception {
        State.Account friend = server.state.newAccount("15550200");
        // An active bundle with id 7 and for_gift set; the server keys the gift code by the
        // friend's number and this id, as "+15550200:7" below.
        account.bundles.add(Json.obj("id", "7", "bundle_id", "100", "name", "France 5 GB", "Bundle_status", "ACTIVE",
                "for_gift", "1", "final_price", "9.99", "Category_type", "B_travel", "renew_enabled", "0",
                "Data_package", Json.obj("quota", "5", "unit", "GB", "days", "30"), "local_call_credit", Json.obj("general_min", "0")));
        MyBundlesActivity mine = Robolectric.buildActivity(MyBundlesActivity.class).setup().get();
        waitFor(() -> mine.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        MyActiveBundlesFragment active = (MyActiveBundlesFragment) mine.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView.Adapter adapter = active.bundlesList.getAdapter();
        app.bundles.BundleViewHolder row = (app.bundles.BundleViewHolder) adapter.createViewHolder(active.bundlesList, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        // The gift button starts the gift screen, which next consumes below.
        row.giftButton.performClick();

        GiftBundleToFriendActivity gift = Robolectric.buildActivity(GiftBundleToFriendActivity.class, next(mine)).setup().get();
        // The number matches the friend's account number with a leading + and also forms the
        // gift-code key.
        gift.phoneNumberField.setText("+15550200");
        gift.sendButton.performClick();
        // The code dialog appears only after the server has answered the send request.
        waitFor(() -> gift.getSupportFragmentManager().findFragmentByTag("GiftBundleVerificationCodeDialog") != null);
        GiftBundleVerificationCodeDialog dialog =
                (GiftBundleVerificationCodeDialog) gift.getSupportFragmentManager().findFragmentByTag("GiftBundleVerificationCodeDialog");
        // The code is taken from the stub server's store and passed straight to the dialog's
        // confirm listener.
        dialog.getOnConfirmClickedListener().onConfirmClicked(server.state.giftCodes.get("+15550200:7"));
        // the server moves the bundle before it answers: wait for the answer on the screen too (left in flight, it
        // reached the next test's looper and dismissed this test's dialog there)
        waitFor(() -> friend.bundles.size() == 1 && !gift.progressDialog.isShowing());

        // The bundle now belongs to the friend only, under the same id.
        assertEquals(0, account.bundles.size());
        assertEquals("7", friend.bundles.get(0).get("id"));
    }
}
