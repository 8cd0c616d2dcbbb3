package numero.virtualmobile;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.offers4.OfferDialogFragment;

import numero.presenter.AppCategory;
import numero.presenter.AppViewHolder;
import numero.presenter.AppsAdapter;
import numero.presenter.Presenter;
import numero.virtualmobile.pages.App;
import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;
import com.zensavan.common.utils.NumeroPrefsManager;

import numero.velnovan.numbers.countries.PhoneNumbersActivity;
import numero.velnovan.refer.ReferralAndEarnActivity;
import numero.velnovan.recharge.RechargeActivity;
import numero.velnovan.voicemail.VoiceMail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.LinphoneLauncherActivity;
import org.linphone.LinphoneService;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.State;
import stubserver.StubServer;

/** On the signed-in home, the wallet chip opens the top-up, the bottom menu's voicemail item voicemail, the refer banner the referral screen, which shares and copies its link. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    private ServiceController<LinphoneService> sip;

    @After
    public void tearDown() {
        if (sip != null) sip.destroy();
        server.stop();
    }

    @Test
    public void walletChipVoicemailItemAndNumbersTileOpenTheirScreens() throws Exception {
        MainActivity home = openHome();

        home.numeroMoneyLayout.performClick();
        Intent topUp = shadowOf(home).getNextStartedActivity();
        assertNotNull("wallet chip opened nothing", topUp);
        assertEquals(RechargeActivity.class.getName(), topUp.getComponent().getClassName());

        home.bottomMenuFragment.voiceMailLayout.performClick();
        Intent voiceMail = shadowOf(home).getNextStartedActivity();
        assertNotNull("voicemail item opened nothing", voiceMail);
        assertEquals(VoiceMail.class.getName(), voiceMail.getComponent().getClassName());

        // the numbers tile of the home grid
        RecyclerView grid = findGrid(home.getWindow().getDecorView());
        assertNotNull("no tile grid on the home", grid);
        AppsAdapter tiles = (AppsAdapter) grid.getAdapter();
        int numbers = -1;
        for (int i = 0; i < tiles.getItemCount(); i++) {
            if (((App) tiles.apps.get(i)).target == AppCategory.buy_numbers) numbers = i;
        }
        AppViewHolder holder = (AppViewHolder) tiles.createViewHolder(grid, tiles.getItemViewType(numbers));
        tiles.bindViewHolder(holder, numbers);
        holder.actionLayout.performClick();
        Intent numbersScreen = shadowOf(home).getNextStartedActivity();
        assertNotNull("numbers tile opened nothing", numbersScreen);
        assertEquals(PhoneNumbersActivity.class.getName(), numbersScreen.getComponent().getClassName());

        // the first page's refer banner: the referral screen's link (Dynamic Links' long link) is shared and copied
        home.getWindow().getDecorView().findViewById(org.linphone.R.id.bannar_refer).performClick();
        Intent refer = shadowOf(home).getNextStartedActivity();
        assertEquals(ReferralAndEarnActivity.class.getName(), refer.getComponent().getClassName());
        ReferralAndEarnActivity referral = Robolectric.buildActivity(ReferralAndEarnActivity.class, refer).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(referral.isFinishing());
        String link = "https://vireo.page.link/?link=https%3A%2F%2Fwww.vireo.example%2Fdownload-vireo-mob-app%2F%3Finvitation_code%3Dref-"
                + NumeroPrefsManager.getInstance().getClientID() + "&apn=com.example.vireo&amv=1";
        referral.findViewById(org.linphone.R.id.shar_btn).performClick();
        Intent share = shadowOf(referral).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(link));
        referral.findViewById(org.linphone.R.id.copy_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) referral.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(link));
    }

    /** A minimum version of three parts above the installed one ("1.0") forces the update, which closes the home. */
    @Test
    public void aMinimumVersionAboveTheInstalledOneForcesTheUpdate() throws Exception {
        server.state.androidMinVersion = "1.0.1";
        MainActivity home = openHome();
        waitUntil(home::isFinishing, 100, 10, 100);
        assertTrue("the forced update never closed the home", home.isFinishing());
    }

    /** A copy tapped before the short link has come copies nothing, and says so by no "copied" toast. */
    @Test
    public void aCopyBeforeTheLinkHasComeShowsNoCopiedToast() {
        State.Account account = server.state.newAccount("15550100");
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
        NumeroPrefsManager.getInstance().setToken(account.token);
        ReferralAndEarnActivity referral = Robolectric.buildActivity(ReferralAndEarnActivity.class).setup().get();
        referral.referralUri = null; // as before the short link's success listener has run
        referral.findViewById(org.linphone.R.id.copy_code).performClick();
        assertNull(ShadowToast.getLatestToast());
    }

    /** The signed-in start from the launcher, resting on the home. */
    private MainActivity openHome() throws Exception {
        State.Account account = server.state.newAccount("15550100");
        NumeroPrefsManager prefs = NumeroPrefsManager.getInstance();
        prefs.setIsFirstLauncher("1");
        prefs.setClientID(String.valueOf(account.id));
        prefs.setToken(account.token);

        // the default FirebaseApp, as the manifest's provider starts it with the process
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "org.linphone.firebaseinitprovider");
        Robolectric.setupContentProvider(PicassoProvider.class); // the house ad's image
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LinphoneLauncherActivity launcher = Robolectric.buildActivity(LinphoneLauncherActivity.class, main).setup().get();
        // the SIP service the launcher waits for, as the system creates it
        sip = Robolectric.buildService(LinphoneService.class).create();
        Intent[] next = {null};
        waitUntil(() -> (next[0] = shadowOf(launcher).getNextStartedActivity()) != null, 100, 10, 100);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // the home at rest: its balance answered, then the in-app offer it asks for (an answer left in flight
        // would reach the next test and mark its offer as shown)
        waitUntil(() -> prefs.getIamOffers() != null, 300, 10, 100);
        while (shadowOf(home).getNextStartedActivity() != null) { /* drop anything started on load */ }
        return home;
    }

    @Test
    public void theOffersPopupCountsDownAndTheSecondPagesHouseAdOpensItsLink() throws Exception {
        // an offer not shown before on this install
        NumeroPrefsManager.getInstance().setCustomOfferShownBefore(false);
        NumeroPrefsManager.getInstance().setCustomOfferDialogDontShow(false);
        MainActivity home = openHome();

        // the in-app offer's popup: its countdown ticks down the time left
        OfferDialogFragment[] shown = {null};
        waitUntil(() -> (shown[0] = (OfferDialogFragment) home.getSupportFragmentManager().findFragmentByTag("aimOffersDialog")) != null, 300, 10, 100);
        OfferDialogFragment offer = shown[0];
        assertNotNull("no offer popup on the home", offer);
        String minutes = offer.banner.minutesText.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertNotEquals(minutes, offer.banner.minutesText.getText().toString());
        offer.dismiss();

        // the second page shows the backend's house ad instead of the refer banner; a tap opens its link
        home.appsViewPager.setCurrentItem(1);
        Presenter[] page = {null};
        waitUntil(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof Presenter && ((Presenter) f).pageIndex == 1 && ((Presenter) f).imageView.isShown()) page[0] = (Presenter) f;
            }
            return page[0] != null;
        }, 300, 10, 100);
        assertNotNull("no house ad on the second page", page[0]);
        assertEquals(View.GONE, page[0].referBanner.getVisibility());
        page[0].imageView.performClick();
        Intent ad = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals("https://offers.example/numbers-20", ad.getDataString());
    }

    private static RecyclerView findGrid(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof AppsAdapter) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
