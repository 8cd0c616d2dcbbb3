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
            String number = request.param("new_number");
            for (Map<String, Object> owned : request.account.numbers) {
                if (String.valueOf(owned.get("number")).equals(number)) {
                    request.account.selectedNumber = number;
                    return Response.ok(null);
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
            esim.put("name", "Full eSIM");
            esim.put("bundle_id", request.param("bundle_id"));
            esim.put("country_code", request.param("full_esim_country_code"));
            esim.put("hidden_offer_token", request.param("hidden_offer_token"));
            request.account.esims.add(esim);
            return Response.ok(null);
        });
    }
}
