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
    }
}
