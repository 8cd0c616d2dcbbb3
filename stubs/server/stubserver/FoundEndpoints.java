package stubserver;

import java.util.HashMap;
import java.util.Map;

/** Paths of the part "data foundation". */
final class FoundEndpoints implements StubServer.Endpoints {
    @Override
    public void register(StubServer server) {
        server.route("/api/v2/phone-number/buy-did-failed", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            Map<String, String> report = new HashMap<>(request.params);
            request.account.failedPurchases.add(report);
            return Response.ok(null);
        });
        server.route("/api/v2/change-number", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            // one of the account's numbers, its login number or the hidden one ("Private Number"); the list marks it selected
            String number = request.param("new_number").replace("+", "");
            boolean own = number.equals("Private Number") || number.equals(request.account.mobile);
            for (Map<String, Object> owned : request.account.numbers) {
                own |= String.valueOf(owned.get("number")).equals(number);
            }
            if (!own) {
                return Response.fail("This number is not yours");
            }
            request.account.selectedNumber = number;
            for (Map<String, Object> owned : request.account.numbers) {
                owned.put("is_selected", String.valueOf(owned.get("number")).equals(number) ? "1" : "0");
            }
            return Response.ok(null);
        });
        // An expired number's re-buy details (app.esim.PlansLoadTask): the number as owned, with its area's code and fees.
        server.route("/api/v2/phone-number/client/expired-number-status", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            for (Map<String, Object> owned : request.account.numbers) {
                if (String.valueOf(owned.get("number")).equals(request.param("number")) && "1".equals(owned.get("expired"))) {
                    Map<String, Object> number = new HashMap<>(owned);
                    for (java.util.List<Map<String, Object>> areas : state.areasByCountry.values()) {
                        for (Map<String, Object> area : areas) {
                            if (area.get("id").equals(owned.get("area_id"))) {
                                number.put("area", area.get("name"));
                                number.put("area_code", area.get("area_code"));
                                number.put("setup_fee", area.get("setup_fee"));
                                number.put("monthly_fee", area.get("monthly_price"));
                                number.put("docs_required", area.get("required_docs"));
                                // the periods it is renewed for
                                number.put("subscription_price_monthly", area.get("subscription_price_monthly"));
                            }
                        }
                    }
                    number.putIfAbsent("iso_code", "");
                    number.putIfAbsent("android_product_id", "");
                    number.putIfAbsent("android_product_id_yearly", "");
                    number.put("is_available", "1");
                    return Response.ok(Json.obj("number", number));
                }
            }
            return Response.fail("This number is not yours");
        });
        // A full eSIM paid from the wallet: the price leaves the balance and the eSIM is the user's.
        server.route("/api/v2/full-esim/buy-with-balance", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            Double price = state.fullEsimBundlePrices.get(request.param("bundle_id"));
            if (price == null) {
                return Response.fail("Bundle not found");
            }
            if (request.account.balance < price) {
                return Response.fail("Insufficient balance");
            }
            request.account.balance -= price;
            Map<String, Object> esim = new HashMap<>();
            esim.put("id", "esim-" + (request.account.esims.size() + 1));
            esim.put("esim_type", "full_esim");
            esim.put("status", "active");
            esim.put("name", EsimEndpoints.fullBundleName(request.param("bundle_id")));
            esim.putAll(EsimEndpoints.profile(request.account.id + "-full-" + (request.account.esims.size() + 1)));
            esim.put("bundle_id", request.param("bundle_id"));
            esim.put("country_code", request.param("full_esim_country_code"));
            esim.put("hidden_offer_token", request.param("hidden_offer_token"));
            request.account.esims.add(esim);
            return Response.ok(null);
        });
    }
}
