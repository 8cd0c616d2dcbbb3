/*
 * Robolectric tests that walk the app's virtual-number screens against a StubServer started
 * in-process for each test, from the country lists through areas, number details, payment,
 * documents and My numbers. Each test builds one activity and reads its fields directly. It clicks
 * views or calls listeners, then takes the intent that activity started and builds the next screen
 * from it, so one test follows a whole path. The shared `account` in the stub state is the only
 * bridge to the backend: tests set its balance before buying and afterwards assert on its balance
 * and `numbers` list. Every load is asynchronous, so each step polls its condition through
 * `waitFor` or `waitUntil` before asserting.
 */
package numero.velnovan.numbers.countries;

import static numero.util.TestHost.startFacebookProvider;
import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.zensavan.common.utils.NumeroPrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.function.BooleanSupplier;

import androidx.recyclerview.widget.RecyclerView;

import app.core3.ArabicTextUtils;
import app.cyvaria.ConfirmBottomDialog2;
import app.galtenia.dialogs.ConfirmBuyWhatsAppDialog;
import app.galtenia.dialogs.PurchaseRemainingDialog;
import app.galtenia.dialogs.UsaAreasBottomSheet;
import app.numbers.area.AreaViewHolder;
import app.numbers.area.GroupedAreaViewHolder;
import app.paymentoptions.PaymentMethod2;
import app.paymentoptions.PaymentOption;
import numbers.list.NumberListAdapter;
import numbers.list.NumberViewHolder;
import numero.bean.DocsRule;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.velnovan.IdentificationGallery;
import numero.velnovan.numbers.SimNumbers;
import numero.velnovan.numbers.areas.SimCountryAreasActivity;
import numero.velnovan.numbers.details.GalteNia;
import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity;
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;
import numero.velnovan.numbers.details.prices.DalreMexForNumber;
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;
import numero.velnovan.numbers.documents.DocumentActivity;
import numero.velnovan.numbers.my_numbers.MyNumbersActivity;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;
import org.linphone.R;
import stubserver.Response;
import stubserver.State;
import stubserver.StubServer;

/** Finding a virtual number: the numbers screen lists the backend's countries; buying one from the wallet to My numbers; documents; auto-renewal. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumbersActivityTest {
    /**
     * A fresh stub backend for each test; tests mutate its `state` to shape what the screens load,
     * and may replace a route with `server.route`.
     */
    private StubServer server;
    /**
     * The signed-in account in the stub state; the stub charges its `balance` and appends bought
     * numbers to `numbers` as maps keyed by backend field names.
     */
    private State.Account account;

    @Before
    public void setUp() throws Exception {
        // The server starts before anything else, because every activity built later fetches from
        // it during `setup()`.
        server = StubServer.start();
        startFacebookProvider(); // the details screen makes its app-events logger
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class); // the categories' icons
        // The account is registered under this login number, which is stored in the preferences
        // below alongside its token and id.
        account = server.state.newAccount("15550100");
        // The preferences get the token, client id and login number before any activity is built
        // in the test.
        NumeroPrefsManager.getInstance().setToken(account.token);
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
        NumeroPrefsManager.getInstance().setLoginNumber("15550100");
    }

    @After
    public void tearDown() {
        // Stopping the server after each test means no routes or state carry over into the next
        // test's `setUp`.
        server.stop();
    }

    /** Opened with no extras, as the top bar and the dialer open it, the screen loads the categories and lists their countries. */
    @Test
    public void theScreenListsTheBackendsCountries() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneNumbersActivity.class);
        PhoneNumbersActivity screen = Robolectric.buildActivity(PhoneNumbersActivity.class, intent).setup().get();
        // `waitUntil` is used directly so the following `assertNotNull` can fail with its own
        // message instead of the generic one from `waitFor`.
        waitUntil(() -> screen.fragment.countryAdapter != null, 100, 10, 100);
        assertNotNull("the country list was never filled", screen.fragment.countryAdapter);
        // The stub's default data offers two countries, so the list's adapter and the country
        // adapter's own list should both hold two.
        assertEquals(2, screen.fragment.countryList.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        for (Object country : screen.fragment.countryAdapter.countries) {
            names.add(((PhoneNumbersCountry) country).name);
        }
        assertEquals(List.of("United States", "Germany"), names);
        // With no extras, the screen picks the category with id "1" on its own.
        assertEquals("1", screen.fragment.selectedCategory.getId());
        // a country of the list opens its areas
        gf0.CountryViewHolder2 row = (gf0.CountryViewHolder2) screen.fragment.countryAdapter.createViewHolder(screen.fragment.countryList, 0);
        screen.fragment.countryAdapter.bindViewHolder(row, 0);
        row.rootLayout.performClick();
        // `getNextStartedActivity` pops the intent the click started; its component names the
        // screen that would open.
        assertEquals(SimCountryAreasActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** A category's countries screen lists the backend's countries of the category: one sold without areas opens its numbers, one with areas its areas. */
    @Test
    public void aCategorysCountriesScreenOpensTheNumbersOrTheAreasOfItsCountries() {
        // A category built by hand stands for the one the numbers screen would pass; only its id
        // and name are set.
        PhoneNumbersCategory category = new PhoneNumbersCategory();
        category.id = "2500";
        category.name = "Mobile numbers";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryCountriesActivity.class)
                .putExtra(CategoryCountriesActivity.ARG_Category, category);
        // The category travels under `ARG_Category`, the key that screen reads.
        CategoryCountriesActivity screen = Robolectric.buildActivity(CategoryCountriesActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.countryList);
        waitFor(() -> list.getAdapter() != null);
        SpecialOffersAdapte countries = (SpecialOffersAdapte) list.getAdapter();
        assertEquals(2, countries.getItemCount());
        // Both rows are built and clicked in turn, row 0 then row 1, each starting its own screen;
        // the view type is asked per position because the two rows may differ.
        for (int position = 0; position < 2; position++) {
            SpecialOffersAdapte.CountryViewHolder row = countries.createViewHolder(list, countries.getItemViewType(position));
            countries.bindViewHolder(row, position);
            row.root.performClick();
        }
        // the screens started, the latest first
        assertEquals(SimCountryAreasActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Building SimNumbers from row 0's intent shows that country's numbers load, two of them
        // in the stub.
        SimNumbers numbers = Robolectric.buildActivity(SimNumbers.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        waitFor(() -> numbers.numbers != null && numbers.numbers.size() == 2);
        TextView first = numbers.numbersList.getAdapter().getView(0, null, numbers.numbersList).findViewById(android.R.id.text1);
        // The first number's text is compared exactly, masked tail included.
        assertEquals("+44205550***", first.getText().toString());
    }

    /** A platform of the platforms list opens the social media numbers for it. */
    @Test
    public void aPlatformOpensItsSocialNumbers() {
        // The platforms screen is built with no intent extras.
        numero.velnovan.numbers.social.PlatformsActivity platforms = Robolectric.buildActivity(numero.velnovan.numbers.social.PlatformsActivity.class).setup().get();
        waitFor(() -> platforms.platformsAdapter != null);
        RecyclerView.ViewHolder row = platforms.platformsAdapter.createViewHolder(platforms.platformsList, 0);
        // A holder of view type 0 is bound to position 1, the second platform; its click should
        // carry that platform's id, "2", to the social numbers screen.
        platforms.platformsAdapter.bindViewHolder(row, 1);
        ((app.platforms.PlatformViewHolder) row).container.performClick();
        Intent social = shadowOf(platforms).getNextStartedActivity();
        assertEquals(GalteNiaForSocialMediaActivity.class.getName(), social.getComponent().getClassName());
        assertEquals("2", social.getStringExtra("social_media_id"));
    }

    /**
     * The numbers screen's mobile numbers tile lists that category's countries, which its search filters; one sold without
     * areas opens its number details, whose number the wallet buys at its price.
     */
    @Test
    public void aMobileNumberBoughtWithTheWalletTakesItsPrice() {
        // A balance of 10 covers the monthly price of 2.99 but not the yearly one, which drives
        // the plan choice asserted below.
        account.balance = 10.0;
        PhoneNumbersActivity screen = Robolectric.buildActivity(PhoneNumbersActivity.class).setup().get();
        waitFor(() -> screen.fragment.specialNumbersList.getAdapter() != null);
        RecyclerView.Adapter tiles = screen.fragment.specialNumbersList.getAdapter();
        // Tile position 1 on the numbers screen is the mobile numbers tile; position 0 is the
        // social media tile, used in a later test.
        RecyclerView.ViewHolder tile = tiles.createViewHolder(screen.fragment.specialNumbersList, tiles.getItemViewType(1));
        tiles.bindViewHolder(tile, 1);
        tile.itemView.findViewById(R.id.root).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CategoryCountriesWithDocuActivity.class.getName(), next.getComponent().getClassName());

        CategoryCountriesWithDocuActivity countries = Robolectric.buildActivity(CategoryCountriesWithDocuActivity.class, next).setup().get();
        waitFor(() -> countries.countryAdapter != null);
        assertEquals(2, countries.countryAdapter.getItemCount());
        // "king" matches one of the two countries, so the filtered list shrinks to one, and
        // clearing the text restores both; each change is awaited because the adapter updates
        // after the text does.
        countries.searchEditText.setText("king");
        waitFor(() -> countries.countryAdapter.getItemCount() == 1);
        countries.searchEditText.setText("");
        waitFor(() -> countries.countryAdapter.getItemCount() == 2);
        // Row 0 is a country sold without areas, so its click starts the number details screen
        // directly.
        RecyclerView.ViewHolder row = countries.countryAdapter.createViewHolder(countries.countryList, countries.countryAdapter.getItemViewType(0));
        countries.countryAdapter.bindViewHolder(row, 0);
        ((gf0.CountryViewHolder) row).rootView.performClick();
        Intent details = shadowOf(countries).getNextStartedActivity();
        assertEquals(GalteNiaForMobileAndTollFreeNumbersActivity.class.getName(), details.getComponent().getClassName());
        GalteNiaForMobileAndTollFreeNumbersActivity number = Robolectric.buildActivity(GalteNiaForMobileAndTollFreeNumbersActivity.class, details).setup().get();
        waitFor(() -> number.pricesAdapter != null);
        // the yearly plan is more than the balance: the monthly one is chosen
        assertEquals(1, number.selectedPrice.type);
        // Buying opens the payment option dialog, whose options adapter fills asynchronously.
        number.buyButton.performClick();
        waitFor(() -> number.payOptionDialog != null && number.payOptionDialog.optionsAdapter != null);
        // The wallet is the first option, and its price is a string parsed for the comparison.
        PaymentOption wallet = (PaymentOption) number.payOptionDialog.optionsAdapter.options.get(0);
        assertEquals(PaymentMethod2.NumeroMoney, wallet.method);
        assertEquals(2.99, Double.parseDouble(wallet.price), 0.001);
        // The listener is invoked directly with the wallet and two nulls, as if the user had
        // picked it in the dialog, skipping the dialog's own views.
        number.payOptionDialog.paymentListener.onPurchase(PaymentMethod2.NumeroMoney, null, null);
        // The purchase is complete once the stub has recorded a number for the account.
        waitFor(() -> !account.numbers.isEmpty());
        // 10.0 minus the monthly price of 2.99 leaves 7.01.
        assertEquals(7.01, account.balance, 0.001);
        // The details screen shows the number with a leading "+"; the backend stores it without
        // one, so the plus is stripped before comparing.
        assertEquals(number.phoneNumber.replace("+", ""), account.numbers.get(0).get("number"));
    }

    /** Numbers sent without a list of local plans, which the app reads as none: the mobile number's details still choose its plan. */
    @Test
    public void aMobileNumberSentWithoutLocalPlansStillChoosesAPlan() {
        account.balance = 10.0;
        // This route replaces the numbers endpoint with a reply carrying only coins, the numbers
        // of the asked `country_id` (an empty list if none), and payment methods; the key for
        // local plans is left out entirely.
        server.route("/api/v2/phone-number/numbers", (request, state) -> Response.ok(stubserver.Json.obj("coins", "0",
                "numbers", state.numbersByArea.getOrDefault(request.param("country_id"), List.of()),
                "payment_methods", stubserver.Json.obj("Stripe", "0", "Startbutton", "0", "numero_money", "1"))));
        PhoneNumbersCategory category = new PhoneNumbersCategory();
        category.id = "2500";
        category.name = "Mobile numbers";
        // The category goes in under the literal key "category", the one this screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryCountriesWithDocuActivity.class).putExtra("category", category);
        CategoryCountriesWithDocuActivity countries = Robolectric.buildActivity(CategoryCountriesWithDocuActivity.class, intent).setup().get();
        waitFor(() -> countries.countryAdapter != null);
        RecyclerView.ViewHolder row = countries.countryAdapter.createViewHolder(countries.countryList, countries.countryAdapter.getItemViewType(0));
        countries.countryAdapter.bindViewHolder(row, 0);
        ((gf0.CountryViewHolder) row).rootView.performClick();
        GalteNiaForMobileAndTollFreeNumbersActivity number = Robolectric.buildActivity(GalteNiaForMobileAndTollFreeNumbersActivity.class,
                shadowOf(countries).getNextStartedActivity()).setup().get();
        waitFor(() -> number.pricesAdapter != null);
        // Despite the missing local plans, the details screen must still end up with a selected
        // price.
        assertNotNull(number.selectedPrice);
    }

    /** A six-month plan with a local plan is named for the checkout as the other local plans are. */
    @Test
    public void aSixMonthLocalPlanIsNamedLikeTheOtherLocalPlans() {
        // Only the type and a non-null `dalreMexForNumber` are set; with type 6 the period key
        // must follow the same "_local" pattern, giving "6_months_local".
        NumberSubscriptionPrice price = new NumberSubscriptionPrice();
        price.type = 6;
        price.dalreMexForNumber = new DalreMexForNumber();
        assertEquals("6_months_local", ArabicTextUtils.getPeriodKey(price));
    }

    /**
     * The numbers screen's social media tile offers the social numbers, whose details screen shows a number on sale; a
     * shorter plan picked while the yearly one can be paid asks first, and the wallet buys the plan kept after the
     * WhatsApp notice and the payment sheet.
     */
    @Test
    public void aSocialNumberIsBoughtWithTheWallet() {
        // A balance of 100 covers the yearly plan, so the screen starts on it and choosing the
        // monthly plan triggers a prompt.
        account.balance = 100.0;
        PhoneNumbersActivity screen = Robolectric.buildActivity(PhoneNumbersActivity.class).setup().get();
        waitFor(() -> screen.fragment.specialNumbersList.getAdapter() != null);
        RecyclerView.Adapter tiles = screen.fragment.specialNumbersList.getAdapter();
        RecyclerView.ViewHolder tile = tiles.createViewHolder(screen.fragment.specialNumbersList, tiles.getItemViewType(0));
        tiles.bindViewHolder(tile, 0);
        tile.itemView.findViewById(R.id.root).performClick();
        // The social tile opens a bottom sheet, and its social button starts the social numbers
        // screen.
        screen.fragment.bottomSheetDialog.findViewById(R.id.bg_whats_alert_social_btn).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GalteNiaForSocialMediaActivity.class.getName(), next.getComponent().getClassName());
        GalteNiaForSocialMediaActivity social = Robolectric.buildActivity(GalteNiaForSocialMediaActivity.class, next).setup().get();
        waitFor(() -> social.number != null && social.planAdapter != null);
        String number = social.phoneNumber.replace("+", "");
        // The number shown must be one the stub offers in some area; `phoneNumber` carries a "+"
        // that the stub's numbers lack.
        assertTrue(server.state.numbersByArea.values().stream().anyMatch(area -> area.stream().anyMatch(offered -> offered.get("number").equals(number))));
        // Type 12 is the yearly plan, chosen by default because the balance covers it.
        assertEquals(12, social.selectedPrice.type);

        // The monthly plan's index is looked up by `type == 1` instead of assuming a fixed
        // position among the prices.
        int monthly = social.planAdapter.prices.indexOf(social.planAdapter.prices.stream().filter(price -> price.type == 1).findFirst().get());
        // The view type is 0 because plan rows share one layout in this adapter; the holder is
        // then bound to the monthly index.
        jf0.SubscriptionViewHolder row = (jf0.SubscriptionViewHolder) social.planAdapter.createViewHolder(social.pricesRecyclerView, 0);
        social.planAdapter.bindViewHolder(row, monthly);
        row.priceButton.performClick();
        // Idling the main looper commits the dialog fragment the click queued, so it can be found
        // by tag.
        shadowOf(Looper.getMainLooper()).idle();
        PurchaseRemainingDialog ask = (PurchaseRemainingDialog) social.getSupportFragmentManager().findFragmentByTag("PurchaseRemainingDialog");
        ask.getView().findViewById(R.id.bnCancelDialog).performClick(); // keeps the monthly plan
        assertEquals(1, social.selectedPrice.type);

        social.buyButton.performClick();
        // The notice is looked up by tag once it appears; a further idle lets its views be created
        // before they are clicked.
        waitFor(() -> social.getSupportFragmentManager().findFragmentByTag("ConfirmBuyWhatsAppNumberDialog") != null);
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmBuyWhatsAppDialog notice = (ConfirmBuyWhatsAppDialog) social.getSupportFragmentManager().findFragmentByTag("ConfirmBuyWhatsAppNumberDialog");
        // The checkbox is ticked before confirming, the order the notice expects.
        notice.acceptCheckbox.performClick();
        notice.confirmButton.performClick();
        waitFor(() -> social.paymentHelper != null && social.paymentHelper.optionsAdapter != null);
        // The payment sheet must charge the kept monthly plan, 4.99, not the yearly one.
        assertEquals(4.99, Double.parseDouble(((PaymentOption) social.paymentHelper.optionsAdapter.options.get(0)).price), 0.001);
        social.paymentHelper.paymentListener.onPurchase(PaymentMethod2.NumeroMoney, null, null);
        waitFor(() -> !account.numbers.isEmpty());
        // 100.0 minus 4.99 leaves 95.01.
        assertEquals(95.01, account.balance, 0.001);
        assertEquals(number, account.numbers.get(0).get("number"));
    }

    /** The USA special offers' details screen, opened as the categories' sheet opens it: its offer row opens the sheet of the offer's areas. */
    @Test
    public void theUsaOfferRowOpensTheSheetOfItsAreas() {
        // Category and country share id "95"; the extras below are the ones the categories' sheet
        // sends for the USA offers.
        PhoneNumbersCategory category = new PhoneNumbersCategory();
        category.id = "95";
        category.name = "USA Offers";
        PhoneNumbersCountry country = new PhoneNumbersCountry();
        country.id = "95";
        country.name = "USA Offers";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalteNia.class).putExtra("country", country)
                .putExtra("category", category).putExtra("isFromUSASpecialOffers", true).putExtra("fromTo", "Numbers").putExtra("fromLayout", "buy");
        GalteNia details = Robolectric.buildActivity(GalteNia.class, intent).setup().get();
        waitFor(() -> details.didNumber != null && details.pricesAdapter != null && details.pricesAdapter.getItemCount() > 0);
        // Two requests are expected to still be pending on this screen once its prices have shown.
        assertEquals(2, details.pendingResults.size());
        jf0.SubscriptionViewHolder row = (jf0.SubscriptionViewHolder) details.pricesAdapter.createViewHolder(details.pricesList, 0);
        details.pricesAdapter.bindViewHolder(row, 0);
        // Clicking the offer row's type container queues the areas sheet; idling the looper adds
        // it so it can be found among the fragments.
        row.countryTypeContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(details.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UsaAreasBottomSheet));
    }

    /** From the numbers screen to My numbers: a country, its first area, its number paid from the balance; My numbers' search finds it. */
    @Test
    public void aNumberBoughtFromTheBalanceReachesMyNumbers() {
        account.balance = 10.0;
        // Country 0's first area opens a details screen showing one number for sale.
        GalteNia details = openDetails(0);
        details.buyButton.performClick();
        waitFor(() -> details.paymentSheet != null && !details.paymentSheet.paymentOptions.isEmpty());
        assertTrue(details.paymentSheet.paymentOptions.contains(PaymentMethod2.NumeroMoney));
        // The number is kept without its "+" so it can be compared with the stub's record and My
        // numbers' rows.
        String number = details.didNumber.replace("+", "");

        details.paymentSheet.paymentListener.onPurchase(PaymentMethod2.NumeroMoney, null, null);
        // The purchase is done once the loading dialog is cleared and an AlertDialog is showing;
        // that dialog's positive button leads to My numbers.
        waitFor(() -> details.loadingDialog == null && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // 10.0 minus this number's price of 4.99 leaves 5.01.
        assertEquals(5.01, account.balance, 0.001);
        assertEquals(number, ((Map<?, ?>) account.numbers.get(0)).get("number"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mine = shadowOf(details).getNextStartedActivity();
        assertEquals(MyNumbersActivity.class.getName(), mine.getComponent().getClassName());

        MyNumbersActivity myNumbers = Robolectric.buildActivity(MyNumbersActivity.class, mine).setup().get();
        waitFor(() -> myNumbers.numberListFragment.numberAdapter != null && myNumbers.numberListFragment.numberAdapter.getItemCount() > 0);
        // The unfiltered row count is kept so that clearing the search can be shown to restore
        // every row.
        int rows = myNumbers.numberListFragment.numberAdapter.getItemCount();
        assertTrue(rowOf(myNumbers, number) >= 0);
        // the account's first number, which the backend marks selected, is the one ticked
        assertTrue(((MyNumber) myNumbers.numberListFragment.numberAdapter.filteredNumbers.get(rowOf(myNumbers, number))).isSelected);
        // its search keeps the numbers that hold what is typed
        myNumbers.numberListFragment.searchField.setText(number.substring(0, 6));
        assertEquals(1, myNumbers.numberListFragment.numberAdapter.getItemCount());
        assertEquals(0, rowOf(myNumbers, number));
        assertEquals(View.VISIBLE, myNumbers.numberListFragment.clearSearchButton.getVisibility());
        // The clear button empties the search and brings back every row counted before.
        myNumbers.numberListFragment.clearSearchButton.performClick();
        assertEquals(rows, myNumbers.numberListFragment.numberAdapter.getItemCount());
    }

    /** With too little balance for every period (and no store product) buying leads to contacting support, and opens no payment. */
    @Test
    public void aBalanceTooSmallIsRefused() {
        // A balance of 1.0 is below every period's price, so the buy button becomes a
        // contact-support button.
        account.balance = 1.0;
        GalteNia details = openDetails(0);
        assertEquals(details.getString(R.string.no_id_contact_support), details.buyButton.getText().toString());
        details.buyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Neither the payment sheet nor a purchase comes about; only ConfirmBottomDialog2 appears.
        assertNull(details.paymentSheet);
        assertTrue(details.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConfirmBottomDialog2));
        assertTrue(account.numbers.isEmpty());
    }

    /** A number sold in the meantime is refused by the check before buying, with the server's word, before any payment. */
    @Test
    public void aNumberSoldMeanwhileIsRefusedBeforePayment() {
        account.balance = 10.0;
        GalteNia details = openDetails(0);
        String number = details.didNumber.replace("+", "");
        // The shown number is removed from every area in the stub, as if another buyer had taken
        // it after the screen loaded.
        server.state.numbersByArea.values().forEach(area -> area.removeIf(offered -> number.equals(offered.get("number"))));
        details.buyButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The dialog shows the server's own message text, compared verbatim.
        assertEquals("This number is no longer available", message.getText().toString());
        // The refusal happens in the pre-purchase check, so no payment sheet is ever created and
        // nothing is recorded.
        assertNull(details.paymentSheet);
        assertTrue(account.numbers.isEmpty());
    }

    /** When the areas can't be loaded, the areas screen says there are none instead of staying blank. */
    @Test
    public void aFailedAreasLoadSaysThereAreNoAreas() {
        // Every areas request now fails with status 500.
        server.route("/api/v2/phone-number/areas", (request, state) -> Response.status(500, "Server error"));
        PhoneNumbersActivity screen = Robolectric.buildActivity(PhoneNumbersActivity.class).setup().get();
        waitFor(() -> screen.fragment.countryAdapter != null);
        // `openCountryAreas` is called directly with the first country and the selected category
        // instead of clicking a row.
        screen.fragment.openCountryAreas((PhoneNumbersCountry) screen.fragment.countryAdapter.countries.get(0), screen.fragment.selectedCategory);
        SimCountryAreasActivity areas = Robolectric.buildActivity(SimCountryAreasActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The placeholder's message turning visible marks the failed load's outcome; its text must
        // be the no-areas string, not an empty screen.
        waitFor(() -> areas.placeholderFragment.messageText.getVisibility() == View.VISIBLE);
        assertEquals(areas.getString(R.string.no_areas_available), areas.placeholderFragment.messageText.getText().toString());
    }

    /** An area of a country that asks for documents opens the documents screen, which shows the country's rules. */
    @Test
    public void aCountryThatNeedsDocumentsLeadsToTheDocumentsScreen() {
        // Country 1 is the one that asks for documents, so its first area starts DocumentActivity
        // instead of a details screen.
        Intent next = openArea(1);
        assertEquals(DocumentActivity.class.getName(), next.getComponent().getClassName());
        DocumentActivity documents = Robolectric.buildActivity(DocumentActivity.class, next).setup().get();
        waitFor(() -> documents.fieldsAdapter != null);
        // That country's stub rules yield a single document field.
        assertEquals(1, documents.fieldsAdapter.getItemCount());
    }

    /** A submit before every document is given marks what is missing and leaves an address the user has not touched as it came. */
    @Test
    public void aSubmitLeavesAnUntouchedAddressAsItCame() {
        DocumentActivity documents = Robolectric.buildActivity(DocumentActivity.class, openArea(1)).setup().get();
        waitFor(() -> documents.questionsAdapter != null);
        // The first rule is the address; its answer before the submit is kept to check that
        // validation leaves it unchanged.
        DocsRule address = documents.questionsAdapter.rules.get(0);
        String given = address.answer.answer;
        // The policy box is ticked, then the form is submitted with documents still missing.
        documents.policyCheckBox.performClick();
        documents.submitButton.performClick();
        // Idling lets the validation post its results before the city field's error is read.
        shadowOf(Looper.getMainLooper()).idle();
        EditText city = documents.questionsList.findViewById(R.id.city);
        assertEquals("Please set City", city.getError().toString());
        assertEquals(given, address.answer.answer);
    }

    /** A document's photo from the gallery: the picked image goes to cropping, the cropped one shows, with confirm. */
    @Test
    public void aGalleryImageIsCroppedAndShown() {
        IdentificationGallery gallery = Robolectric.buildActivity(IdentificationGallery.class).setup().get();
        // On setup the gallery screen starts an image pick for a result; the test answers it with
        // a content URI.
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        // The pick's result leads straight to a crop request carrying the standard crop action and
        // the same URI.
        Intent crop = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.parse("content://media/external/images/1"), crop.getData());
        // A 512 by 256 bitmap stands as the crop's output, returned in the "data" extra.
        Bitmap cropped = Bitmap.createBitmap(512, 256, Bitmap.Config.ARGB_8888);
        shadowOf(gallery).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // The screen holds the cropped bitmap from the result and shows its confirm button.
        assertEquals(cropped, gallery.selectedBitmap);
        assertEquals(View.VISIBLE, gallery.confirmButton.getVisibility());
    }

    /** My numbers' plus, its top bar's button, goes back to the home to pick another number, and My numbers closes. */
    @Test
    public void myNumbersPlusGoesBackToTheHomesNumbers() {
        MyNumbersActivity myNumbers = Robolectric.buildActivity(MyNumbersActivity.class).setup().get();
        // The top bar's `img_btn` starts MainActivity with ACTION set to "OPEN_PHONE_NUMBERS" and
        // finishes My numbers.
        myNumbers.findViewById(R.id.img_btn).performClick();
        Intent home = shadowOf(myNumbers).getNextStartedActivity();
        assertEquals(numero.virtualmobile.MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("OPEN_PHONE_NUMBERS", home.getStringExtra("ACTION"));
        assertTrue(myNumbers.isFinishing());
    }

    /** A bought number's row of My numbers names its area and opens to its details, where unticking auto-renewal turns it off on the server. */
    @Test
    public void aBoughtNumberOpensItsDetailsFromMyNumbers() {
        // The account now owns one number from country 0's first area, which is New York in the
        // stub data.
        buyFirstNumber();

        MyNumbersActivity myNumbers = Robolectric.buildActivity(MyNumbersActivity.class).setup().get();
        waitFor(() -> myNumbers.numberListFragment.numberAdapter != null && myNumbers.numberListFragment.numberAdapter.getItemCount() > 0);
        NumberListAdapter adapter = myNumbers.numberListFragment.numberAdapter;
        int position = rowOf(myNumbers, (String) account.numbers.get(0).get("number"));
        // A bare FrameLayout serves as the parent, because the holder is built and bound by hand
        // rather than laid out in the list.
        NumberViewHolder row = (NumberViewHolder) adapter.createViewHolder(new FrameLayout(myNumbers), adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        // The row names its country and area together as "country - area".
        assertEquals("United States - New York", row.numberTypeText.getText().toString());
        assertEquals(View.VISIBLE, row.toggleCard.getVisibility());
        // The toggle expands the row, making its body and the auto-renew checkbox reachable.
        row.toggleCard.performClick(); // the row opens to its details
        assertEquals(View.VISIBLE, row.body.getVisibility());
        // A fresh purchase starts with auto-renewal on; unticking it must reach the stub, which
        // stores "0" in the number's `auto_renew_enabled`.
        assertTrue(row.autoRenewCheckBox.isChecked());
        row.autoRenewCheckBox.performClick();
        waitFor(() -> "0".equals(((Map<?, ?>) account.numbers.get(0)).get("auto_renew_enabled")));
    }

    /** A number that My numbers' search brings to the first row is shown with its "+", as in any other row. */
    @Test
    public void aNumberSearchedToTheFirstRowKeepsItsPlus() {
        buyFirstNumber();
        // The stub stores the number without a "+", the same form the search text is cut from.
        String number = (String) account.numbers.get(0).get("number");

        MyNumbersActivity myNumbers = Robolectric.buildActivity(MyNumbersActivity.class).setup().get();
        waitFor(() -> myNumbers.numberListFragment.numberAdapter != null && myNumbers.numberListFragment.numberAdapter.getItemCount() > 0);
        // Searching by its first six digits moves the number to row 0, the row whose formatting
        // this test checks.
        myNumbers.numberListFragment.searchField.setText(number.substring(0, 6));
        assertEquals(0, rowOf(myNumbers, number));
        NumberListAdapter adapter = myNumbers.numberListFragment.numberAdapter;
        NumberViewHolder row = (NumberViewHolder) adapter.createViewHolder(new FrameLayout(myNumbers), adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals("+" + number, row.numberText.getText().toString());
    }

    /**
     * An expired number, not among the active ones but in My numbers' expired tab, named by its area, is bought again from
     * its details with the periods it renews for: paid from the balance, it is no longer expired.
     */
    @Test
    public void anExpiredNumberIsBoughtAgain() {
        buyFirstNumber();
        // Marking the stub's record expired with an expiration of 0 makes the number count as
        // expired when My numbers loads.
        account.numbers.get(0).put("expired", "1");
        account.numbers.get(0).put("subscription_expiration", "0");

        MyNumbersActivity myNumbers = Robolectric.buildActivity(MyNumbersActivity.class).setup().get();
        waitFor(() -> myNumbers.numberListFragment.numberAdapter != null && myNumbers.numberListFragment.numberAdapter.getItemCount() > 0);
        // An expired number must be absent from the active list, so `rowOf` finds no row.
        assertEquals(-1, rowOf(myNumbers, (String) account.numbers.get(0).get("number")));
        // The second tab swaps in the expired numbers fragment; idling commits that swap before
        // the fragment is looked up in the container.
        myNumbers.tabsBar.secondTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        app.esim.ExpiredEsimFragment expired = (app.esim.ExpiredEsimFragment) myNumbers.getSupportFragmentManager().findFragmentById(myNumbers.container.getId());
        waitFor(() -> expired.adapter != null && expired.adapter.getCount() == 1);
        View row = expired.adapter.getView(0, null, expired.listView);
        assertEquals("United States - New York", ((TextView) row.findViewById(R.id.country)).getText().toString());
        // The country line already names the area, so the separate area view is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.area).getVisibility());
        row.findViewById(R.id.re_buy_btn).performClick();
        // `peekNextStartedActivity` is polled because the re-buy starts its screen asynchronously;
        // the intent is popped only once it exists.
        waitFor(() -> shadowOf(myNumbers).peekNextStartedActivity() != null);
        GalteNia again = Robolectric.buildActivity(GalteNia.class, shadowOf(myNumbers).getNextStartedActivity()).setup().get();
        // A re-buy offers one period, the one the number renews for, and its details show the same
        // number.
        waitFor(() -> again.pricesAdapter != null && again.pricesAdapter.getItemCount() == 1);
        assertEquals(account.numbers.get(0).get("number"), again.didNumber.replace("+", ""));

        again.buyButton.performClick();
        waitFor(() -> again.paymentSheet != null && !again.paymentSheet.paymentOptions.isEmpty());
        again.paymentSheet.paymentListener.onPurchase(PaymentMethod2.NumeroMoney, null, null);
        waitFor(() -> "0".equals(account.numbers.get(0).get("expired")));
        // 10.0 minus 4.99 for the first purchase leaves 5.01, and 5.01 minus 4.99 for the renewal
        // leaves 0.02.
        assertEquals(0.02, account.balance, 0.001);
        // The stub's new expiration is in milliseconds, so it is compared with the current time to
        // show it lies ahead.
        assertTrue(Long.parseLong((String) account.numbers.get(0).get("subscription_expiration")) > System.currentTimeMillis());
    }

    /** The numbers screen's country at this index, opened as its row opens it; the intent of the screen its first area opens. */
    private Intent openArea(int country) {
        // The numbers screen is built without extras, so its default category's countries are
        // listed.
        PhoneNumbersActivity screen = Robolectric.buildActivity(PhoneNumbersActivity.class).setup().get();
        waitFor(() -> screen.fragment.countryAdapter != null);
        // The country at the given index is opened through the same call its row's click uses.
        screen.fragment.openCountryAreas((PhoneNumbersCountry) screen.fragment.countryAdapter.countries.get(country), screen.fragment.selectedCategory);
        SimCountryAreasActivity areas = Robolectric.buildActivity(SimCountryAreasActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // Areas load into one of two adapters, the flat `countryAdapter` or the grouped
        // `areaAdapter`, so either one being set means the load is done.
        waitFor(() -> areas.countryAdapter != null || areas.areaAdapter != null);
        // Areas that need documents come grouped, under their group's header.
        RecyclerView.Adapter list = areas.countryList.getAdapter();
        // In the grouped adapter position 0 is the group header, so the first area sits at 1; in
        // the flat one it sits at 0.
        int position = list == areas.areaAdapter ? 1 : 0;
        RecyclerView.ViewHolder row = list.createViewHolder(areas.countryList, list.getItemViewType(position));
        list.bindViewHolder(row, position);
        (row instanceof AreaViewHolder ? ((AreaViewHolder) row).root : ((GroupedAreaViewHolder) row).root).performClick();
        return shadowOf(areas).getNextStartedActivity();
    }

    /**
     * Opens the given country's first area and builds the number details screen from the intent,
     * returning it once a number is shown and the buy button is visible.
     */
    private GalteNia openDetails(int country) {
        GalteNia details = Robolectric.buildActivity(GalteNia.class, openArea(country)).setup().get();
        waitFor(() -> details.didNumber != null && details.buyButton.getVisibility() == View.VISIBLE);
        return details;
    }

    /** A number of the numbers screen's first country, bought from a balance of 10 on its details screen. */
    private void buyFirstNumber() {
        // Balance 10 covers the 4.99 price, leaving 5.01, which the renewal test goes on to spend.
        account.balance = 10.0;
        GalteNia details = openDetails(0);
        details.buyButton.performClick();
        // Buying waits for the payment sheet's options before picking the wallet directly through
        // its listener.
        waitFor(() -> details.paymentSheet != null && !details.paymentSheet.paymentOptions.isEmpty());
        details.paymentSheet.paymentListener.onPurchase(PaymentMethod2.NumeroMoney, null, null);
        // The stub's account holding a number marks the purchase done; callers then read
        // `account.numbers.get(0)`.
        waitFor(() -> !account.numbers.isEmpty());
    }

    /** The row of My numbers that shows this number, or -1. */
    private static int rowOf(MyNumbersActivity myNumbers, String number) {
        // Only the adapter's filtered rows are searched, so a number hidden by the search field or
        // absent from the active list gives -1.
        ArrayList<?> rows = myNumbers.numberListFragment.numberAdapter.filteredNumbers;
        for (int i = 0; i < rows.size(); i++) {
            // Rows are matched by exact string equality with `MyNumber.number`, which holds the
            // number without a "+".
            if (number.equals(((MyNumber) rows.get(i)).number)) return i;
        }
        return -1;
    }

    /**
     * Polls `done` through `waitUntil` with the same three arguments each time, failing the test
     * with "waited in vain" if it never turns true.
     */
    private static void waitFor(BooleanSupplier done) {
        assertTrue("waited in vain", waitUntil(done, 100, 10, 100));
    }
}
