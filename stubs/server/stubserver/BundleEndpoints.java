package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Paths of the part "eSIM, data and bundles" (esim-a): the travel bundle catalogue (categories, landing countries, packages), buying, renewing and gifting bundles. */
final class BundleEndpoints implements StubServer.Endpoints {
    private static final String BASE = "/Backend/Services";

    @Override
    public void register(StubServer server) {
        server.route(BASE + "/get_bundle_categories", (request, state) -> Response.ok(state.bundleCategories));
        server.route(BASE + "/get_bundle_landing", (request, state) -> Response.ok(Json.obj(
                "countries", state.bundleCountries, "slider_images", new ArrayList<>(), "slider_text", List.of("Buy", "Install", "Travel"))));
        server.route(BASE + "/get_bundle_country_packages", (request, state) -> {
            List<Map<String, Object>> packages = state.bundlePackages.get(request.param("category_id") + ":" + request.param("country_id"));
            return Response.ok(packages != null ? packages : new ArrayList<>());
        });
        server.route(BASE + "/get_user_bundle", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            Map<String, Object> lists = Json.obj("my_active_bundles", new ArrayList<>(), "my_not_active_bundles", new ArrayList<>(), "my_expired_bundles", new ArrayList<>());
            for (Map<String, Object> bundle : request.account.bundles) {
                String status = String.valueOf(bundle.get("Bundle_status"));
                String list = status.equals("EXPIRED") ? "my_expired_bundles" : status.equals("ACTIVE") ? "my_active_bundles" : "my_not_active_bundles";
                ((List<Object>) lists.get(list)).add(bundle);
            }
            return Response.ok(lists);
        });
        // Renewing an owned bundle (or buying one by its package id) from the wallet; a balance below the price is refused.
        server.route(BASE + "/buy_bundle_with_balance", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            Map<String, Object> pack = findPackage(state, request.param("bundle_id"));
            if (pack == null) {
                return Response.fail("Unknown bundle");
            }
            double price = Double.parseDouble(String.valueOf(pack.get("final_price")));
            if (request.account.balance < price) {
                return Response.fail("Your balance is not enough");
            }
            request.account.balance -= price;
            Map<String, Object> bundle = owned(request.account, request.param("bundle_id"));
            if (bundle == null) {
                // The category is shown by its name; the eSIM the bundle comes on is installed with its profile; a renewal in the store buys its package's product.
                String category = "";
                for (Map<String, Object> each : state.bundleCategories) {
                    if (each.get("id").equals(request.param("bundle_category_id"))) {
                        category = (String) each.get("name");
                    }
                }
                bundle = Json.obj("id", String.valueOf(request.account.bundles.size() + 1), "bundle_id", pack.get("id"), "name", pack.get("name"),
                        "bundle_category_id", request.param("bundle_category_id"), "country_id", pack.get("country_id"),
                        "final_price", pack.get("final_price"), "renew_enabled", "1", "Category_type", category, "android_identifier", pack.get("identifier"),
                        "Data_package", Json.obj("quota", pack.get("quota"), "unit", pack.get("unit"), "days", pack.get("days")),
                        "local_call_credit", Json.obj());
                Map<String, Object> profile = EsimEndpoints.profile(request.account.id + "-bundle-" + bundle.get("id"));
                profile.put("bundle_qrcode_image", profile.remove("qrcode_image"));
                bundle.putAll(profile);
                request.account.bundles.add(bundle);
            }
            bundle.put("Bundle_status", "ACTIVE");
            bundle.put("activiation_date", request.param("activation_date"));
            bundle.put("remaining_days", String.valueOf(pack.get("days")));
            // Valid for the package's days from its activation date (yyyy-MM-dd; today when none is given).
            String from = request.param("activation_date");
            bundle.put("expire_at", (from == null || from.isEmpty() ? java.time.LocalDate.now() : java.time.LocalDate.parse(from))
                    .plusDays(Long.parseLong(String.valueOf(pack.get("days")))).toString());
            return Response.ok(Json.obj("balance", String.format(Locale.ENGLISH, "%.2f", request.account.balance)));
        });
        // Payment pages: the page's address comes back as the response's data.
        for (String path : List.of("/get_buy_bundle_paypal_link", "/get_bundle_visa_link", "/get_bundle_emp_link")) {
            server.route(BASE + path, (request, state) -> request.account == null ? Response.status(401, "Unauthenticated")
                    : Response.ok("https://pay.example/bundle/" + request.param("bundle_id")));
        }
        // Store purchases of bundles: the store can't be had, so none is paid unless a test marked its token.
        server.route(BASE + "/buy_inapp_bundles", (request, state) -> Response.fail("The store has not confirmed this payment"));
        server.route(BASE + "/send_gift_verification_code", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            if (ownedById(request.account, request.param("user_bundle_id")) == null) {
                return Response.fail("Unknown bundle");
            }
            String code = String.format(Locale.ENGLISH, "%04d", (int) (Math.random() * 10000));
            state.giftCodes.put(request.param("phone_number") + ":" + request.param("user_bundle_id"), code);
            return Response.ok(null);
        });
        // The gift moves the bundle to the account of the friend's number once the code sent to it is given.
        server.route(BASE + "/gift_bundle", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            String key = request.param("phone_number") + ":" + request.param("user_bundle_id");
            String code = state.giftCodes.get(key);
            if (code == null || !code.equals(request.param("code"))) {
                return Response.fail("Wrong code");
            }
            Map<String, Object> bundle = ownedById(request.account, request.param("user_bundle_id"));
            if (bundle == null) {
                return Response.fail("Unknown bundle");
            }
            state.giftCodes.remove(key);
            request.account.bundles.remove(bundle);
            State.Account friend = state.accountByMobile(request.param("phone_number").replace("+", ""));
            if (friend != null) {
                friend.bundles.add(bundle);
            }
            return Response.ok(null);
        });
    }

    private static Map<String, Object> findPackage(State state, String id) {
        for (List<Map<String, Object>> packages : state.bundlePackages.values()) {
            for (Map<String, Object> pack : packages) {
                if (String.valueOf(pack.get("id")).equals(id)) {
                    return pack;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> owned(State.Account account, String bundleId) {
        for (Map<String, Object> bundle : account.bundles) {
            if (String.valueOf(bundle.get("bundle_id")).equals(bundleId)) {
                return bundle;
            }
        }
        return null;
    }

    private static Map<String, Object> ownedById(State.Account account, String id) {
        for (Map<String, Object> bundle : account.bundles) {
            if (String.valueOf(bundle.get("id")).equals(id)) {
                return bundle;
            }
        }
        return null;
    }
}
