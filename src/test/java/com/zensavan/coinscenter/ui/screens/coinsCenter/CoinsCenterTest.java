package com.zensavan.coinscenter.ui.screens.coinsCenter;

import static numero.coins.landing.CoinsMainActivityTest.post;
import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.provider.FirebaseInitProvider;
import com.zensavan.coinscenter.CoinsCenterActivityNew;
import com.zensavan.coinscenter.data.local.PrefsManager;
import com.zensavan.coinscenter.ui.screens.games.GameViewModel;
import com.zensavan.common.utils.NumeroPrefsManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowTrace;

import stubserver.CoinsEndpoints;
import stubserver.Json;
import stubserver.Response;
import stubserver.State;
import stubserver.StubServer;

/**
 * The coins centre (Compose): its ads and survey wall (no ad fills, no survey: a dialog, no reward), the invite screen
 * and the search of accepted invitations, the scratch game, the profile form, the surprise box and an active offer's details, against the stub backend; screens read and tapped through
 * their semantics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoinsCenterTest {
    private StubServer server;
    private State.Account account;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        account = server.state.newAccount("+15550100");
        NumeroPrefsManager.getInstance().setToken(account.token);
        NumeroPrefsManager.getInstance().setClientID(String.valueOf(account.id));
        // as the launcher leaves them: the reCAPTCHA path, and the default FirebaseApp the manifest's provider starts
        NumeroPrefsManager.getInstance().setBoolean("isGooglePlayServicesAvailable", true);
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "org.linphone.firebaseinitprovider");
    }

    @After
    public void tearDown() {
        // a shown centre asks for frames as long as it lives: close it and let its last frames run
        if (shown != null) shown.pause().stop().destroy();
        frames(1000);
        server.stop();
    }

    private CoinsCenterActivityNew activity;

    private CoinsCenterViewModel open() {
        // Created only: once shown, the coins screens' popups poll their place on every frame, so the main looper is never idle.
        activity = Robolectric.buildActivity(CoinsCenterActivityNew.class).create().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return new ViewModelProvider(activity).get(CoinsCenterViewModel.class);
    }

    @Test
    public void noFillShowsTheNoVideosDialogAndNoReward() {
        CoinsCenterViewModel viewModel = open();

        // What the countdown dialog does when it ends.
        viewModel.showRewardedVideo(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(viewModel.getShowNoVideosDialog());
        assertNull(activity.getVideoReward().getValue());
    }

    @Test
    public void noSurveyShowsTheNoSurveyDialog() {
        CoinsCenterViewModel viewModel = open();

        viewModel.showPollFishSurvey(activity, "survey");
        assertTrue(viewModel.getShowPollFishProgressDialog().getValue());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(viewModel.getShowPollFishProgressDialog().getValue());
        assertTrue(viewModel.getShowNoServayDialog());
    }

    @Test
    public void inviteFriendsOpensWithItsDialogAndSharesItsLink() {
        show("InviteFriends");
        assertTrue(until(() -> find("Invite a friend") != null));
        assertNotNull(find("Share by link"));
        assertFalse(shown.get().isFinishing());

        click("Close");
        click("Share by link");
        Intent share = shadowOf(shown.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "https://www.app.example/link/?link=https%3A%2F%2Fwww.app.example%2Finvite%3Ftype%3DPromo%26code%3Dpromo-" + account.id));
    }

    @Test
    public void theInvitationsSearchListsTheFriendsItNames() {
        CoinsEndpoints.invitations(account).add(Json.obj("friend_name", "Ines Duarte", "phone_number", "+15550111", "coins_amount", 20, "status", 1));
        CoinsEndpoints.invitations(account).add(Json.obj("friend_name", "Omar Haddad", "phone_number", "+15550122", "coins_amount", 20, "status", 1));
        show("InviteFriends");
        click("Close");
        click("View all invitations");
        assertTrue(until(() -> find("Omar Haddad") != null));

        type("Search", "Ines");
        assertTrue(until(() -> find("Omar Haddad") == null));
        assertNotNull(find("Ines Duarte"));
        type("Search", "Zed");
        assertTrue(until(() -> find("No accepted invitations") != null));
    }

    @Test
    public void aScratchedWinRaisesTheCoinsShown() throws Exception {
        show("ScratchToWin");
        assertTrue(until(() -> find("2 coins") != null));
        // the finger scratches the first card until its cover is gone, which the next drawn frame finds
        scratch(find("Base image"));
        draw();
        assertTrue(until(() -> find("Congratulations! You earned 2 coins") != null));
        assertEquals(2, (int) coinsShown());
        assertTrue(post(server, account.token, "/api/v2/coins-center/wallet/balance", "").contains("\"coins_balance\":2"));
    }

    @Test
    public void aCompletedProfileReachesTheServerWithItsGift() throws Exception {
        show("Registering");
        assertTrue(until(() -> find("E-mail") != null));
        type("Name", "Ada Lovelace");
        type("E-mail", "ada@example.org");
        click("Gender");
        click("Male");
        click("yyyy-mm-dd");
        click("Save");
        click("Registering");
        assertTrue(until(() -> coinsShown() == 50));
        String profile = post(server, account.token, "/api/v2/coins-center/client-profile/get", "");
        assertTrue(profile, profile.contains("\"name\":\"Ada Lovelace\"") && profile.contains("\"email_address\":\"ada@example.org\"")
                && profile.contains("\"is_profile_completed\":1"));
    }

    @Test
    public void theSurpriseBoxIsClaimedFromItsDialog() throws Exception {
        // 100 coins collected today: check-in 5, three spins of 10, a share 10, the profile's gift 50, a channel video 5
        post(server, account.token, "/api/v2/coins-center/daily-checkin/attempt", "");
        for (int i = 0; i < 3; i++) post(server, account.token, "/api/v2/coins-center/spin-wheel/attempt", "gift_type=coins&gift_amount=10");
        post(server, account.token, "/api/v2/coins-center/fb-share/attempt", "");
        post(server, account.token, "/Backend/Services/influencer_action", "action=Watch_video");
        post(server, account.token, "/api/v2/coins-center/client-profile/complete", "name=Ada&email_address=ada%40example.org");

        // a first visit stores the box; each daily prompt it raises is put off
        show(null);
        for (int i = 0; i < 20 && until(() -> find("Later") != null, 30); i++) click("Later");
        assertNotNull(find("Share on Facebook")); // the actions in words, not their keys
        shown.pause().stop().destroy();
        frames(1000);

        // the next visit finds the box full and, after telling of it, offers to open it
        show(null);
        for (int i = 0; i < 3 && until(() -> find("Open surprise box") == null && find("Later") != null, 30); i++) click("Later");
        click("Open surprise box");
        assertTrue(until(() -> find("20 coins in the box") != null));
        assertEquals(120, (int) coinsShown());
        assertTrue(post(server, account.token, "/api/v2/coins-center/wallet/balance", "").contains("\"coins_balance\":120"));
    }

    @Test
    public void anOfferShortOfItsTargetOffersTheGameNotTheGift() throws Exception {
        post(server, account.token, "/api/v2/coins-center/offers/claim-subscription", "offer_id=1"); // no coins collected yet
        show("Offers");
        click("Active offer");
        click("Details");
        assertTrue(until(() -> find("Play game") != null));
        assertNull(find("Claim gift"));
    }

    @Test
    public void anActiveOfferWithoutACoinsTargetIsStillListed() {
        // the server sends an active subscription that names no coins target
        server.route("/api/v2/coins-center/offers/active-subscriptions", (request, state) -> Response.ok(Json.obj("subscriptions",
                List.of(Json.obj("id", 1, "title", "Weekend sprint", "icon", "", "hint", "",
                        "expiration_time", java.time.LocalDate.now().plusDays(3).toString(), "total_collected_coins", 0,
                        "collected_coins", List.of())))));
        show("Offers");
        click("Active offer");
        assertTrue(until(() -> find("Weekend sprint") != null));
    }

    @Test
    public void aMembershipGiftWithoutDayGiftsStillShowsTheProfile() {
        // the server sends a gift entry whose day-gift list is there but empty
        Map<String, Object> silver = Json.obj("name", "silver", "title", "Silver", "coins_target", 200, "icon", "",
                "icon_bg_color", "#C0C0C0", "days_count", 7);
        server.route("/api/v2/coins-center/get-membership", (request, state) -> Response.ok(Json.obj(
                "current_membership", Json.obj("membership", silver, "gifts", List.of(Json.obj("days_count", 7, "day_gifts", List.of()))),
                "profile_info", Json.obj("phone_number", account.mobile, "phone_country_code", "", "name", "Ada", "avatar_image", "",
                        "collected_coins", 200),
                "policy_links", Json.obj("privacy_policy", "/privacy", "tems_conditions", "/terms/coins"),
                "available_membership", List.of(silver))));
        show("Profile");
        assertTrue(until(() -> find("Keep your silver medal") != null));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFinishedVideoReloadsTheWheel() throws Exception {
        java.util.concurrent.atomic.AtomicInteger loads = new java.util.concurrent.atomic.AtomicInteger();
        server.route("/api/v2/coins-center/spin-wheel/get", (request, state) -> {
            loads.incrementAndGet();
            return Response.ok(Json.obj("total_coins", "0", "today_attempts", 3, "all_extra_spins", 0, "used_extra_spins", 0,
                    "max_attempts", 5, "free_attempts", 3));
        });
        show("SpinWheel");
        assertTrue(until(() -> loads.get() == 1));
        // what the rewarded video's end hands the centre
        Field reward = CoinsCenterActivityNew.class.getDeclaredField("_videoReward");
        reward.setAccessible(true);
        ((kotlinx.coroutines.flow.MutableStateFlow<Object>) reward.get(shown.get())).setValue(new kotlin.Pair<>(1.0, "IncreaseSpins"));
        // the reload waits 1.5 s of the clock that coroutine delays keep, which idle frames do not move
        assertTrue(until(() -> loads.get() == 2, 400));
        assertNull(shown.get().getVideoReward().getValue());
    }

    @Test
    public void aFailedGamesRequestLeavesTheLoadingState() {
        // the games host is outside this machine, so its request fails here
        GameViewModel games = new GameViewModel();
        assertTrue(until(() -> games.getUiState().getValue().getState() == com.zensavan.coinscenter.ui.state.State.ERROR));
    }

    @Test
    public void welcomeBacksWatchVideosStartsTheVideos() throws Exception {
        // the usual home, with a welcome-back gift
        String home = post(server, account.token, "/api/v2/coins-center/home-preferences", "")
                .replace("\"total_coins\":", "\"welcome_back_gift\":{\"has_gift\":1,\"coins_amount\":10},\"total_coins\":");
        server.route("/api/v2/coins-center/home-preferences", (request, state) -> new Response(200, home));
        show(null);
        // the daily prompts queued before it are put off
        for (int i = 0; i < 10 && until(() -> find("Welcome back") == null && find("Later") != null, 30); i++) click("Later");
        click("Watch videos");
        // the countdown runs, then the video is asked for: none fills here
        assertTrue(until(() -> find("No video") != null, 400));
    }

    // --- the shown centre, read and tapped as a user would ---

    private ActivityController<CoinsCenterActivityNew> shown;

    /** Opens the centre, at a destination as its notifications do, with frames coming as time passes. */
    private void show(String destination) {
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinsCenterActivityNew.class);
        if (destination != null) intent.putExtra("navigation_destination", destination);
        shown = Robolectric.buildActivity(CoinsCenterActivityNew.class, intent).setup();
        frames(1000);
    }

    private static void frames(long millis) {
        until(() -> false, (int) (millis / 100));
    }

    private static boolean until(BooleanSupplier done) {
        return until(done, 100);
    }

    /** Frames, background requests and main-looper work, each round laid out as a drawn frame would be. */
    private static boolean until(BooleanSupplier done, int rounds) {
        return waitUntil(() -> {
            ShadowTrace.getPreviousSections().clear(); // Compose traces every frame, and Robolectric keeps each section
            for (RootForTest root : roots()) root.measureAndLayoutForTest();
            return done.getAsBoolean();
        }, rounds, 10, 100);
    }

    private int coinsShown() {
        return PrefsManager.INSTANCE.getUserCoins(new ViewModelProvider(shown.get()).get(CoinsCenterViewModel.class).getLocalData());
    }

    @SuppressWarnings("unchecked")
    private static List<RootForTest> roots() {
        List<RootForTest> out = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View window : (List<View>) views.get(global.getMethod("getInstance").invoke(null))) collect(window, out);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return out;
    }

    private static void collect(View view, List<RootForTest> out) {
        if (view instanceof RootForTest && view.isAttachedToWindow()) out.add((RootForTest) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** The node showing this text, newest window first. */
    private static SemanticsNode find(String text) {
        List<RootForTest> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            SemanticsNode found = find(roots.get(i).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
            if (found != null) return found;
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null) for (AnnotatedString s : texts) if (s.getText().equals(text)) return node;
        List<String> descriptions = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
        if (descriptions != null && descriptions.contains(text)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the control that shows this text. */
    @SuppressWarnings("unchecked")
    private static void click(String text) {
        assertTrue(text, until(() -> find(text) != null));
        SemanticsNode node = find(text);
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        ((Function0<Boolean>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        frames(1000);
    }

    /** Types into the field labelled so, as the keyboard would. */
    @SuppressWarnings("unchecked")
    private static void type(String label, String text) {
        SemanticsNode node = find(label);
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) node = node.getParent();
        ((Function1<AnnotatedString, Boolean>) node.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction())
                .invoke(new AnnotatedString(text, new ArrayList<>(), new ArrayList<>()));
        frames(500);
    }

    /** Finger strokes across the card the node fills. */
    private static void scratch(SemanticsNode node) {
        View view = (View) node.getRoot();
        Rect card = node.getBoundsInRoot();
        for (int stroke = 0; stroke < 12; stroke++) {
            float y = card.getTop() + card.getHeight() * (stroke + 0.5f) / 12;
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, card.getLeft() + 2, y, 0));
            for (int step = 1; step <= 10; step++) {
                frames(100);
                view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                        card.getLeft() + 2 + (card.getWidth() - 4) * step / 10, y, 0));
            }
            view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, card.getRight() - 2, y, 0));
        }
    }

    /** Draws the screen once, as the display would. */
    private void draw() {
        View screen = shown.get().getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        frames(500);
    }
}
