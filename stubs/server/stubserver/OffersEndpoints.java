package stubserver;

/** Paths of the part "offers": the in-app offer that the home asks for. */
final class OffersEndpoints implements StubServer.Endpoints {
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
                "supported_products", Json.obj("phone_number", 1, "esim_data_plans", 0, "calling_plans", 0))));
    }
}
