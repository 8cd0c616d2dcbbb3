package stubserver;

import static stubserver.Json.obj;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Paths of the part "coins": the coins centre's wallet, daily check-in, spin wheel, scratch game,
 * surprise box, profile, invitations and coin notifications, kept for each account.
 */
public final class CoinsEndpoints implements StubServer.Endpoints {
    static final String BASE = "/api/v2/coins-center/";
    /** Coins of the 1st..7th day of a check-in week. */
    static final int[] CHECK_IN_GIFTS = {5, 10, 15, 20, 25, 30, 50};
    static final int FREE_SPINS = 3;
    static final int MAX_SPINS = 5;
    static final int FREE_SCRATCHES = 3;
    static final int SURPRISE_BOX_TARGET = 100;
    static final int FB_SHARE_REWARD = 10;
    static final int PROFILE_GIFT = 50;
    static final List<String> SPIN_COINS = Arrays.asList("1", "2", "3", "4", "5", "10");
    static final List<String> SPIN_BALANCE = Arrays.asList("0.01", "0.5");
    static final int NUMBER_COINS = 500;
    static final int NUMBER_COINS_OLD = 1000;
    /** Ding operators by dial code: the country, then the operator of numbers whose next digit is even, and of odd. */
    static final Map<String, String[]> DING_OPERATORS = Map.of("1", new String[]{"US", "Verizon", "T-Mobile"},
            "44", new String[]{"GB", "Vodafone", "EE"}, "33", new String[]{"FR", "Orange", "SFR"},
            "20", new String[]{"EG", "Vodafone", "Orange"}, "971", new String[]{"AE", "Etisalat", "du"});
    /** Each Ding service: its key, kind, price in coins and what the number receives. */
    static final Object[][] DING_SERVICES = {{"top_up", "TopUp", 30, "1.00 USD"}, {"data", "Data", 20, "500 MB"},
            {"pin", "PIN", 40, "2.00 USD"}, {"bundle", "Bundle", 50, "1 GB + 30 min"}};
    /** Memberships, each reached by the coins collected: name, title, coins target, colour, days it lasts. */
    static final Object[][] MEMBERSHIPS = {{"silver", "Silver", 200, "#C0C0C0", 7}, {"gold", "Gold", 500, "#FFD700", 14},
            {"platinum", "Platinum", 1000, "#E5E4E2", 30}};
    /** Offers: id, title, days it runs, gift type and value, and its conditions (action, the title its coins are earned
     * under, coins target, times target). */
    static final Object[][] OFFERS = {
            {1, "Daily player", 7, "coins", "50", new Object[][]{{"daily_checkin", "Daily check-in", 15, 3}, {"spin_wheel", "Spin wheel", 10, 2}}},
            {2, "Lucky scratcher", 3, "call_credit", "0.5", new Object[][]{{"scratch_game", "Scratch to win", 6, 2}}}};

    /** An offer taken: the coins and times earned under each of its conditions since. */
    static final class Subscription {
        final int id;
        final Object[] offer;
        final LocalDate ends;
        final int[] coins, times;
        boolean claimed;

        Subscription(int id, Object[] offer) {
            this.id = id;
            this.offer = offer;
            ends = today().plusDays((Integer) offer[2]);
            coins = new int[((Object[][]) offer[5]).length];
            times = new int[coins.length];
        }

        boolean active() {
            return !claimed && !today().isAfter(ends);
        }
    }

    /** The coins side of one account. */
    static final class Wallet {
        int coins;
        int collected;
        int boxCollected;
        LocalDate boxClaimed;
        LocalDate fbShared;
        LocalDate weekStart;
        final List<LocalDate> checkIns = new ArrayList<>();
        LocalDate spinDay;
        int spinsToday;
        LocalDate scratchDay;
        int scratchesToday;
        final Map<String, Object> profile = obj("name", null, "email_address", null, "avatar_id", null,
                "gender", null, "birth_date", null);
        final List<Map<String, Object>> notifications = new ArrayList<>();
        final List<Map<String, Object>> invitations = new ArrayList<>();
        int nextNotification = 1;
        final List<Subscription> subscriptions = new ArrayList<>();
        final java.util.Set<String> influencerActions = new java.util.HashSet<>();
    }

    private static final Map<State.Account, Wallet> wallets = new WeakHashMap<>();

    static LocalDate today() {
        return LocalDate.now();
    }

    static synchronized Wallet wallet(State.Account account) {
        return wallets.computeIfAbsent(account, a -> new Wallet());
    }

    /** The friends who accepted the account's invitations, in the fields of the app's list. */
    public static List<Map<String, Object>> invitations(State.Account account) {
        return wallet(account).invitations;
    }

    @Override
    public void register(StubServer server) {
        route(server, "wallet/balance", (r, w) -> Response.ok(balance(w)));
        route(server, "home-preferences", (r, w) -> Response.ok(homePreferences(r.account, w)));
        route(server, "daily-checkin/get", (r, w) -> Response.ok(checkInData(w)));
        route(server, "daily-checkin/attempt", (r, w) -> checkIn(w));
        route(server, "spin-wheel/get", (r, w) -> Response.ok(spinData(w, null)));
        route(server, "spin-wheel/attempt", (r, w) -> spin(r.account, w, r.param("gift_type"), r.param("gift_amount")));
        route(server, "scratch_games/get", (r, w) -> Response.ok(scratchData(w, null)));
        route(server, "scratch_games/attempt", (r, w) -> scratch(w, r.param("gift_id")));
        route(server, "surprise-box/attempt", (r, w) -> surpriseBox(w));
        route(server, "client-profile/get", (r, w) -> Response.ok(profile(r.account, w)));
        // The profile form (a JSON body); the first completion earns its gift.
        route(server, "client-profile/complete", (r, w) -> {
            if (r.param("name") == null || r.param("name").isBlank() || r.param("email_address") == null
                    || !r.param("email_address").contains("@")) return refuse("Enter your name and a valid email");
            boolean first = w.profile.get("name") == null;
            for (String field : Arrays.asList("name", "email_address", "gender", "birth_date")) w.profile.put(field, r.param(field));
            w.profile.put("avatar_id", r.param("avatar_id") == null ? null : Integer.valueOf(r.param("avatar_id")));
            if (first) earn(w, PROFILE_GIFT, "Profile completed");
            return Response.ok(profile(r.account, w));
        });
        route(server, "get-membership", (r, w) -> Response.ok(membership(r.account, w)));
        route(server, "fb-share/get", (r, w) -> Response.ok(shareData(w, null)));
        route(server, "fb-share/attempt", (r, w) -> {
            if (today().equals(w.fbShared)) return refuse("You have already shared today");
            w.fbShared = today();
            earn(w, FB_SHARE_REWARD, "Facebook share");
            return Response.ok(shareData(w, obj("amount", String.valueOf(FB_SHARE_REWARD), "type", "coins")));
        });
        route(server, "offers/new", (r, w) -> {
            List<Map<String, Object>> offers = new ArrayList<>();
            for (Object[] offer : OFFERS) if (w.subscriptions.stream().noneMatch(s -> s.offer == offer)) offers.add(offer(offer));
            return Response.ok(obj("offers", offers, "has_active_offer", w.subscriptions.stream().anyMatch(Subscription::active) ? 1 : 0));
        });
        route(server, "offers/active-subscriptions", (r, w) -> Response.ok(subscriptions(w, true)));
        route(server, "offers/expired-subscriptions", (r, w) -> Response.ok(subscriptions(w, false)));
        route(server, "offers/claim-subscription", (r, w) -> {
            Object[] offer = null;
            for (Object[] o : OFFERS) if (String.valueOf(o[0]).equals(r.param("offer_id"))) offer = o;
            if (offer == null) return refuse("Offer not found");
            if (w.subscriptions.stream().anyMatch(Subscription::active)) return refuse("You already have an active offer");
            for (Subscription sub : w.subscriptions) if (sub.offer == offer) return refuse("You have already taken this offer");
            w.subscriptions.add(new Subscription(w.subscriptions.size() + 1, offer));
            return Response.ok(null);
        });
        // The gift of an offer whose conditions are all met, once.
        route(server, "offers/claim-subscription-gift", (r, w) -> {
            Subscription sub = null;
            for (Subscription s : w.subscriptions) if (String.valueOf(s.id).equals(r.param("subscription_id")) && s.active()) sub = s;
            if (sub == null) return refuse("This offer has ended");
            Object[][] conditions = (Object[][]) sub.offer[5];
            for (int i = 0; i < conditions.length; i++)
                if (sub.coins[i] < (Integer) conditions[i][2] || sub.times[i] < (Integer) conditions[i][3]) return refuse("Complete the offer's conditions first");
            sub.claimed = true;
            if ("coins".equals(sub.offer[3])) earn(w, Integer.parseInt((String) sub.offer[4]), (String) sub.offer[1]);
            else r.account.balance += Double.parseDouble((String) sub.offer[4]);
            return Response.ok(obj("gift_type", sub.offer[3], "gift_value", sub.offer[4]));
        });
        // The friends whose name or number holds the search field's text (all for an empty one).
        route(server, "accepted-invitations", (r, w) -> {
            String search = r.param("search") == null ? "" : r.param("search").toLowerCase();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> i : w.invitations)
                if ((Objects.toString(i.get("friend_name"), "") + " " + Objects.toString(i.get("phone_number"), "")).toLowerCase().contains(search)) found.add(i);
            return Response.ok(obj("invitations", found, "pagination", page(found.size())));
        });
        route(server, "notifications/all", (r, w) -> Response.ok(obj("notifications", w.notifications,
                "pagination", page(w.notifications.size()))));
        route(server, "notifications/read-notification", (r, w) -> {
            Map<String, Object> n = notification(w, r.param("notification_id"));
            if (n == null) return refuse("Notification not found");
            n.put("status", 1);
            n.put("read_at", today() + " 00:00:00");
            return Response.ok(null);
        });
        route(server, "notifications/delete", (r, w) -> {
            Map<String, Object> n = notification(w, r.param("notification_id"));
            if (n == null) return refuse("Notification not found");
            w.notifications.remove(n);
            return Response.ok(null);
        });
        route(server, "notifications/read-all-notification", (r, w) -> {
            for (Map<String, Object> n : w.notifications) n.put("status", 1);
            return Response.ok(null);
        });
        // The older coins screens' paths (same wallet): the coins centre's state and the daily check-in.
        server.route("/Backend/Services/get_my_coins_center_notifications", (r, state) -> {
            if (r.account == null) return Response.fail("Unauthenticated");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> n : wallet(r.account).notifications) list.add(obj("id", n.get("id"), "title", n.get("title"),
                    "message", n.get("message"), "date", n.get("created_at"), "read_status", String.valueOf(n.get("status"))));
            return Response.ok(obj("total_count", list.size(), "notifications", list));
        });
        server.route("/Backend/Services/read_coins_center_notification", (r, state) -> {
            if (r.account == null) return Response.fail("Unauthenticated");
            Wallet w = wallet(r.account);
            for (Map<String, Object> n : w.notifications) if ("-1".equals(r.param("notification_id")) || n.get("id").equals(r.param("notification_id"))) n.put("status", 1);
            return Response.ok(null);
        });
        server.route("/Backend/Services/delete_coins_center_notification", (r, state) -> {
            if (r.account == null) return Response.fail("Unauthenticated");
            Wallet w = wallet(r.account);
            Map<String, Object> n = notification(w, r.param("notification_id"));
            if (n == null) return Response.fail("Notification not found");
            w.notifications.remove(n);
            return Response.ok(null);
        });
        server.route("/Backend/Services/get_user_coins_center", (r, state) -> {
            if (r.account == null) return Response.fail("Unauthenticated");
            Map<String, Object> data = coinsCenter(wallet(r.account));
            // the older coins landing: a number's price in coins (before and now), the terms and whether the account may enter
            data.put("coins_per_number", String.valueOf(NUMBER_COINS));
            data.put("coins_per_number_old", String.valueOf(NUMBER_COINS_OLD));
            data.put("terms_link", "/terms/coins");
            data.put("eligible", r.account.verified ? 1 : 0);
            return Response.ok(data);
        });
        // The Ding operator of a number, found from its dial code and next digit, with what it sells for coins.
        server.route("/Backend/Services/getDingProviders", (r, state) -> {
            if (r.account == null) return Response.fail("Unauthenticated");
            Map<String, Object> operator = dingOperator(r.param("phone_number"));
            return operator == null ? Response.fail("No operator serves this number") : Response.ok(List.of(operator));
        });
        // A Ding service sent to a number: its coins leave the wallet, and the top-up is recorded.
        server.route("/Backend/Services/postDingSendTranfer", (r, state) -> {
            if (r.account == null) return Response.fail("Unauthenticated");
            Wallet w = wallet(r.account);
            Map<String, Object> operator = dingOperator(r.param("phone_number"));
            Map<?, ?> service = null;
            for (Object[] kind : DING_SERVICES) {
                Map<?, ?> s = operator == null ? null : (Map<?, ?>) operator.get(kind[0]);
                if (s != null && s.get("sku_code").equals(r.param("sku_code"))) service = s;
            }
            if (service == null) return Response.fail("This service is not sold for this number");
            int cost = (Integer) service.get("coins");
            if (w.coins < cost) return Response.fail("You don't have enough coins");
            int old = w.coins;
            w.coins -= cost;
            // the top-up is recorded among the coin notifications
            w.notifications.add(0, obj("id", String.valueOf(w.nextNotification++), "title", "Top-up",
                    "message", operator.get("name") + " " + service.get("transfer_type") + " of " + service.get("client_receive")
                            + " sent to " + r.param("phone_number") + " for " + cost + " coins", "icon", "", "custom_action", null,
                    "status", 0, "read_at", null, "cover_image", null, "group_color", "#FFC107", "created_at", today() + " 09:00:00"));
            return Response.ok(obj("old_client_coins", String.valueOf(old), "product_coins", cost,
                    "receive_value", service.get("client_receive"), "transfer_type", service.get("transfer_type"),
                    "client_receive", service.get("client_receive"), "descriptions", operator.get("name") + " " + service.get("transfer_type"),
                    "transfer_id", w.nextNotification - 1, "new_coins", w.coins));
        });
        // The Google account that the older coins landing signs in with fills the coins profile's name and email.
        server.route("/Backend/Services/update_client_profile", (r, state) -> {
            if (r.account == null) return Response.fail("Unauthenticated");
            if (r.param("email") == null || r.param("email").isEmpty()) return Response.fail("Email is required");
            Wallet w = wallet(r.account);
            w.profile.put("name", r.param("name"));
            w.profile.put("email_address", r.param("email"));
            return Response.ok(null);
        });
        server.route("/Backend/Services/get_user_coin_surprise_box", (r, state) -> {
            if (r.account == null) return Response.fail("Unauthenticated");
            Wallet w = wallet(r.account);
            Response answer = surpriseBox(w);
            if (answer.status != 200) return Response.fail(w.boxCollected < SURPRISE_BOX_TARGET
                    ? "Collect " + SURPRISE_BOX_TARGET + " coins to open the surprise box" : "You have already opened the surprise box today");
            return Response.ok(obj("gift_amount", 20, "coins", w.coins));
        });
        // A share of the app on Facebook earns its coins once a day.
        server.route("/Backend/Services/ads_fb_share", (r, state) -> {
            if (r.account == null) return Response.fail("Unauthenticated");
            Wallet w = wallet(r.account);
            if (today().equals(w.fbShared)) return Response.fail("You have already shared today");
            w.fbShared = today();
            earn(w, FB_SHARE_REWARD, "Facebook share");
            return Response.ok(obj("total_coins", String.valueOf(w.coins)));
        });
        // The influencer's channel: watching the video and subscribing earn coins, each once.
        server.route("/Backend/Services/influencer_action", (r, state) -> {
            if (r.account == null) return Response.fail("Unauthenticated");
            Wallet w = wallet(r.account);
            if (!w.influencerActions.add(r.param("action"))) return Response.fail("Already collected");
            if (!"Channel_already_subscribed".equals(r.param("action"))) earn(w, 5, "YouTube channel");
            return Response.ok(obj("total_coins", String.valueOf(w.coins)));
        });
        // The same invitations in the older list's keys: the friend's number, the start date as the accepted date,
        // the coins and the days left until the invitation's expiration date (none without one).
        server.route("/Backend/Services/accepted_invitations", (r, state) -> {
            if (r.account == null) return Response.fail("Unauthenticated");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> i : wallet(r.account).invitations) {
                Object end = i.get("expiration_date");
                list.add(obj("invited_number", i.get("phone_number"), "accepted_date", i.get("start_date"), "expiration_date", end,
                        "collected_coins", i.get("coins_amount"), "remaining", end == null ? null : String.valueOf(Math.max(0,
                                today().until(LocalDate.parse(end.toString().substring(0, 10)), java.time.temporal.ChronoUnit.DAYS)))));
            }
            return Response.ok(list);
        });
        server.route("/Backend/Services/spin_the_lucky_wheel", (r, state) -> {
            if (r.account == null) return Response.fail("Unauthenticated");
            Wallet w = wallet(r.account);
            Response answer = spin(r.account, w, r.param("gift_type"), r.param("gift_amount"));
            if (answer.status != 200) return Response.fail(spinsLeft(w) <= 0 ? "No spins left today" : "Unknown gift");
            // a number gift: a US number of the stock (the coins offer's area) for a month, not renewed from the balance
            List<Map<String, Object>> area = state.numbersByArea.getOrDefault("1001", new ArrayList<>());
            Object number = "";
            if ("number".equals(r.param("gift_type")) && !area.isEmpty()) {
                Map<String, Object> owned = NumbersEndpoints.sell(state, r.account, area, area.get(0), 1, "");
                owned.put("from_balance", "0");
                owned.put("auto_renew_enabled", "0");
                number = owned.get("number");
            }
            return Response.ok(obj("number", number, "coins_won", "coins".equals(r.param("gift_type")) ? r.param("gift_amount") : "0",
                    "total_coins", String.valueOf(w.coins), "lucky_wheel_enabled", spinsLeft(w) > 0 ? "1" : "0",
                    "used_spins", FREE_SPINS - spinsLeft(w), "watched_videos", 0, "extra_spins", 0));
        });
        server.route("/Backend/Services/ads_daily_check_in", (r, state) -> {
            if (r.account == null) return Response.fail("Unauthenticated");
            Wallet w = wallet(r.account);
            Response answer = checkIn(w);
            if (answer.status != 200) return Response.fail("You have already checked in today");
            List<Map<String, Object>> days = new ArrayList<>();
            for (Object day : (List<?>) checkInData(w).get("days_list")) {
                Map<?, ?> d = (Map<?, ?>) day;
                days.add(obj("label", d.get("date"), "check", String.valueOf(d.get("has_check_in")), "is_today", String.valueOf(d.get("is_today"))));
            }
            return Response.ok(obj("total_coins", String.valueOf(w.coins),
                    "coins_added", String.valueOf(CHECK_IN_GIFTS[dayOfWeek(w)]), "days", days));
        });
    }

    interface CoinsHandler {
        Response handle(Request request, Wallet wallet) throws Exception;
    }

    private void route(StubServer server, String path, CoinsHandler handler) {
        server.route(BASE + path, (request, state) -> request.account == null
                ? error(401, "Unauthenticated")
                : handler.handle(request, wallet(request.account)));
    }

    /** A refused request: the error body that the app's repository reads. */
    static Response refuse(String message) {
        return error(422, message);
    }

    static Response error(int status, String message) {
        return new Response(status, Json.write(obj("response_code", status, "response_message", message)));
    }

    static Map<String, Object> page(int count) {
        return obj("total_count", count, "total_pages", 1, "current_page", 1, "per_page", Math.max(count, 1));
    }

    static Map<String, Object> balance(Wallet w) {
        return obj("coins_balance", w.coins, "surprise_box", obj("enabled", 1, "coins_collected", w.boxCollected,
                "coins_target", SURPRISE_BOX_TARGET, "has_claimed_gift_today", today().equals(w.boxClaimed) ? 1 : 0,
                "target_reached", w.boxCollected >= SURPRISE_BOX_TARGET ? 1 : 0));
    }

    Map<String, Object> homePreferences(State.Account account, Wallet w) {
        long unread = w.notifications.stream().filter(n -> Integer.valueOf(0).equals(n.get("status"))).count();
        return obj("total_coins", w.coins, "unread_notifications_count", unread,
                "has_spin_wheel_attempt", spinsLeft(w) > 0 ? 1 : 0,
                "has_scratch_game_attempt", scratchesLeft(w) > 0 ? 1 : 0,
                "profile_completed", w.profile.get("name") != null ? 1 : 0, "complete_profile_gift", String.valueOf(PROFILE_GIFT),
                "surprise_box", balance(w).get("surprise_box"), "offers_available", 0,
                "actions_types", obj("daily_actions", section("Daily actions", "daily_actions", "invite_friends", "share_fb"),
                        "games", section("Games", "spin_wheel", "scratch_game"),
                        "challenges", section("Challenges", "offers", "pollfish_challenge", "quatano_challenge",
                                "aye_t_studios_challenge", "gamezop_challenge"),
                        "premium", section("Premium", "watch_video", "surveys")));
    }

    // What the coins centre shows for each action name.
    static final Map<String, Object> LABELS = obj("daily_actions", "Daily check-in", "invite_friends", "Invite friends",
            "share_fb", "Share on Facebook", "spin_wheel", "Spin the wheel", "scratch_game", "Scratch and win",
            "offers", "Offers", "pollfish_challenge", "Pollfish surveys", "quatano_challenge", "Quatano offers",
            "aye_t_studios_challenge", "ayeT-Studios offers", "gamezop_challenge", "Gamezop games",
            "watch_video", "Watch a video", "surveys", "Surveys");

    // One section of the coins centre's home: an action a name, each as the app's screens switch on it, and its words.
    static Map<String, Object> section(String label, String... names) {
        List<Map<String, Object>> actions = new ArrayList<>();
        for (String name : names) actions.add(obj("name", name, "label", LABELS.get(name), "coins", 5, "home_coins", "5",
                "icon", "", "hint", "", "tip", "", "is_hidden", 0));
        return obj("label", label, "target", "5", "icon", "", "hint", "", "actions", actions);
    }

    void earn(Wallet w, int coins, String title) {
        w.coins += coins;
        w.collected += coins;
        w.boxCollected += coins;
        for (Subscription sub : w.subscriptions) {
            Object[][] conditions = (Object[][]) sub.offer[5];
            for (int i = 0; i < conditions.length; i++) if (sub.active() && conditions[i][1].equals(title)) {
                sub.coins[i] += coins;
                sub.times[i]++;
            }
        }
        w.notifications.add(0, obj("id", String.valueOf(w.nextNotification++), "title", title,
                "message", "You earned " + coins + " coins", "icon", "", "custom_action", null, "status", 0,
                "read_at", null, "cover_image", null, "group_color", "#FFC107",
                "created_at", today() + " 09:00:00"));
    }

    // A week runs from its first check-in; a missed day ends it, and the next check-in starts a new one.
    Map<String, Object> checkInData(Wallet w) {
        LocalDate today = today();
        boolean checkedToday = w.checkIns.contains(today);
        boolean checkedYesterday = w.checkIns.contains(today.minusDays(1));
        LocalDate start = w.weekStart != null ? w.weekStart : today;
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < CHECK_IN_GIFTS.length; i++) {
            LocalDate date = start.plusDays(i);
            days.add(obj("date", date.toString(), "day", i + 1,
                    "gift_details", obj("gift_type", "coins", "gift_value", String.valueOf(CHECK_IN_GIFTS[i])),
                    "has_check_in", w.checkIns.contains(date) ? 1 : 0, "is_today", date.equals(today) ? 1 : 0));
        }
        return obj("yesterday_check_in", checkedYesterday ? 1 : 0, "today_check_in", checkedToday ? 1 : 0,
                "days_list", days);
    }

    Response checkIn(Wallet w) {
        LocalDate today = today();
        if (w.checkIns.contains(today)) {
            return refuse("You have already checked in today");
        }
        boolean streak = w.checkIns.contains(today.minusDays(1));
        if (w.weekStart == null || !streak || !today.isBefore(w.weekStart.plusDays(CHECK_IN_GIFTS.length))) {
            w.weekStart = today;
        }
        w.checkIns.add(today);
        int gift = CHECK_IN_GIFTS[(int) (today.toEpochDay() - w.weekStart.toEpochDay())];
        earn(w, gift, "Daily check-in");
        Map<String, Object> data = checkInData(w);
        data.put("gift_type", "coins");
        data.put("gift_amount", String.valueOf(gift));
        data.put("extra_gift_amount", "0");
        return Response.ok(data);
    }

    int dayOfWeek(Wallet w) {
        return (int) (today().toEpochDay() - w.weekStart.toEpochDay());
    }

    Map<String, Object> coinsCenter(Wallet w) {
        boolean checked = w.checkIns.contains(today());
        int next = checked || w.weekStart == null || !w.checkIns.contains(today().minusDays(1))
                || dayOfWeek(w) >= CHECK_IN_GIFTS.length ? 0 : dayOfWeek(w);
        return obj("coins", String.valueOf(w.coins), "today_checked_in", checked ? "1" : "0",
                "daily_checkin_reward", String.valueOf(CHECK_IN_GIFTS[next]), "lucky_wheel_enabled", spinsLeft(w) > 0 ? "1" : "0",
                "max_lucky_wheel_spins", FREE_SPINS, "available_spins", spinsLeft(w), "lucky_wheel_max_rewarded_spins", MAX_SPINS - FREE_SPINS,
                "gained_spins_count", 0, "gained_used_spins", 0, "max_lucky_wheel_coins", String.valueOf(SPIN_COINS.stream().mapToInt(Integer::parseInt).max().getAsInt()),
                "fb_share_reward", String.valueOf(FB_SHARE_REWARD), "fb_can_share", today().equals(w.fbShared) ? "0" : "1",
                "coins_from_invitation", String.valueOf(w.invitations.stream().mapToInt(i -> Integer.parseInt(String.valueOf(i.getOrDefault("coins_amount", 0)))).sum()), "android_mediator", "AdMobe",
                "surprise_box_target", String.valueOf(SURPRISE_BOX_TARGET), "surprise_box_status",
                w.boxCollected < SURPRISE_BOX_TARGET ? 1 : today().equals(w.boxClaimed) ? 2 : 0,
                "unread_notifications_count", w.notifications.stream().filter(n -> Integer.valueOf(0).equals(n.get("status"))).count());
    }

    int spinsLeft(Wallet w) {
        return today().equals(w.spinDay) ? FREE_SPINS - w.spinsToday : FREE_SPINS;
    }

    Map<String, Object> spinData(Wallet w, Map<String, Object> gift) {
        return obj("added_gift", gift, "total_coins", String.valueOf(w.coins),
                "today_attempts", FREE_SPINS - spinsLeft(w), "all_extra_spins", 0, "used_extra_spins", 0,
                "max_attempts", MAX_SPINS, "free_attempts", FREE_SPINS);
    }

    Response spin(State.Account account, Wallet w, String type, String amount) {
        if (spinsLeft(w) <= 0) {
            return refuse("No spins left today");
        }
        boolean known = "coins".equals(type) ? SPIN_COINS.contains(amount)
                : "balance".equals(type) ? SPIN_BALANCE.contains(amount)
                : "no-luck".equals(type) || "number".equals(type);
        if (!known) {
            return refuse("Unknown gift");
        }
        if (!today().equals(w.spinDay)) {
            w.spinDay = today();
            w.spinsToday = 0;
        }
        w.spinsToday++;
        if ("coins".equals(type)) {
            earn(w, Integer.parseInt(amount), "Spin wheel");
        } else if ("balance".equals(type)) {
            account.balance += Double.parseDouble(amount);
        }
        // the gift as the wheel screen reads it
        String gift = "balance".equals(type) ? "call_credit" : "number".equals(type) ? "phone_number" : "no-luck".equals(type) ? "none" : type;
        return Response.ok(spinData(w, obj("amount", amount, "type", gift)));
    }

    int scratchesLeft(Wallet w) {
        return today().equals(w.scratchDay) ? FREE_SCRATCHES - w.scratchesToday : FREE_SCRATCHES;
    }

    Map<String, Object> scratchData(Wallet w, Map<String, Object> gift) {
        List<Map<String, Object>> gifts = new ArrayList<>();
        for (int i = 1; i <= 6; i++) gifts.add(obj("id", i, "label", i % 3 == 0 ? "Good luck" : (i * 2) + " coins"));
        return obj("number", "", "gift_coins", gift == null ? "0" : gift.get("amount"), "total_coins", String.valueOf(w.coins),
                "remaining_attempts", scratchesLeft(w), "all_used_attempts", FREE_SCRATCHES - scratchesLeft(w),
                "all_extra_attempts", 0, "used_extra_attempts", 0, "remaining_extra_attempts", 0,
                "max_attempts", FREE_SCRATCHES, "free_attempts", FREE_SCRATCHES, "gifts", gifts,
                "added_gift", gift == null ? obj("amount", null, "type", null) : gift);
    }

    // A scratch wins the coins of the card scratched; every third card is "Good luck".
    Response scratch(Wallet w, String giftId) {
        if (scratchesLeft(w) <= 0) {
            return refuse("No scratches left today");
        }
        int card = giftId == null || !giftId.matches("[1-6]") ? 0 : Integer.parseInt(giftId);
        if (card == 0) {
            return refuse("Unknown card");
        }
        if (!today().equals(w.scratchDay)) {
            w.scratchDay = today();
            w.scratchesToday = 0;
        }
        w.scratchesToday++;
        Map<String, Object> gift = card % 3 == 0 ? obj("amount", "0", "type", "good-luck") : obj("amount", String.valueOf(card * 2), "type", "coins");
        if (card % 3 != 0) earn(w, card * 2, "Scratch to win");
        return Response.ok(scratchData(w, gift));
    }

    Response surpriseBox(Wallet w) {
        if (w.boxCollected < SURPRISE_BOX_TARGET) {
            return refuse("Collect " + SURPRISE_BOX_TARGET + " coins to open the surprise box");
        }
        if (today().equals(w.boxClaimed)) {
            return refuse("You have already opened the surprise box today");
        }
        w.boxClaimed = today();
        w.boxCollected -= SURPRISE_BOX_TARGET;
        earn(w, 20, "Surprise box");
        return Response.ok(obj("gift_type", "coins", "gift_amount", "20"));
    }

    Map<String, Object> profile(State.Account account, Wallet w) {
        Map<String, Object> profile = obj("phone_number", account.mobile);
        profile.putAll(w.profile);
        profile.put("is_profile_completed", w.profile.get("name") != null ? 1 : 0);
        // the app keeps this as the coins the user has
        profile.put("collected_coins", w.coins);
        List<Map<String, Object>> avatars = new ArrayList<>();
        for (int i = 1; i <= 4; i++) avatars.add(obj("id", i));
        profile.put("available_avatars", avatars);
        return profile;
    }

    Map<String, Object> shareData(Wallet w, Map<String, Object> gift) {
        int left = today().equals(w.fbShared) ? 0 : 1;
        return obj("added_gift", gift == null ? obj("amount", null, "type", null) : gift, "remaining_attempts", left,
                "all_used_attempts", 1 - left, "all_extra_attempts", 0, "used_extra_attempts", 0, "remaining_extra_attempts", 0,
                "max_attempts", 1, "free_attempts", 1);
    }

    // The highest membership the coins collected reach, the profile's summary and all memberships.
    Map<String, Object> membership(State.Account account, Wallet w) {
        List<Map<String, Object>> all = new ArrayList<>();
        Map<String, Object> current = null;
        for (Object[] m : MEMBERSHIPS) {
            Map<String, Object> membership = obj("name", m[0], "title", m[1], "coins_target", m[2], "icon", "", "icon_bg_color", m[3], "days_count", m[4]);
            all.add(membership);
            if (w.collected >= (Integer) m[2]) current = obj("membership", membership, "gifts", List.of(obj("days_count", m[4],
                    "day_gifts", List.of(obj("gift_type", "coins", "gift_value", String.valueOf((Integer) m[2] / 20))))));
        }
        return obj("current_membership", current, "profile_info", obj("phone_number", account.mobile, "phone_country_code", "",
                "name", w.profile.get("name"), "avatar_image", "", "collected_coins", w.collected),
                "policy_links", obj("privacy_policy", "/privacy", "tems_conditions", "/terms/coins"), "available_membership", all);
    }

    static Map<String, Object> offer(Object[] offer) {
        List<Map<String, Object>> actions = new ArrayList<>();
        int target = 0;
        for (Object[] c : (Object[][]) offer[5]) {
            actions.add(obj("action_name", c[0], "action_title", c[1], "coins_target", c[2], "times_target", c[3]));
            target += (Integer) c[2];
        }
        return obj("id", offer[0], "title", offer[1], "icon", "", "hint", "", "total_coins_target", target,
                "expiration_time", today().plusDays((Integer) offer[2]).toString(),
                "conditions", obj("actions", actions, "rules", "Reach every target before the offer ends."),
                "gift", obj("gift_type", offer[3], "gift_value", offer[4]));
    }

    static Map<String, Object> subscriptions(Wallet w, boolean active) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Subscription sub : w.subscriptions) {
            if (sub.active() != active) continue;
            Object[][] conditions = (Object[][]) sub.offer[5];
            List<Map<String, Object>> collected = new ArrayList<>();
            int total = 0;
            for (int i = 0; i < conditions.length; i++) {
                collected.add(obj("action_name", conditions[i][0], "action_title", conditions[i][1], "coins_target", conditions[i][2],
                        "coins", sub.coins[i], "times", sub.times[i], "times_target", conditions[i][3]));
                total += sub.coins[i];
            }
            Map<String, Object> item = offer(sub.offer);
            list.add(obj("id", sub.id, "title", item.get("title"), "icon", "", "hint", "", "expiration_time", sub.ends.toString(),
                    "total_coins_target", item.get("total_coins_target"), "total_collected_coins", total, "collected_coins", collected));
        }
        return obj("subscriptions", list);
    }

    static Map<String, Object> dingOperator(String number) {
        String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
        for (int length = 3; length >= 1; length--) {
            String[] country = digits.length() > length ? DING_OPERATORS.get(digits.substring(0, length)) : null;
            if (country == null) continue;
            String name = country[1 + (digits.charAt(length) - '0') % 2];
            String code = country[0] + "_" + name.toUpperCase().replace(' ', '_');
            Map<String, Object> operator = obj("provider_code", code, "country_iso", country[0], "name", name);
            for (Object[] kind : DING_SERVICES) {
                operator.put((String) kind[0], obj("provider_code", code, "sku_code", code + "_" + kind[0], "transfer_type", kind[1],
                        "coins", kind[2], "client_receive", kind[3], "receive_currency_iso", "USD"));
            }
            return operator;
        }
        return null;
    }

    static Map<String, Object> notification(Wallet w, String id) {
        for (Map<String, Object> n : w.notifications) if (n.get("id").equals(id)) return n;
        return null;
    }
}
