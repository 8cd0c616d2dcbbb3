package stubserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Paths of the part "offers": the in-app offer that the home asks for, and the hidden offers that a
 * link names by token (what they sell, what they give, and the payment intent that claims one).
 */
public final class OffersEndpoints implements StubServer.Endpoints {
    /** Hidden offers by token: the product sold and the credit given with it. */
    final Map<String, Map<String, Object>> hiddenOffers = new HashMap<>();
    /** Payment intents made to claim an offer, by client secret: the offer's token. */
    public static final Map<String, String> claims = new LinkedHashMap<>();
    /** When the running in-app offer ends: a day after the server starts. */
    final long offerEnds = System.currentTimeMillis() + 24 * 3600_000L;

    OffersEndpoints() {
        hiddenOffers.put("WELCOME10", Json.obj(
                "offer", Json.obj("id", "1"),
                "target_product", Json.obj("product_type", "data_esim"),
                "gift_product", Json.obj("product_type", "balance", "balance", Json.obj("sku", "gift_5", "amount", 5.0))));
    }

    /** The time left until the offer ends, in days, hours, minutes and seconds. */
    private Map<String, Object> leftTime() {
        long left = Math.max(0, offerEnds - System.currentTimeMillis()) / 1000;
        return Json.obj("days", left / 86400, "hours", left % 86400 / 3600, "minutes", left % 3600 / 60, "seconds", left % 60);
    }

    @Override
    public void register(StubServer server) {
        // The backend runs one in-app offer at a time: a discount on phone numbers, ending in a day.
        server.route("/api/v2/iam-offers", (request, state) -> Response.ok(Json.obj(
                "enabled", 1,
                "id", 1,
                "label", "20% off",
                "slug", "numbers-20",
                "banner_title_text", "20% off every number",
                "end_in", "1 day",
                "left_time", leftTime(),
                "supported_products", Json.obj("phone_number", 1, "esim_data_plans", 0, "calling_plans", 0))));
        // The house ads of the home's second page: a banner image and the page it links to.
        server.route("/api/v2/ads", (request, state) -> Response.ok(Json.obj("ads", java.util.List.of(
                Json.obj("link", "https://offers.example/numbers-20", "image", "https://offers.example/numbers-20.png")))));
        server.route("/api/v2/hidden-offer/details", (request, state) -> {
            Map<String, Object> offer = hiddenOffers.get(request.param("offer_token"));
            return offer == null ? Response.fail("Offer not found") : Response.ok(offer);
        });
        server.route("/api/v2/hidden-offer/stripe-payment-intent", (request, state) -> {
            String token = request.param("offer_token");
            if (!hiddenOffers.containsKey(token)) {
                return Response.fail("Offer not found");
            }
            // Unlike Stripe, which creates the intent and picks a random key for its secret, the
            // secret here is built from a running count and the offer token. The first claim of
            // WELCOME10 therefore gives pi_1_secret_WELCOME10, an intent that Stripe itself never
            // made.
            String secret = "pi_" + (claims.size() + 1) + "_secret_" + token;
            claims.put(secret, token);
            return Response.ok(Json.obj("client_secret", secret));
        });
    }
}
