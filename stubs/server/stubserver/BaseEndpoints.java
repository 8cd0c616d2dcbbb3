package stubserver;

/** Paths of the part "shared base and home": the wallet balance and account state the home shows. */
final class BaseEndpoints implements StubServer.Endpoints {
    @Override
    public void register(StubServer server) {
        server.route("/api/v2/wallet/get-balance", (request, state) -> {
            State.Account account = request.account;
            if (account == null) {
                return Response.status(401, "Unauthenticated");
            }
            return Response.ok(Json.obj(
                    "balance", String.format(java.util.Locale.ENGLISH, "%.2f", account.balance),
                    "user_profile", Json.obj("display_user_id", String.valueOf(100000 + account.id), "email", "", "profile_image", ""),
                    "have_bundle", account.esims.isEmpty() ? "0" : "1",
                    "have_calling_credit_offer", "0",
                    "num_voicemail", "0",
                    "unread_reply_count", "0",
                    "unread_notifications_count", "0",
                    "unread_coins_notifications_count", "0",
                    "maintenance_time", state.maintenanceTime));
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
}
