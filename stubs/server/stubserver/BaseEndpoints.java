package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Paths of the part "shared base and home": the wallet balance and account state the home shows. */
final class BaseEndpoints implements StubServer.Endpoints {
    /** The marketing offers running, as the app reads them (offer_id, type, price, country_id ...). */
    static final List<Map<String, Object>> marketingOffers = new ArrayList<>();

    static {
        // The backend runs three offers: a US number's first month at a discount, a calling-credit offer
        // (bundle_id: the id of the calling-credit offer it sells, product_id: its store product), and a US
        // number's month for coins (price in coins; the number comes from the stock of its area).
        marketingOffers.add(Json.obj("offer_id", "31", "name", "US number", "message", "First month off",
                "type", "USA_MONTHLY_SUB", "price", "1.99", "old_price", "4.99", "button_text", "Claim",
                "campaign", "", "country_id", "231", "country_name", "United States", "category_id", "1", "area_id", "1001"));
        marketingOffers.add(Json.obj("offer_id", "32", "name", "World 100", "message", "100 minutes to the world",
                "type", "CALLING_CREDIT_OFFER", "price", "5", "old_price", "6", "button_text", "Buy", "campaign", "",
                "bundle_id", "1", "product_id", "calling_credit_world_100", "minutes", "100", "validity", "30", "currency", "EUR"));
        marketingOffers.add(Json.obj("offer_id", "33", "name", "US number for coins", "message", "A US number for a month for 50 coins",
                "type", "USA_MONTHLY_BY_COINS", "price", "50.00", "old_price", "100.00", "button_text", "Claim", "campaign", "",
                "conditions", "One claim per account; the number is yours for a month",
                "country_id", "231", "country_name", "United States", "area_id", "1001"));
    }

    /** The running offer of a number's month bought with money (type USA_..._SUB) by its id, or null. */
    static Map<String, Object> numberOffer(String offerId) {
        for (Map<String, Object> offer : marketingOffers) {
            if (offer.get("offer_id").equals(offerId) && String.valueOf(offer.get("type")).endsWith("_SUB")) {
                return offer;
            }
        }
        return null;
    }

    @Override
    public void register(StubServer server) {
        // The user's support tickets, their creation date in Unix seconds.
        server.route("/Backend/Services/get_my_tickets", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            List<Map<String, Object>> tickets = new ArrayList<>();
            for (Map<String, Object> ticket : request.account.tickets) {
                Object created = ticket.get("ticket_creation_date");
                try {
                    created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse((String) created).getTime() / 1000;
                } catch (ParseException | ClassCastException e) {
                    // already in seconds
                }
                tickets.add(0, Json.obj("id", ticket.get("id"), "trackid", ticket.get("trackid"), "subject", ticket.get("subject"),
                        "message", ticket.get("message"), "ticket_creation_date", created, "unread_count", ticket.get("unread_count")));
            }
            return Response.ok(Json.obj("tickets", tickets));
        });
        // The user's numbers that ran out (marked "expired": "1"), with their country and area names.
        server.route("/Backend/Services/v2/get_my_expired_numbers", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            List<Map<String, Object>> expired = new ArrayList<>();
            for (Map<String, Object> number : request.account.numbers) {
                if ("1".equals(number.get("expired"))) {
                    Map<String, Object> row = new java.util.HashMap<>(number);
                    row.putIfAbsent("country_name", number.get("country"));
                    row.putIfAbsent("area_name", number.get("area"));
                    expired.add(row);
                }
            }
            return Response.ok(expired);
        });
        server.route("/Backend/Services/get_marketing_offers", (request, state) -> request.account == null
                ? Response.status(401, "Unauthenticated") : Response.ok(Json.obj("offers", marketingOffers)));
        // A coins offer claimed: its price leaves the coins wallet and a number of its area is the account's for a month.
        server.route("/Backend/Services/claim_offer_with_coins", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            for (Map<String, Object> offer : marketingOffers) {
                if (!offer.get("offer_id").equals(request.param("offer_id")) || !"USA_MONTHLY_BY_COINS".equals(offer.get("type"))) {
                    continue;
                }
                int coins = (int) Double.parseDouble((String) offer.get("price"));
                CoinsEndpoints.Wallet wallet = CoinsEndpoints.wallet(request.account);
                if (wallet.coins < coins) {
                    return Response.fail("You don't have enough coins to claim this offer");
                }
                List<Map<String, Object>> area = state.numbersByArea.getOrDefault((String) offer.get("area_id"), new ArrayList<>());
                if (area.isEmpty()) {
                    return Response.fail("No number is left for this offer");
                }
                wallet.coins -= coins;
                Map<String, Object> owned = NumbersEndpoints.sell(state, request.account, area, area.get(0), 1, "");
                // a number of the coins: not renewed from the balance, its coins price shown in the list
                owned.put("from_coins", "1");
                owned.put("from_balance", "0");
                owned.put("payment_type", "coins");
                owned.put("auto_renew_enabled", "0");
                owned.put("coins_per_number", String.valueOf(coins));
                return Response.ok(Json.obj("number", owned.get("number"), "coins", String.valueOf(wallet.coins)));
            }
            return Response.fail("Offer not found");
        });
        server.route("/api/v2/wallet/get-balance", (request, state) -> {
            State.Account account = request.account;
            if (account == null) {
                return Response.status(401, "Unauthenticated");
            }
            Map<String, Object> balance = Json.obj(
                    "balance", String.format(java.util.Locale.ENGLISH, "%.2f", account.balance),
                    "user_profile", Json.obj("display_user_id", String.valueOf(100000 + account.id), "email", "", "profile_image", ""),
                    "have_bundle", account.esims.isEmpty() ? "0" : "1",
                    "have_calling_credit_offer", "0",
                    "num_voicemail", String.valueOf(CallsEndpoints.of(account).voicemails.size()),
                    "unread_reply_count", String.valueOf(unreadReplies(account)),
                    "unread_notifications_count", String.valueOf(AccountEndpoints.of(account).notifications.stream()
                            .filter(n -> "0".equals(n.get("read_flag"))).count()),
                    "unread_coins_notifications_count", String.valueOf(CoinsEndpoints.wallet(account).notifications.stream()
                            .filter(n -> Integer.valueOf(0).equals(n.get("status"))).count()),
                    "maintenance_time", state.maintenanceTime);
            Map<String, Object> referral = AccountEndpoints.applyInvitation(state, account, request.param("invitation_code"));
            if (referral != null) {
                balance.put("referral", referral);
            }
            return Response.ok(balance);
        });
        // The World Cup plan the home offers from a push: a data eSIM with a number and local minutes.
        server.route("/api/v2/world-cup/offer", (request, state) -> Response.ok(Json.obj(
                "id", "wc26",
                "title", "World Cup 2026 Bundle",
                "sub_title", "USA, Canada and Mexico",
                "description", "Data, a local number and minutes for the whole tournament",
                "price", "29.99",
                "additional_info", Json.obj(
                        "phone_number", Json.obj("title", "Phone number", "value", "1 US number"),
                        "data_esim", Json.obj("title", "Data", "value", "20 GB"),
                        "local_plan", Json.obj("title", "Minutes", "value", "300 min")),
                "countries", java.util.List.of(Json.obj("name", "United States", "flag", ""),
                        Json.obj("name", "Canada", "flag", ""), Json.obj("name", "Mexico", "flag", "")))));
        // A card payment for the plan, opened only for a signed-in user with a reCAPTCHA answer.
        server.route("/api/v2/world-cup/stripe-payment-intent", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            if (!"wc26".equals(request.param("plan_id")) || request.param("g-recaptcha-response") == null) {
                return Response.fail("Invalid request");
            }
            return Response.ok(Json.obj("client_secret", "pi_wc26_" + request.account.id + "_secret"));
        });
    }

    /** The support staff's replies to the account's tickets that the user has not opened yet. */
    private static int unreadReplies(State.Account account) {
        int unread = 0;
        for (Map<String, Object> ticket : account.tickets) {
            unread += Integer.parseInt(String.valueOf(ticket.get("unread_count")));
        }
        return unread;
    }
}
