package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import io.michaelrocks.libphonenumber.android.CountryCodeToRegionCodeMap;

/**
 * Paths of the part "calls, messages, voicemail": voicemail, call forwarding, call rates,
 * undelivered messages and the incoming call history of a number.
 */
public final class CallsEndpoints implements StubServer.Endpoints {
    /** What the server keeps about one account's calls. */
    public static final class Calls {
        /** The address voicemails are mailed to; null while off. */
        public String voicemailEmail;
        public final List<Map<String, Object>> voicemails = new ArrayList<>();
        /** Forwarding settings by type ("7" follow-me, "16" do-not-disturb). */
        public final Map<String, Forward> forwards = new LinkedHashMap<>();
        /** Messages received while the app was away; handed out once. */
        public final List<Map<String, Object>> undelivered = new ArrayList<>();
        /** Incoming calls of the account's numbers: caller_id, number, date (yyyy-MM-dd), time, duration, cost. */
        public final List<Map<String, Object>> incoming = new ArrayList<>();

        public Forward forward(String type) {
            return forwards.computeIfAbsent(type == null ? "7" : type, t -> new Forward());
        }
    }

    public static final class Forward {
        public boolean enabled;
        public String number = "";
        public boolean voicemail;
    }

    private static final Map<State.Account, Calls> CALLS = new WeakHashMap<>();

    /** Call rates by country ISO: tariffs and sms_tariffs rows (description, local_rate, international_rate). */
    public static final Map<String, Map<String, List<Map<String, Object>>>> RATES = new LinkedHashMap<>();
    /** The countries of each calling code, the main one first (libphonenumber's table). */
    private static final Map<Integer, List<String>> REGIONS = CountryCodeToRegionCodeMap.getCountryCodeToRegionCodeMap();

    public static synchronized Calls of(State.Account account) {
        return CALLS.computeIfAbsent(account, a -> new Calls());
    }

    static {
        setRates("US", "0.010", "0.020", "0.015", "0.040");
        setRates("GB", "0.020", "0.030", "0.050", "0.060");
        // the world tariff: what a call or SMS to a country without rates of its own costs
        setRates("*", "0.050", "0.090", "0.070", "0.120");
    }

    /** The country a number (calling code first) dials: the main country of its calling code, or null. */
    static String countryOf(String number) {
        for (int digits = 1; digits <= Math.min(3, number.length()); digits++) {
            List<String> regions = REGIONS.get(parseInt(number.substring(0, digits), -1));
            if (regions != null) {
                return regions.get(0);
            }
        }
        return null;
    }

    /** The rates of a country that numbers can dial (its own, else the world tariff); null for any other code. */
    static Map<String, List<Map<String, Object>>> ratesOf(String iso) {
        if (RATES.containsKey(iso)) {
            return RATES.get(iso);
        }
        for (List<String> regions : REGIONS.values()) {
            if (regions.contains(iso)) {
                return RATES.get("*");
            }
        }
        return null;
    }

    public static void setRates(String iso, String localCall, String internationalCall, String localSms, String internationalSms) {
        Map<String, List<Map<String, Object>>> rates = new LinkedHashMap<>();
        rates.put("tariffs", new ArrayList<>(List.of(Json.obj("description", "Calls", "local_rate", localCall, "international_rate", internationalCall))));
        rates.put("sms_tariffs", new ArrayList<>(List.of(Json.obj("description", "SMS", "local_rate", localSms, "international_rate", internationalSms))));
        RATES.put(iso, rates);
    }

    @Override
    public void register(StubServer server) {
        server.route("/api/v2/voicemail/get-messages", signedIn((request, calls) ->
                Response.ok(Json.obj("num_voicemail", String.valueOf(calls.voicemails.size()), "messages", calls.voicemails))));
        server.route("/api/v2/voicemail/send", signedIn((request, calls) -> {
            String email = request.param("email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Response.fail("Please enter a valid email");
            }
            calls.voicemailEmail = email;
            return Response.ok(null);
        }));
        server.route("/api/v2/voicemail/remove", signedIn((request, calls) -> {
            calls.voicemailEmail = null;
            return Response.ok(null);
        }));
        server.route("/api/v2/call-forward/change-voicemail-forward-status", signedIn((request, calls) -> {
            calls.forward(request.param("call_end_reason")).voicemail = "1".equals(request.param("enable"));
            return Response.ok(null);
        }));
        server.route("/api/v2/call-forward/status", signedIn((request, calls) -> {
            Forward followMe = calls.forward("7");
            Forward dnd = calls.forward("16");
            return Response.ok(Json.obj(
                    "forwarding_enabled", followMe.enabled ? "1" : "0", "forwarding_number", followMe.number,
                    "voicemail_enabled", followMe.voicemail ? "1" : "0",
                    "dnd_enabled", dnd.enabled ? "1" : "0", "dnd_number", dnd.number,
                    "dnd_voicemail_enabled", dnd.voicemail ? "1" : "0"));
        }));
        // Forwarding to a phone number is paid from the calling credit: without credit it is
        // refused with code "-2" and the balance.
        server.route("/api/v2/call-forward/change-forward-status", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            Forward forward = of(request.account).forward(request.param("call_end_reason"));
            boolean enable = "1".equals(request.param("enable"));
            String number = request.param("follow_me_number");
            if (enable && (number == null || !number.matches("\\+?\\d{6,15}"))) {
                return new Response(200, Json.write(Response.envelope("-1", "Invalid phone number", null)));
            }
            Map<String, Object> balance = Json.obj("balance", String.valueOf(request.account.balance));
            if (enable && request.account.balance <= 0) {
                return new Response(200, Json.write(Response.envelope("-2", "Not enough balance", balance)));
            }
            forward.enabled = enable;
            if (enable) {
                forward.number = number;
            }
            return Response.ok(balance);
        });
        // The call rate of each number asked for ("mobile": a JSON array), by the country its
        // calling code starts with; a number of no country gets no tariffs.
        server.route("/api/v2/call-rate/by-number", signedIn((request, calls) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String number : request.param("mobile").replaceAll("[\\[\\]\"\\s+]", "").split(",")) {
                String iso = countryOf(number);
                Map<String, List<Map<String, Object>>> rates = iso == null ? null : ratesOf(iso);
                Map<String, Object> row = Json.obj("number", number);
                if (rates != null) {
                    Map<String, Object> tariff = new LinkedHashMap<>(rates.get("tariffs").get(0));
                    tariff.put("country_code", iso);
                    row.put("tariffs", tariff);
                }
                rows.add(row);
            }
            return Response.ok(rows);
        }));
        server.route("/api/v2/wallet/country-call-rate", signedIn((request, calls) -> {
            Map<String, List<Map<String, Object>>> rates = ratesOf(request.param("country_iso"));
            if (rates == null) {
                return Response.fail("No rates for this country");
            }
            Map<String, Object> data = new LinkedHashMap<>(rates);
            data.put("user_status", RechargeEndpoints.localPlanStatus(server.state, request.account, request.param("country_iso")));
            data.put("sending_sms_allowed", request.account.numbers.isEmpty() ? "0" : "1");
            return Response.ok(data);
        }));
        server.route("/api/v2/undelivered-messages", signedIn((request, calls) -> {
            List<Map<String, Object>> messages = new ArrayList<>(calls.undelivered);
            calls.undelivered.clear();
            return Response.ok(messages);
        }));
        // One page of the incoming calls of one of the account's numbers, newest first, within the
        // dates when both are given.
        server.route("/api/v2/call-history/incoming", signedIn((request, calls) -> {
            String number = request.param("number");
            String from = request.param("from_date");
            String to = request.param("to_date");
            int page = Math.max(1, parseInt(request.param("page"), 1));
            int size = parseInt(request.param("page_size"), 10);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = calls.incoming.size() - 1; i >= 0; i--) {
                Map<String, Object> call = calls.incoming.get(i);
                String date = String.valueOf(call.get("date"));
                boolean inRange = from == null || from.isEmpty() || to == null || to.isEmpty()
                        || (date.compareTo(padDate(from)) >= 0 && date.compareTo(padDate(to)) <= 0);
                if (String.valueOf(call.get("number")).equals(number) && inRange) {
                    rows.add(call);
                }
            }
            int start = Math.min(rows.size(), (page - 1) * size);
            return Response.ok(rows.subList(start, Math.min(rows.size(), start + size)));
        }));
    }

    interface CallsHandler {
        Response handle(Request request, Calls calls) throws Exception;
    }

    private static StubServer.Handler signedIn(CallsHandler handler) {
        return (request, state) -> request.account == null
                ? Response.status(401, "Unauthenticated") : handler.handle(request, of(request.account));
    }

    private static int parseInt(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** "2024-3-5" as the app writes it, to "2024-03-05". */
    static String padDate(String date) {
        String[] parts = date.split("-");
        return parts.length != 3 ? date : String.format("%s-%02d-%02d", parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }
}
