/*
 * Follows data eSIM purchases against a stub server: finding a country or region, choosing a
 * package, paying from the wallet, then viewing, installing and topping up the bought eSIM, plus
 * which payment options checkout offers for a given balance. The data screen is started from the
 * intent RenderRouter builds for "local_data" or "regional_data". List rows are created, bound and
 * clicked by hand, and each started intent is turned into the next activity with Robolectric.
 * Payments call the payment sheet's listener with the wallet method and confirm the
 * ConfirmBottomDialog, and the server-side balance and eSIM records are checked after. The package
 * bought costs 4.50, as the balance assertions show.
 */
package numero.velnovan.mobile_data;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.dataonly.DataOnlyFragment;
import app.dataonly.IndexedClickListener;
import app.paymentoptions.PaymentMethod2;
import app.paymentoptions.PurchaseListener;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import numero.velnovan.pakcages.details.details2.DataPackageDetailsActivity;
import numero.bean.balance.creditbundle.SupportedCountry;
import numero.velnovan.mobile_data.search.SearchItem;
import numero.velnovan.pakcages.my_pkgs.MyCalveTroActivity;
import numero.velnovan.pakcages.my_pkgs.installition.InstallationActivity;

import app.bundle.countries.SupportedCountriesDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.ConfirmBottomDialog;
import org.linphone.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import render.RenderRouter;
import stubserver.Json;
import stubserver.State;
import stubserver.StubServer;

/** A data eSIM bought from the wallet on the data screen the home opens, and the wallet option a too small balance leaves out. */
@RunWith(RobolectricTestRunner.class)
public class BuyDataTest {
    private StubServer server;
    private State.Account account;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Robolectric creates a manifest's providers only when asked; Picasso takes its context from its own.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // The tests that call checkoutGermany set a positive balance first, because it waits for
        // the balance to be above zero.
        account = server.state.newAccount("15550100");
        NumeroPrefsManager.getInstance().setToken(account.token);
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Background requests run on real threads: each round lets them work, then runs what they posted. */
    private static void waitFor(BooleanSupplier done) {
        // The result of waitUntil is ignored, so a wait that runs out moves on to the next line,
        // and a later assertion or cast reports the failure.
        waitUntil(done, 200, 25, 100);
    }

    /** Opens the data screen as the home's data key does, picks Germany and asks to buy its first package. */
    private DataOnlyFragment checkoutGermany() throws InterruptedException {
        Intent start = RenderRouter.intentFor(RuntimeEnvironment.getApplication(), "local_data");
        BuyDataActivity buyData = Robolectric.buildActivity(BuyDataActivity.class, start).setup().get();
        waitFor(() -> buyData.dataFilter != null && buyData.dataFilter.adapter != null && buyData.dataFilter.adapter.getItemCount() > 0);
        RecyclerView.Adapter countries = buyData.dataFilter.adapter;
        // The holder is made with view type 0 and bound to position 0 without any layout, and the
        // cast below needs that type to give a CountryViewHolder.
        RecyclerView.ViewHolder germany = countries.createViewHolder(buyData.dataFilter.recyclerView, 0);
        countries.bindViewHolder(germany, 0);
        ((countries.ui.CountryViewHolder) germany).rootLayout.performClick();
        // Clicking the row only records an intent, so a null here means the click started nothing.
        Intent details = shadowOf(buyData).getNextStartedActivity();
        assertNotNull("Germany opened nothing", details);

        DataPackageDetailsActivity screen = Robolectric.buildActivity(DataPackageDetailsActivity.class, details).setup().get();
        DataOnlyFragment packages = (DataOnlyFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // Both the chosen package and a positive balance must have loaded before the price is
        // tapped, and with a zero balance this wait would run until it gives up.
        waitFor(() -> packages.selectedItem != null && packages.balance > 0);
        packages.priceButton.performClick();
        // The price tap creates the payment sheet, and later steps read its arguments and its
        // listener.
        waitFor(() -> packages.paymentSheetDialog != null);
        return packages;
    }

    @Test
    public void aPackageBoughtFromTheWalletShowsInMyDataEsims() throws Exception {
        account.balance = 20;
        // The purchase is made by calling the sheet's listener with the wallet method rather than
        // by tapping a view, and the success screen is then found under the "IndexedClickListener"
        // tag.
        DataOnlyFragment packages = checkoutGermany();
        ((PurchaseListener) packages.paymentSheetDialog.paymentListener).onPurchase(PaymentMethod2.NumeroMoney, null, null);
        waitFor(() -> packages.getChildFragmentManager().findFragmentByTag("IndexedClickListener") != null);

        // The wallet was charged the package price, so 20 − 4.50 leaves 15.50.
        assertEquals(20 - 4.50, account.balance, 0.001);
        IndexedClickListener bought = (IndexedClickListener) packages.getChildFragmentManager().findFragmentByTag("IndexedClickListener");
        bought.requireView().findViewById(R.id.my_data_btn).performClick();
        Intent mine = shadowOf(packages.requireActivity()).getNextStartedActivity();
        assertEquals(MyCalveTroActivity.class.getName(), mine.getComponent().getClassName());
        MyCalveTroActivity myData = Robolectric.buildActivity(MyCalveTroActivity.class, mine).setup().get();
        myData.notActiveTab.performClick(); // bought, not installed yet
        // The tab change is a fragment transaction, and idling the looper for 100 ms lets it and
        // its first posted work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The not-active tab uses the app.mydata fragment class and the active tab uses
        // app.ui.calvetro, and both classes are named MyCalveTroFragment.
        app.mydata.MyCalveTroFragment waiting = (app.mydata.MyCalveTroFragment) myData.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> waiting.packagesRecycler.getAdapter() != null);
        RecyclerView.Adapter waitingList = waiting.packagesRecycler.getAdapter();
        // Exactly one row is expected: the eSIM just bought, which is not yet installed.
        assertEquals(1, waitingList.getItemCount());
        RecyclerView.ViewHolder row = waitingList.createViewHolder(waiting.packagesRecycler, 0);
        waitingList.bindViewHolder(row, 0);
        assertEquals("1 GB - 7 days", ((app.mydata.PackageViewHolder) row).title.getText().toString());
        ((app.mydata.PackageViewHolder) row).coverageButton.performClick(); // the countries it works in
        // Here the coverage dialog has no tag to look it up by, so it is found by type among the
        // child fragments.
        shadowOf(Looper.getMainLooper()).idle();
        SupportedCountriesDialog coverage = (SupportedCountriesDialog) waiting.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SupportedCountriesDialog).findFirst().orElse(null);
        assertEquals("Germany", ((SupportedCountry) coverage.countries.get(0)).name);
        ((app.mydata.PackageViewHolder) row).guideButton.performClick(); // install it by hand or from its QR code
        InstallationActivity install = Robolectric.buildActivity(InstallationActivity.class,
                shadowOf(myData).getNextStartedActivity()).setup().get();
        // The activation code must start with "LPA:1$", the prefix of an eSIM activation code, and
        // the id shown must equal the server's esim_id.
        assertTrue(install.activationCode.getText().toString().startsWith("LPA:1$"));
        assertEquals(account.esims.get(0).get("esim_id"), install.esimId.getText().toString());

        account.esims.get(0).put("status", "active"); // installed on the phone
        NumeroPrefsManager.getInstance().setBalance("15.50"); // the wallet as the home last showed it
        myData.activeTab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        app.ui.calvetro.MyCalveTroFragment list = (app.ui.calvetro.MyCalveTroFragment) myData.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> list.recyclerView.getAdapter() != null);
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle(); // laid out: its buttons read the row they are on
        // findViewHolderForAdapterPosition only returns holders that are laid out, which is why
        // the looper was idled just before.
        app.ui.calvetro.TaldaVexViewHolder active = (app.ui.calvetro.TaldaVexViewHolder) list.recyclerView.findViewHolderForAdapterPosition(0);
        active.coverageButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In the active list the coverage dialog is found by its tag "SupportedCountriesDialog".
        coverage = (SupportedCountriesDialog) list.getChildFragmentManager().findFragmentByTag("SupportedCountriesDialog");
        assertEquals("Germany", ((SupportedCountry) coverage.countries.get(0)).name);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps within a second of start-up count as repeats
        active.topUpButton.performClick(); // its package again, from the wallet
        shadowOf(Looper.getMainLooper()).idle();
        // The top-up sheet must offer the wallet, given the prefs balance of 15.50 set above.
        assertTrue(list.dialog.requireArguments().getStringArrayList("payment_options").contains(PaymentMethod2.NumeroMoney.name()));
        ((PurchaseListener) list.dialog.paymentListener).onPurchase(PaymentMethod2.NumeroMoney, null, null);
        // The wallet choice opens a ConfirmBottomDialog, and calling its confirm listener makes
        // the charge.
        shadowOf(Looper.getMainLooper()).idle();
        ((ConfirmBottomDialog) list.getChildFragmentManager().findFragmentByTag("ConfirmBottomDialog")).getOnActionClickListener().onConfirmClicked();
        // Waits for the second charge to land below 15.50, and two purchases at 4.50 leave 20 − 9
        // = 11.
        waitFor(() -> account.balance < 20 - 4.50);
        assertEquals(20 - 2 * 4.50, account.balance, 0.001);
    }

    /** The row of the list at position, bound. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Unlike checkoutGermany, the holder is made with the view type of that position, so
        // header rows and item rows each get the right holder.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return row;
    }

    /** The data packages screen that a search result opens, with its first package chosen. */
    private DataOnlyFragment packagesOf(BuyDataActivity buyData, int result) throws InterruptedException {
        row(buyData.searchResults, result).itemView.performClick();
        DataPackageDetailsActivity screen = Robolectric.buildActivity(DataPackageDetailsActivity.class,
                shadowOf(buyData).getNextStartedActivity()).setup().get();
        DataOnlyFragment packages = (DataOnlyFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // Only the chosen package is awaited, not the balance, since the tests using this helper
        // buy nothing.
        waitFor(() -> packages.selectedItem != null);
        return packages;
    }

    @Test
    public void aCountryIsFoundByNameAndOpensItsPackagesAsItsRegionDoes() throws Exception {
        Intent start = RenderRouter.intentFor(RuntimeEnvironment.getApplication(), "local_data");
        BuyDataActivity buyData = Robolectric.buildActivity(BuyDataActivity.class, start).setup().get();
        // The typed query is only filtered once the data source has loaded.
        waitFor(() -> buyData.dataSource != null);
        buyData.searchInput.setText("germ");

        List<String> found = new java.util.ArrayList<>();
        // The results mix section rows and items: "Results" and "germ – Regions" are headers
        // around the country Germany and the region Europe.
        for (Object item : buyData.searchAdapter.items) {
            found.add(((SearchItem) item).title);
        }
        assertEquals(List.of("Results", "Germany", "germ \u2013 Regions", "Europe"), found);
        // Position 1 is the country Germany, whose first package has id "11", and position 3 is
        // the region Europe, whose first package has id "61".
        assertEquals("11", packagesOf(buyData, 1).selectedItem.id);
        buyData.searchInput.setText("germ");
        assertEquals("61", packagesOf(buyData, 3).selectedItem.id);
    }

    @Test
    public void aSearchResultKeepsItsTypeAndCountryThroughAParcel() {
        numero.bean.data_packages.v2.Country germany = new numero.bean.data_packages.v2.Country();
        germany.name = "Germany";
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeParcelable(new SearchItem<>("Germany", "", search.ui.SearchType.COUNTRY, germany, null, true), 0);
        // Rewinding to position 0 makes the read start at the item that was just written.
        parcel.setDataPosition(0);
        // SearchItem's class loader is passed so the parcel can find the class it rebuilds.
        SearchItem restored = parcel.readParcelable(SearchItem.class.getClassLoader());

        assertEquals(search.ui.SearchType.COUNTRY, restored.itemType);
        assertEquals("Germany", ((numero.bean.data_packages.v2.Country) restored.payload).name);
    }

    @Test
    public void aDataAmountChipKeepsTheRegionsThatSellIt() throws Exception {
        BuyDataActivity buyData = Robolectric.buildActivity(BuyDataActivity.class,
                RenderRouter.intentFor(RuntimeEnvironment.getApplication(), "regional_data")).setup().get();
        // Waits for the region adapter, and idling then lays out the amount list so
        // findViewHolderForAdapterPosition can return a holder.
        waitFor(() -> buyData.dataProvider != null && buyData.dataProvider.adapter != null);
        shadowOf(Looper.getMainLooper()).idle();
        // amountOptions holds amounts as strings, and the index of "3" is the position of that
        // chip in the list.
        buyData.amountList.findViewHolderForAdapterPosition(buyData.amountOptions.indexOf("3")).itemView.performClick(); // 3 GB
        // After the tap, the main looper is given a second before the filtered regions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, buyData.dataProvider.adapter.regions.size()); // Europe sells 3 GB
        assertEquals("Europe", ((numero.bean.data_packages.v2.Region) buyData.dataProvider.adapter.regions.get(0)).name);
    }

    @Test
    public void anExpiredEsimIsToppedUpFromTheWallet() throws Exception {
        account.balance = 10;
        // The prefs balance is set to the same 10 as the server's balance, so the screen and the
        // server agree.
        NumeroPrefsManager.getInstance().setBalance("10");
        // The preset eSIM is expired, priced 4.50, has top_up_enabled "1" and package id "11", the
        // same id as the Germany package above.
        account.esims.add(Json.obj("id", "1", "esim_type", "data_esim", "status", "expired", "name", "Germany", "number", "",
                "final_price", "4.50", "top_up_enabled", "1", "data_package", Json.obj("quota", "1", "unit", "GB"),
                "package_info", Json.obj("packageId", "11"), "data", Json.obj("esim_id", "894900001"), "country", Json.obj("id", "1")));
        MyCalveTroActivity myData = Robolectric.buildActivity(MyCalveTroActivity.class).setup().get();
        myData.expiredTab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        esim.mydata.MyCalveTroFragment expired = (esim.mydata.MyCalveTroFragment) myData.getSupportFragmentManager().findFragmentById(R.id.container);
        // The row helper builds a fresh holder rather than using the laid-out one, and its top-up
        // tap opens the payment sheet kept in expired.dialog.
        waitFor(() -> expired.recyclerView.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps within a second of start-up count as repeats
        ((esim.mydata.PackageViewHolder) row(expired.recyclerView, 0)).topUpButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With a balance of 10 above the 4.50 price, card and wallet are both offered, in that
        // order.
        List<String> options = expired.dialog.requireArguments().getStringArrayList("payment_options");
        assertEquals(List.of(PaymentMethod2.CreditCard.name(), PaymentMethod2.NumeroMoney.name()), options);
        ((PurchaseListener) expired.dialog.paymentListener).onPurchase(PaymentMethod2.NumeroMoney, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        ((ConfirmBottomDialog) expired.getChildFragmentManager().findFragmentByTag("ConfirmBottomDialog")).getOnActionClickListener().onConfirmClicked();
        // Topping up sets the expired eSIM's status on the server back to "active".
        waitFor(() -> "active".equals(account.esims.get(0).get("status")));

        // One charge at 4.50 leaves 10 − 4.50 = 5.50.
        assertEquals(10 - 4.50, account.balance, 0.001);
    }

    @Test
    public void aBalanceBelowThePriceIsNotOfferedAtCheckout() throws Exception {
        // A balance of 4 is below the 4.50 price but still positive, so the balance wait inside
        // checkoutGermany ends.
        account.balance = 4;
        DataOnlyFragment packages = checkoutGermany();
        List<String> options = packages.paymentSheetDialog.requireArguments().getStringArrayList("payment_options");
        // The store option stays on offer, while the wallet is left out because it cannot cover
        // the price.
        assertTrue(options.contains(PaymentMethod2.StorePlay.name()));
        assertFalse(options.contains(PaymentMethod2.NumeroMoney.name()));
    }
}
