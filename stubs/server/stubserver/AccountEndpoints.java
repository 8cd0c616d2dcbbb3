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
 * deletion, the devices linked to it by a code, its notifications and referrals, and the support tickets it sends (kept in {@link State.Account#tickets}, in the fields of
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
        /** The account's notifications, newest first, in the fields of the app's notification list. */
        public final List<Map<String, Object>> notifications = new ArrayList<>();
        /** How many notifications were ever added: the next one's id, which a deleted one's doesn't free. */
        int notificationsAdded;
        /** The account's referral code and the friends who joined with it. */
        public final String referralCode = "REF" + Integer.toHexString(System.identityHashCode(this)).toUpperCase(Locale.US);
        public final List<Map<String, Object>> referrals = new ArrayList<>();
        public double referralBalance;
        /** The friend's code this account joined with; null until one was applied. */
        public String usedReferralCode;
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
                    "category", request.param("category_id"), "subject", subject, "message", message, "repliername", request.account.mobile,
                    "attachments", request.param("attachement_filename") == null ? "" : request.param("attachement_filename"),
                    "ticket_creation_date", now, "dt", now, "unread_count", 0, "replies", new ArrayList<>()));
            notify(of(request.account), "new_ticket_submitted", "Ticket received", "We received your ticket: " + subject,
                    Json.obj("ticket_id", "T" + request.account.id + "-" + tickets.size()));
            return Response.ok(null);
        });
        server.route("/Backend/Services/reply_ticket", signedIn((request, settings) -> {
            String message = request.param("message");
            if (message == null || message.trim().isEmpty()) {
                return Response.fail("Please enter the message");
            }
            for (Map<String, Object> ticket : request.account.tickets) {
                if (ticket.get("trackid").equals(request.param("track_id"))) {
                    @SuppressWarnings("unchecked")
                    List<Map<String, Object>> replies = (List<Map<String, Object>>) ticket.get("replies");
                    String attachment = request.param("attachement_filename") == null ? "" : request.param("attachement_filename");
                    replies.add(Json.obj("id", replies.size() + 1, "name", request.account.mobile, "message", message,
                            "attachments", attachment, "staffid", 0, "dt", System.currentTimeMillis() / 1000,
                            "reply_date", System.currentTimeMillis() / 1000));
                    return Response.ok(attachment);
                }
            }
            return Response.fail("Ticket not found");
        }));
        server.route("/Backend/Services/get_ticket_info", signedIn((request, settings) -> {
            for (Map<String, Object> ticket : request.account.tickets) {
                if (ticket.get("trackid").equals(request.param("track_id"))) {
                    Map<String, Object> details = new java.util.LinkedHashMap<>(ticket);
                    details.remove("replies");
                    long created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse((String) ticket.get("ticket_creation_date")).getTime() / 1000;
                    details.put("ticket_creation_date", created);
                    ticket.put("unread_count", 0); // opened: its replies are read
                    return Response.ok(Json.obj("ticket", details, "replies", ticket.get("replies"), "unread_count", 0));
                }
            }
            return Response.fail("Ticket not found");
        }));
        server.route("/api/v2/notification/list", signedIn((request, settings) -> {
            int page = Math.max(1, parseInt(request.param("page"), 1));
            int limit = Math.max(1, parseInt(request.param("limit"), 10));
            List<Map<String, Object>> all = settings.notifications;
            int from = Math.min(all.size(), (page - 1) * limit);
            List<Map<String, Object>> items = new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
            int unread = 0;
            for (Map<String, Object> item : all) {
                if ("0".equals(item.get("read_flag"))) unread++;
            }
            return Response.ok(Json.obj("notifications", items, "unread_count", unread));
        }));
        server.route("/api/v2/notification/read", signedIn((request, settings) -> {
            for (Map<String, Object> item : settings.notifications) {
                if (item.get("id").equals(request.param("notification_id"))) {
                    item.put("read_flag", "1");
                    return Response.ok(null);
                }
            }
            return Response.fail("Notification not found");
        }));
        server.route("/Backend/Services/delete_notification", signedIn((request, settings) ->
                settings.notifications.removeIf(item -> item.get("id").equals(request.param("notification_id")))
                        ? Response.ok(null) : Response.fail("Notification not found")));
        server.route("/api/v2/notification/firebase-trace", (request, state) -> Response.ok(null));
        server.route("/api/v2/referral/info", signedIn((request, settings) -> Response.ok(Json.obj(
                "NumeroMoney_balance", settings.referralBalance, "referral_code", settings.referralCode,
                "description", "Invite a friend: you both get credit when they join with your code.",
                "sharing_msg", "Join me with my code " + settings.referralCode))));
        server.route("/api/v2/referral/history", signedIn((request, settings) -> Response.ok(Json.obj(
                "referral_history", settings.referrals, "NumeroMoney_balance", settings.referralBalance))));
    }

    /**
     * A friend's invitation code that the home sends with its balance request: the first known one
     * joins the account to that inviter's referrals (a pending reward). Answers the balance's
     * "referral" part once a code was applied, else null.
     */
    static synchronized Map<String, Object> applyInvitation(State state, State.Account account, String code) {
        Settings settings = of(account);
        for (State.Account inviter : state.accountsByToken.values()) {
            Settings invited = of(inviter);
            if (settings.usedReferralCode == null && inviter != account && invited.referralCode.equals(code)) {
                settings.usedReferralCode = code;
                invited.referrals.add(Json.obj("id", invited.referrals.size() + 1, "friend_number", account.mobile,
                        "reward_balance", "1.00", "status", "pending", "country_iso", "US"));
            }
        }
        return settings.usedReferralCode == null ? null : Json.obj("used_referral", 1, "referral_code", settings.usedReferralCode,
                "referral_message", "You joined with a friend's code", "referral_discount", 1.0);
    }

    /** Adds a notification to the account's list, newest first, unread. */
    static synchronized void notify(Settings settings, String type, String title, String message, Map<String, Object> payload) {
        settings.notifications.add(0, Json.obj("id", String.valueOf(++settings.notificationsAdded), "type", type,
                "title", title, "message", message, "date", String.valueOf(System.currentTimeMillis() / 1000),
                "image", "", "read_flag", "0", "payload", payload));
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private interface AccountHandler {
        Response handle(Request request, Settings settings) throws Exception;
    }

    private static StubServer.Handler signedIn(AccountHandler handler) {
        return (request, state) -> request.account == null
                ? Response.status(401, "Unauthenticated") : handler.handle(request, of(request.account));
    }
}
