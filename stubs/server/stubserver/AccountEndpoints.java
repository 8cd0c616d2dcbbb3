package stubserver;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Paths of the part "account, support, notifications": the account's settings (its language).
 */
public final class AccountEndpoints implements StubServer.Endpoints {
    /** What the server keeps about one account's settings. */
    public static final class Settings {
        public String language = "en";
    }

    /** The languages the app offers. */
    static final List<String> LANGUAGES = Arrays.asList("ar", "en", "es", "fr", "pt", "tr", "ru");

    private static final Map<State.Account, Settings> SETTINGS = new WeakHashMap<>();

    public static synchronized Settings of(State.Account account) {
        return SETTINGS.computeIfAbsent(account, a -> new Settings());
    }

    @Override
    public void register(StubServer server) {
        server.route("/api/v2/settings/change-language", signedIn((request, settings) -> {
            String language = request.param("lang");
            if (!LANGUAGES.contains(language)) {
                return Response.fail("Unsupported language");
            }
            settings.language = language;
            return Response.ok(null);
        }));
    }

    private interface AccountHandler {
        Response handle(Request request, Settings settings) throws Exception;
    }

    private static StubServer.Handler signedIn(AccountHandler handler) {
        return (request, state) -> request.account == null
                ? Response.status(401, "Unauthenticated") : handler.handle(request, of(request.account));
    }
}
