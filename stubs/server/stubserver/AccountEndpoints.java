package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Paths of the part "account, support, notifications": the account's settings (its language), its
 * deletion, the devices linked to it by a code, and the support tickets it sends (kept in {@link State.Account#tickets}, in the fields of
 * the app's ticket parser).
 */
public final class AccountEndpoints implements StubServer.Endpoints {
    /** What the server keeps about one account's settings. */
    public static final class Settings {
        public String language = "en";
        /** Set when the owner asked to delete the account; it is suspended after 48 hours. */
        public boolean deletionRequested;
        /** The codes of the other devices (web sessions) the account was linked to. */
        public final List<String> linkedDevices = new ArrayList<>();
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
        server.route("/api/v2/settings/delete-account", signedIn((request, settings) -> {
            settings.deletionRequested = true;
            return Response.ok(null);
        }));
        server.route("/api/v2/settings/link-web-account", signedIn((request, settings) -> {
            String code = request.param("code");
            if (code == null || code.trim().isEmpty()) {
                return Response.fail("Invalid code");
            }
            settings.linkedDevices.add(code.trim());
            return Response.ok(null);
        }));
        server.route("/Backend/Services/get_help_desk_categories", (request, state) -> Response.ok(Arrays.asList(
                Json.obj("id", "1", "name", "Calls and messages", "cat_order", 1, "type", "support", "priority", "normal", "language", "en"),
                Json.obj("id", "2", "name", "Numbers and eSIMs", "cat_order", 2, "type", "support", "priority", "normal", "language", "en"),
                Json.obj("id", "3", "name", "Payments", "cat_order", 3, "type", "support", "priority", "normal", "language", "en"),
                Json.obj("id", "4", "name", "Other", "cat_order", 4, "type", "support", "priority", "normal", "language", "en"))));
        server.route("/api/v2/support-center/client/submit-ticket", (request, state) -> {
            String subject = request.param("subject");
            String message = request.param("message");
            if (request.account == null) {
                return Response.status(401, "Unauthenticated");
            } else if (subject == null || subject.isEmpty() || message == null || message.isEmpty()) {
                return Response.fail("Please enter the subject and the message");
            }
            List<Map<String, Object>> tickets = request.account.tickets;
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            tickets.add(Json.obj("id", String.valueOf(tickets.size() + 1),
                    "trackid", "T" + request.account.id + "-" + (tickets.size() + 1),
                    "category", request.param("category_id"), "subject", subject, "message", message,
                    "attachments", request.param("attachement_filename") == null ? "" : request.param("attachement_filename"),
                    "ticket_creation_date", now, "dt", now, "unread_count", 0, "replies", new ArrayList<>()));
            return Response.ok(null);
        });
    }

    private interface AccountHandler {
        Response handle(Request request, Settings settings) throws Exception;
    }

    private static StubServer.Handler signedIn(AccountHandler handler) {
        return (request, state) -> request.account == null
                ? Response.status(401, "Unauthenticated") : handler.handle(request, of(request.account));
    }
}
