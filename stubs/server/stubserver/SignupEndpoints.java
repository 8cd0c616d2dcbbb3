package stubserver;

import java.security.SecureRandom;
import java.util.Map;

/** Paths of the part "sign-up": login with a number, codes sent and checked (or Firebase's token for the number), change of the number. */
final class SignupEndpoints implements StubServer.Endpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(StubServer server) {
        server.route("/api/v2/auth/login", (request, state) -> {
            String mobile = request.param("mobile_number");
            if (mobile == null || !mobile.matches("\\d{7,15}")) {
                return Response.fail("The mobile number is invalid");
            }
            State.Account account = state.accountByMobile(mobile);
            return Response.ok(account(account != null ? account : state.newAccount(mobile)));
        });
        server.route("/api/v2/auth/send-verification-code", (request, state) -> {
            String mobile = request.param("mobile");
            // Any non-empty reCAPTCHA token is accepted here, whereas Google's reCAPTCHA counts a
            // token as valid only after its siteverify endpoint confirms it.
            if (request.param("g-recaptcha-response") == null || request.param("g-recaptcha-response").isEmpty()) {
                return Response.fail("reCAPTCHA failed");
            }
            state.codesSent.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
            return Response.ok(null);
        });
        server.route("/api/v2/auth/verify-mobile-number", (request, state) -> {
            String mobile = request.param("mobile");
            String code = state.codesSent.get(mobile);
            State.Account account = state.accountByMobile(mobile);
            if (code == null || account == null || !code.equals(request.param("code"))) {
                return Response.fail("The verification code is incorrect");
            }
            state.codesSent.remove(mobile);
            account.verified = true;
            return Response.ok(account(account));
        });
        // Firebase's sign-in stand-in gives an ID token that names the number it verified.
        server.route("/api/v2/auth/verify-mobile-by-firebase", (request, state) -> {
            String mobile = request.param("mobile");
            State.Account account = state.accountByMobile(mobile);
            // A real Firebase ID token is a signed JWT whose signature and expiry are checked
            // against Google's keys; this stub only compares it with the literal "phone:+"
            // followed by the number.
            if (account == null || !("phone:+" + mobile).equals(request.param("firebase_token"))) {
                return Response.fail("The phone number could not be verified");
            }
            account.verified = true;
            return Response.ok(account(account));
        });
        server.route("/api/v2/account/change-mobile-number", (request, state) -> {
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            }
            String number = request.param("new_number");
            if (state.accountByMobile(number) != null) {
                return new Response(200, Json.write(Response.envelope("-1", "This number belongs to another account", null)));
            }
            request.account.mobile = number;
            return Response.ok(account(request.account));
        });
    }

    /** The account as the app's login and verification parsers read it. */
    private static Map<String, Object> account(State.Account account) {
        return Json.obj("id_client", String.valueOf(account.id), "token", account.token, "password", account.password,
                "is_verified", account.verified ? "1" : "0", "display_user_id", String.valueOf(100000 + account.id),
                "mobile", account.mobile);
    }
}
