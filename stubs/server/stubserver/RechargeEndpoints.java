package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Paths of the part "recharge": the wallet top-up paid in the app store, the local-plan countries, the calling credits owned, the Europe bundles. */
final class RechargeEndpoints implements StubServer.Endpoints {
    @Override
    public void register(StubServer server) {
        // A store purchase added to the wallet: a new one names its product and token, a restored one
        // sends only the store's purchase JSON, which holds both.
        server.route("/api/v2/money/buy", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            String receipt = request.param("store_response");
            String productId = orField(request.param("product_id"), receipt, "productId");
            String token = orField(request.param("purchase_token"), receipt, "purchaseToken");
            Double amount = state.topUpAmounts.get(productId);
            if (amount == null) {
                return Response.fail("Unknown product");
            }
            if (token == null || !state.paidStorePurchases.contains(token)) {
                return Response.fail("The store has not confirmed this payment");
            }
            if (!state.creditedStorePurchases.add(token)) {
                return Response.fail("This payment was already added");
            }
            request.account.balance += amount;
            return Response.ok(Json.obj("balance", String.format(Locale.ENGLISH, "%.2f", request.account.balance)));
        });
        server.route("/api/v2/calling-credit/my-credits", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            Map<String, Object> lists = Json.obj("active", new ArrayList<>(), "inactive", new ArrayList<>(), "expired", new ArrayList<>());
            for (Map<String, Object> credit : request.account.callingCredits) {
                ((List<Object>) lists.get(String.valueOf(credit.get("status")))).add(credit);
            }
            return Response.ok(lists);
        });
        server.route("/api/v2/local-calling-plan/countries",
                (request, state) -> Response.ok(Json.obj("countries", state.localPlanCountries)));
        server.route("/Backend/Services/get_call_credit_offers",
                (request, state) -> Response.ok(Json.obj("bundles", state.callingCreditOffers, "groups", state.callingCreditGroups,
                        "payment_methods", Json.obj("Store", "1", "Stripe", "1", "Startbutton", "1", "numero_money", "1"))));
        // A calling-credit offer bought with the balance: its price leaves the balance, or the
        // purchase is refused when the balance is short.
        server.route("/api/v2/calling-credit/buy-with-balance", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            for (Map<String, Object> offer : state.callingCreditOffers) {
                if (String.valueOf(offer.get("call_credit_offer_id")).equals(request.param("call_credit_offer_id"))) {
                    double price = Double.parseDouble(String.valueOf(offer.get("price")));
                    if (request.account.balance < price) {
                        return Response.fail("Your balance is not enough");
                    }
                    request.account.balance -= price;
                    Map<String, Object> credit = new java.util.LinkedHashMap<>(offer);
                    credit.put("id_account", String.valueOf(request.account.id));
                    credit.put("balance", offer.get("price"));
                    credit.put("validity_end_date", creditValidityEnd());
                    credit.put("status", "active");
                    request.account.callingCredits.add(credit);
                    return Response.ok(credit);
                }
            }
            return Response.fail("Unknown offer");
        });
        // A calling-credit offer bought in the app store: its credit is added once, only when the
        // store confirmed the payment.
        server.route("/Backend/Services/buy_call_credit_offer", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            Map<String, Object> offer = null;
            for (Map<String, Object> candidate : state.callingCreditOffers) {
                if (String.valueOf(candidate.get("call_credit_offer_id")).equals(request.param("call_credit_offer_id"))) {
                    offer = candidate;
                }
            }
            if (offer == null) {
                return Response.fail("Unknown offer");
            }
            String token = orField(null, request.param("store_response"), "purchaseToken");
            if (token == null || !state.paidStorePurchases.contains(token)) {
                return Response.fail("The store has not confirmed this payment");
            }
            if (!state.creditedStorePurchases.add(token)) {
                return Response.fail("This payment was already added");
            }
            Map<String, Object> credit = new java.util.LinkedHashMap<>(offer);
            credit.put("id_account", String.valueOf(request.account.id));
            credit.put("balance", offer.get("price"));
            credit.put("validity_end_date", creditValidityEnd());
            credit.put("status", "active");
            request.account.callingCredits.add(credit);
            return Response.ok(credit);
        });
        // A card payment for a calling-credit offer: the intent is opened unpaid; the card sheet confirms it
        // with the payment provider, which can't be had here, so no credit is added.
        server.route("/api/v2/calling-credit/stripe-payment-intent", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            if (findOffer(state, request.param("call_credit_offer_id")) == null || request.param("g-recaptcha-response") == null) {
                return Response.fail("Invalid request");
            }
            return Response.ok(Json.obj("client_secret", clientSecret("credit" + request.param("call_credit_offer_id") + "a" + request.account.id)));
        });
        // A local-currency payment for a calling-credit offer: the address of the provider's page, where
        // nothing is paid here.
        server.route("/api/v2/calling-credit/start-button-payment", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            if (findOffer(state, request.param("call_credit_offer_id")) == null || request.param("g-recaptcha-response") == null) {
                return Response.fail("Invalid request");
            }
            // Where a payment provider would answer the address of its own checkout page, this
            // answers about:blank with "#unpaid-" and the offer id after it, so opening the page
            // pays nothing.
            return Response.ok(Json.obj("payment_url", "about:blank#unpaid-" + request.param("call_credit_offer_id")));
        });
        // A promo code checked for a purchase: known codes answer their discount, a fraction of the price.
        server.route("/Backend/Services/check_promo_code", (request, state) -> {
            Object discount = PROMO_CODES.get(String.valueOf(request.param("promo_code")).toUpperCase(Locale.ENGLISH));
            if (discount == null) {
                return Response.fail("Invalid promo code");
            }
            return Response.ok(Json.obj("promo_type", "promo_code",
                    "promo_details", Json.obj("type", "percentage", "value", discount)));
        });
        // A local plan bought in the app store: added once, only when the store confirmed the payment.
        server.route("/Backend/Services/v2/buy_local_plan", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            String token = orField(null, request.param("store_response"), "purchaseToken");
            if (token == null || !state.paidStorePurchases.contains(token)) {
                return Response.fail("The store has not confirmed this payment");
            }
            if (!state.creditedStorePurchases.add(token)) {
                return Response.fail("This payment was already added");
            }
            request.account.localPlans.add(request.param("local_plan_id"));
            return Response.ok(Json.obj("local_plan_id", request.param("local_plan_id")));
        });
        server.route("/api/v2/eu-calling-plan/bundles", (request, state) -> Response.ok(Json.obj("eu_bundles", state.euBundles,
                "payment_methods", Json.obj("numero_money", "1", "Stripe", "1", "Startbutton", "1"))));
        // A Europe bundle bought with the balance: its price leaves the balance, or the purchase is
        // refused when the balance is short.
        server.route("/api/v2/eu-calling-plan/buy-with-balance", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            Map<String, Object> bundle = findEuBundle(state, request.param("eu_bundl_id"));
            if (bundle == null) {
                return Response.fail("Unknown bundle");
            }
            double price = Double.parseDouble(String.valueOf(bundle.get("price")));
            if (request.account.balance < price) {
                return Response.fail("Your balance is not enough");
            }
            request.account.balance -= price;
            request.account.euBundles.add(String.valueOf(bundle.get("id")));
            return Response.ok(bundle);
        });
        // A Europe bundle bought in the app store: added once, only when the store confirmed the payment.
        server.route("/api/v2/eu-calling-plan/buy-with-store", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            String token = orField(null, request.param("store_response"), "purchaseToken");
            if (findEuBundle(state, request.param("eu_bundl_id")) == null || token == null || !state.paidStorePurchases.contains(token)) {
                return Response.fail("The store has not confirmed this payment");
            }
            if (!state.creditedStorePurchases.add(token)) {
                return Response.fail("This payment was already added");
            }
            request.account.euBundles.add(request.param("eu_bundl_id"));
            return Response.ok(Json.obj("eu_bundl_id", request.param("eu_bundl_id")));
        });
        // A card or local-currency payment for a Europe bundle: opened unpaid; the provider that would
        // confirm it can't be had here, so no bundle is added.
        server.route("/api/v2/eu-calling-plan/stripe-payment-intent", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            if (findEuBundle(state, request.param("eu_bundl_id")) == null || request.param("g-recaptcha-response") == null) {
                return Response.fail("Invalid request");
            }
            return Response.ok(Json.obj("client_secret", clientSecret("eu" + request.param("eu_bundl_id") + "a" + request.account.id)));
        });
        server.route("/api/v2/eu-calling-plan/start-button-payment", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            if (findEuBundle(state, request.param("eu_bundl_id")) == null || request.param("g-recaptcha-response") == null) {
                return Response.fail("Invalid request");
            }
            return Response.ok(Json.obj("payment_url", "about:blank#unpaid-eu-" + request.param("eu_bundl_id")));
        });
        // A plan that needs a number has it ("has_number" 1) once the account holds an unexpired number of the plan's country.
        // A number's country id (the good-news dialog sends it) finds the plans whose phone_number_country_id it is.
        server.route("/Backend/Services/v2/get_country_local_plans", (request, state) -> {
            List<Map<String, Object>> plans = new ArrayList<>();
            List<Map<String, Object>> found = state.localPlansByCountry.get(request.param("country_id"));
            if (found == null) found = state.localPlansByCountry.values().stream().flatMap(List::stream)
                    .filter(plan -> plan.get("phone_number_country_id").equals(request.param("country_id"))).toList();
            for (Map<String, Object> plan : found) {
                Map<String, Object> answered = new HashMap<>(plan);
                if (request.account != null && request.account.numbers.stream().anyMatch(owned -> !"1".equals(owned.get("expired"))
                        && plan.get("phone_number_country_id").equals(owned.get("country_id")))) {
                    answered.put("has_number", "1");
                }
                plans.add(answered);
            }
            return Response.ok(Json.obj("local_plans", plans));
        });
    }

    /**
     * The user status of a country's rates (the top-up screen's local-plan offer): whether the country has local plans,
     * which country id they and their number have, whether the account holds such a number (or the plan comes with
     * one) and one of the country's plans.
     */
    static Map<String, Object> localPlanStatus(State state, State.Account account, String iso) {
        Map<String, Object> status = Json.obj("has_number", account.numbers.isEmpty() ? "0" : "1");
        for (Map<String, Object> country : state.localPlanCountries) {
            List<Map<String, Object>> plans = state.localPlansByCountry.getOrDefault(country.get("id"), List.of());
            if (String.valueOf(country.get("code")).equalsIgnoreCase(iso) && !plans.isEmpty()) {
                Object numberCountry = plans.get(0).get("phone_number_country_id");
                status.put("supported_local_plan", "1");
                status.put("local_plan_country_id", country.get("id"));
                status.put("phone_number_country_id", numberCountry);
                status.put("phone_number_category_id", plans.get(0).get("phone_number_category_id"));
                status.put("has_number", plans.stream().anyMatch(plan -> "1".equals(plan.get("has_number"))) || account.numbers.stream()
                        .anyMatch(owned -> !"1".equals(owned.get("expired")) && owned.get("country_id").equals(numberCountry)) ? "1" : "0");
                status.put("has_local_plan", plans.stream().anyMatch(plan -> account.localPlans.contains(plan.get("id"))) ? "1" : "0");
            }
        }
        return status;
    }

    /** Promo codes on sale and their discount, a fraction of the price. */
    private static final Map<String, Object> PROMO_CODES = Map.of("SAVE10", "0.1");

    private static Map<String, Object> findOffer(State state, String offerId) {
        for (Map<String, Object> offer : state.callingCreditOffers) {
            if (String.valueOf(offer.get("call_credit_offer_id")).equals(offerId)) {
                return offer;
            }
        }
        return null;
    }

    private static Map<String, Object> findEuBundle(State state, String bundleId) {
        for (Map<String, Object> bundle : state.euBundles) {
            if (String.valueOf(bundle.get("id")).equals(bundleId)) {
                return bundle;
            }
        }
        return null;
    }

    /** The value, or else the named string field of the store's purchase JSON. */
    private static String orField(String value, String json, String field) {
        if (value != null && !value.isEmpty() || json == null) {
            return value;
        }
        Matcher m = Pattern.compile("\"" + field + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    /** A payment intent's client secret as the payment provider forms it: "pi_" id "_secret_" key. */
    private static String clientSecret(String intentId) {
        // Only the shape of a Stripe client secret is kept here. The id comes from the offer or
        // bundle and the account, and the key is a random UUID with its dashes removed. No such
        // intent exists at Stripe, so confirming it there is refused, unlike a secret that Stripe
        // issued.
        return "pi_" + intentId + "_secret_" + java.util.UUID.randomUUID().toString().replace("-", "");
    }

    /** The end of a bought credit's validity, 30 days on, in the form the credits list reads. */
    static String creditValidityEnd() {
        return java.time.LocalDateTime.now().plusDays(30).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
