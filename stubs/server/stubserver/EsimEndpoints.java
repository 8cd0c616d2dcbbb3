package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Paths of the part "eSIM, data and bundles" that the screens in the build call: the data eSIM
 * catalogue of the buy-data screen (countries, popular countries, regions, supported devices) and
 * the account's data eSIMs (active, expired, bought and not installed) and local eSIMs. An eSIM the
 * account owns is an entry of {@link State.Account#esims} with its "esim_type" ("data_esim" or
 * "local_esim") and "status" ("active", "expired" or "not_active").
 */
final class EsimEndpoints implements StubServer.Endpoints {
    private static final List<Map<String, Object>> COUNTRIES = List.of(
            country("1", "Germany", "DE", "49", List.of("1", "3", "5")),
            country("2", "United States", "US", "1", List.of("1", "5", "10")));
    private static final List<Map<String, Object>> REGIONS = List.of(
            Json.obj("id", "1", "name", "Europe", "code", "EU", "icon", "", "description", "", "country_count", "1",
                    "countries", List.of(Json.obj("id", "1", "country_name", "Germany", "country_code", "DE"))));

    @Override
    public void register(StubServer server) {
        server.route("/api/v2/data-esim/landing", (request, state) -> Response.ok(Json.obj(
                "countries", COUNTRIES,
                "popular", List.of(Json.obj("id", "1", "country_name", "Germany", "country_code", "DE")),
                "regions", REGIONS,
                "supported_devices", List.of(Json.obj("name", "Pixel 8", "image", "", "device_type", "android")),
                "country_label", String.valueOf(COUNTRIES.size()),
                "region_label", String.valueOf(REGIONS.size()))));
        server.route("/api/v2/data-esim/client/active-esims", signedIn((request, state) ->
                Response.ok(Json.obj("esims", owned(request.account, "data_esim", "active")))));
        server.route("/api/v2/data-esim/client/expired-esims", signedIn((request, state) ->
                Response.ok(Json.obj("esims", owned(request.account, "data_esim", "expired")))));
        server.route("/api/v2/data-esim/client/not-active-esims", signedIn((request, state) ->
                Response.ok(Json.obj("esims", owned(request.account, "data_esim", "not_active")))));
        // Active and expired together; the app splits them by local_esim_status.
        server.route("/api/v2/local-esim/client/my-esims", signedIn((request, state) -> {
            List<Map<String, Object>> local = new ArrayList<>(owned(request.account, "local_esim", "active"));
            local.addAll(owned(request.account, "local_esim", "expired"));
            return Response.ok(Json.obj("local_esim", local));
        }));
    }

    private static Map<String, Object> country(String id, String name, String code, String phoneCode, List<String> quotas) {
        return Json.obj("id", id, "country_name", name, "country_code", code, "name", name, "phone_code", phoneCode,
                "support_local_number", "0", "support_local_calling", "0", "country_flag", "",
                "custom_offer_enabled", "0", "supported_quotas", quotas,
                "supported_countries", Json.obj("id", id, "country_name", name, "country_code", code));
    }

    /** The account's eSIMs of one type and status. */
    private static List<Map<String, Object>> owned(State.Account account, String type, String status) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> esim : account.esims) {
            if (type.equals(esim.get("esim_type")) && status.equals(esim.get("status"))) {
                result.add(esim);
            }
        }
        return result;
    }

    /** A handler for signed-in accounts; others get 401. */
    private static StubServer.Handler signedIn(StubServer.Handler handler) {
        return (request, state) -> request.account == null ? Response.status(401, "Unauthenticated") : handler.handle(request, state);
    }
}
