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
    }
}
