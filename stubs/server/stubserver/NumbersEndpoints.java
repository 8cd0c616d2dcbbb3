package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Paths of the part "numbers and documents": number categories and their countries, areas of a
 * country, the numbers on sale in an area, buying one from the wallet balance, the account's
 * numbers and their auto-renewal, being told when a number is on sale again, and the documents
 * that a country asks for. The stock is {@link State#numberCategories}, {@link State#areasByCountry}
 * and {@link State#numbersByArea}; a number bought leaves the stock for {@link State.Account#numbers}.
 */
final class NumbersEndpoints implements StubServer.Endpoints {
    /** The social platforms numbers are sold for. */
    private static final List<Object> PLATFORMS = List.of(Json.obj("id", "1", "name", "WhatsApp", "icon", "https://icons.example/whatsapp.png"),
            Json.obj("id", "2", "name", "Telegram", "icon", "https://icons.example/telegram.png"));
    /** How a number may be paid: from the balance only (the stand-in takes no card or StartButton payment for numbers). */
    private static final Map<String, Object> PAYMENT_METHODS = Json.obj("Stripe", "0", "Startbutton", "0", "numero_money", "1");

    @Override
    public void register(StubServer server) {
        stock(server.state);
        server.route("/Backend/Services/v3.1/get_phone_numbers_categories", (request, state) ->
                Response.ok(Json.obj("phone_numbers_categories", state.numberCategories)));
        server.route("/Backend/Services/v3.1/get_category_countries", (request, state) -> {
            for (Map<String, Object> category : state.numberCategories) {
                if (category.get("id").equals(request.param("category_id"))) {
                    return Response.ok(Json.obj("countries", category.get("countries"), "promotional_text", ""));
                }
            }
            return Response.fail("Category not found");
        });
        // A purchase paid outside the app waits for its payment's code (an eSIM of "status" "pending_payment" holding
        // that "payment_code"): the code sent turns it into a paid one, not yet installed.
        server.route("/Backend/Services/VerifyPayment", signedIn((request, state) -> {
            for (Map<String, Object> esim : request.account.esims) {
                if ("pending_payment".equals(esim.get("status")) && esim.get("payment_code").equals(request.param("code"))) {
                    esim.put("status", "not_active");
                    return Response.ok(null);
                }
            }
            return Response.fail("This code matches no pending purchase");
        }));
        server.route("/Backend/Services/v2/get_all_platforms", (request, state) -> Response.ok(Json.obj("platforms", PLATFORMS)));
        // The links the number details screen shows under its buy button, and the profile's follow-us sheet.
        server.route("/Backend/Services/v2/get_app_constants", (request, state) -> Response.ok(Json.obj("app_constants", Json.obj(
                "terms_and_conditions", "https://example.com/terms", "privacy_policy", "https://example.com/privacy",
                "website", "https://example.com/", "facebook", "https://example.com/facebook", "instagram", "https://example.com/instagram",
                "twitter", "https://example.com/x", "youtube", "https://example.com/youtube", "linkedin", "https://example.com/linkedin",
                "pinterest", "https://example.com/pinterest", "whatsapp_number", "15550100199", "whats_app_verify_number", "15550100199",
                "invite_friends_message", "Join me and get your own virtual number with this link:",
                "android_min_version", state.androidMinVersion, "android_latest_version", state.androidLatestVersion))));
        // Numbers for a social platform: the numbers on sale in the first country of its countries, with the platforms they serve.
        server.route("/api/v2/phone-number/social-media-numbers", (request, state) -> {
            // the countries they come from, as the details screen reads them ("number_plans"): it sells the first one's
            List<?> countries = (List<?>) state.numberCategories.get(state.numberCategories.size() - 1).get("countries");
            List<Map<String, Object>> numbers = new ArrayList<>();
            state.numbersByArea.values().forEach(area -> area.stream()
                    .filter(offered -> offered.get("country_id").equals(((Map<?, ?>) countries.get(0)).get("id"))).forEach(numbers::add));
            return Response.ok(Json.obj("coins", "0", "profile_status", "1", "category_id", "social", "supported_platforms", PLATFORMS,
                    "numbers", numbers, "number_plans", countries, "payment_methods", PAYMENT_METHODS));
        });
        server.route("/api/v2/phone-number/areas", (request, state) -> {
            List<Map<String, Object>> areas = state.areasByCountry.getOrDefault(request.param("country_id"), List.of());
            return Response.ok(Json.obj("country_id", request.param("country_id"), "promotional_text", "",
                    "pagination", Json.obj("total_pages", "1", "total_records", String.valueOf(areas.size())), "areas", areas));
        });
        // A country sold without areas is asked with area_id "null": its numbers stand under the country's id; a country
        // sold by areas asked so (a local plan's number) gets the numbers of all its areas. No local plans go with the stock's numbers.
        server.route("/api/v2/phone-number/numbers", (request, state) -> {
            List<Map<String, Object>> numbers = new ArrayList<>(state.numbersByArea.getOrDefault("null".equals(request.param("area_id"))
                    ? request.param("country_id") : request.param("area_id"), List.of()));
            if (numbers.isEmpty() && "null".equals(request.param("area_id"))) {
                state.areasByCountry.getOrDefault(request.param("country_id"), List.of()).forEach(area -> numbers.addAll(state.numbersByArea.get(area.get("id"))));
            }
            return Response.ok(Json.obj("coins", "0", "local_plans", List.of(), "numbers", numbers, "payment_methods", PAYMENT_METHODS));
        });
        // Before buying, the app asks whether the number is still on sale, or is the account's own expired number.
        server.route("/Backend/Services/v2/check_number_before_buy", signedIn((request, state) -> {
            String number = request.param("number");
            if (expired(request.account, number) != null) {
                return Response.ok(null);
            }
            for (List<Map<String, Object>> area : state.numbersByArea.values()) {
                for (Map<String, Object> offered : area) {
                    if (offered.get("number").equals(number)) {
                        return Response.ok(null);
                    }
                }
            }
            return Response.fail("This number is no longer available");
        }));
        // The price of the subscription leaves the balance and the number leaves the stock for the account; the account's
        // own expired number is renewed instead (no longer expired, a new expiry).
        server.route("/Backend/Services/v2/buy_phone_number_with_balance", signedIn((request, state) -> {
            String number = request.param("number");
            // the period the app names its plans by ("1_month", "12_months", "3_months_local" ...); monthly when none is given
            String type = request.params.getOrDefault("subscription_type", "");
            int months = type.matches("\\d+_months?.*") ? Integer.parseInt(type.substring(0, type.indexOf('_'))) : 1;
            Map<String, Object> expired = expired(request.account, number);
            if (expired != null) {
                double price = Double.parseDouble((String) expired.get("price")) * months;
                if (request.account.balance < price) {
                    return Response.fail("Insufficient balance");
                }
                request.account.balance -= price;
                expired.put("expired", "0");
                expired.put("period", String.valueOf(months));
                expired.put("subscription_expiration", String.valueOf(System.currentTimeMillis() + months * 30L * 86_400_000L));
                return Response.ok(Json.obj("number", number, "balance", String.valueOf(request.account.balance)));
            }
            for (List<Map<String, Object>> area : state.numbersByArea.values()) {
                for (Map<String, Object> offered : area) {
                    if (!number.equals(offered.get("number"))) {
                        continue;
                    }
                    // a number of the area of the running offer the app names is sold at the offer's price
                    Map<String, Object> offer = BaseEndpoints.numberOffer(request.param("offer_id"));
                    double price = Double.parseDouble((String) (offer != null && area == state.numbersByArea.get(offer.get("area_id"))
                            ? offer : offered).get("price")) * months;
                    if (request.account.balance < price) {
                        return Response.fail("Insufficient balance");
                    }
                    request.account.balance -= price;
                    sell(state, request.account, area, offered, months, request.params.getOrDefault("category_id", ""));
                    return Response.ok(Json.obj("number", number, "balance", String.valueOf(request.account.balance)));
                }
            }
            return Response.fail("This number is no longer available");
        }));
        server.route("/api/v2/my-active-numbers-dial", signedIn((request, state) -> Response.ok(Json.obj(
                "private_number_is_selected", "Private Number".equals(request.account.selectedNumber) ? "1" : "0", "coins", "0", "tariff_type", "", "have_bundle", "0",
                "my_numbers", request.account.numbers.stream().map(owned -> withLocalPlans(state, request.account, owned)).toList()))));
        // The my-numbers list (numero.tasks.TaskRunnable kind 17): the account's numbers that have not expired, with their area's name.
        server.route("/Backend/Services/v2/get_my_active_numbers", signedIn((request, state) -> {
            List<Object> numbers = new ArrayList<>();
            for (Map<String, Object> owned : request.account.numbers) {
                if ("1".equals(owned.get("expired"))) {
                    continue;
                }
                Map<String, Object> number = withLocalPlans(state, request.account, owned);
                number.put("country_name", owned.get("country"));
                number.put("area_name", areaName(state, (String) owned.get("area_id")));
                numbers.add(number);
            }
            return Response.ok(Json.obj("numbers", numbers, "is_default_number", "Private Number".equals(request.account.selectedNumber) ? "1" : "0"));
        }));
        server.route("/Backend/Services/update_auto_renew", signedIn((request, state) -> {
            for (Map<String, Object> owned : request.account.numbers) {
                if (owned.get("number").equals(request.param("number"))) {
                    boolean on = "1".equals(request.param("auto_renew")) || "true".equals(request.param("auto_renew"));
                    owned.put("auto_renew_enabled", on ? "1" : "0");
                    owned.put("subscription_canceled", on ? "0" : "1");
                    return Response.ok(null);
                }
            }
            return Response.fail("This number is not yours");
        }));
        server.route("/api/v2/phone-number/client/notify-number-available", signedIn((request, state) -> {
            Map<String, String> notify = new HashMap<>(request.params);
            notify.put("account_id", String.valueOf(request.account.id));
            state.numberNotifyRequests.add(notify);
            return Response.ok(null);
        }));
        // What the documents screen asks for: a country that needs documents gets an ID photo, an
        // address and a note; any other country nothing.
        server.route("/api/v2/phone-number/get-country-profile", (request, state) -> {
            String country = request.param("country_id");
            boolean documents = "81".equals(country);
            List<Object> files = new ArrayList<>();
            List<Object> texts = new ArrayList<>();
            List<Object> notes = new ArrayList<>();
            if (documents) {
                files.add(rule("1", country, "ID card or passport", "A photo of the page with your photo", "1"));
                Map<String, Object> address = rule("2", country, "Address", "Your address in the country", "3");
                address.put("value", Json.obj());
                texts.add(address);
                notes.add(Json.obj("id", "1", "text", "Documents are checked within one working day."));
            }
            return Response.ok(Json.obj("required_docs", Json.obj("notes", notes, "file_rules", files, "text_rules", texts)));
        });
        server.route("/api/v2/phone-number/submit-document", signedIn((request, state) -> {
            String id = UUID.randomUUID().toString();
            state.numberDocuments.put(id, new HashMap<>(request.params));
            return Response.ok(Json.obj("document_id", id));
        }));
    }

    /** A number of the stock leaves it for the account, for months, as the my-numbers list, the dialer and the home read it. */
    static Map<String, Object> sell(State state, State.Account account, List<Map<String, Object>> area, Map<String, Object> offered,
            int months, String categoryId) {
        area.remove(offered);
        Map<String, Object> owned = new HashMap<>(offered);
        owned.put("period", String.valueOf(months));
        // What the my-numbers list reads (MyNumberDetails): bought from the balance, renewed from it
        // until cancelled, paid through the wallet rather than a store subscription.
        owned.put("auto_renew_enabled", "1");
        owned.put("from_balance", "1");
        owned.put("payment_type", "numero_money");
        owned.put("subscription_canceled", "0");
        owned.put("phone_number_category_id", categoryId);
        // documents of a number that needs them wait for review ("0"); no local plan goes with it
        owned.put("document_approved", "0");
        owned.put("plan_status", "1");
        owned.put("has_local_plan", "0");
        owned.put("support_local_plan", "0");
        owned.put("local_minutes", "0");
        owned.put("subscription_expiration", String.valueOf(System.currentTimeMillis() + months * 30L * 86_400_000L));
        owned.put("is_selected", account.numbers.isEmpty() ? "1" : "0");
        // its country, as a call's local-plan check matches the called number on it; no local eSIM of the stub has a number
        String[] country = PREFIX_AND_NAME.get(offered.get("country_id"));
        owned.put("country_obj", Json.obj("country_code", country[2], "country_phonecode", country[0], "country_name", country[1]));
        owned.put("iso_code", country[2]);
        owned.put("has_local_esim", "0");
        // What the dialer and the home read of a number: active and not yet shown in the home's
        // good-news dialog.
        owned.put("is_local", "0");
        owned.put("active", "1");
        owned.put("expired", "0");
        owned.put("shown", "0");
        // a virtual number of the account (MyNumber's eSIM_Number), named by its area in the lists
        owned.put("numbers_type", "esim");
        owned.put("area", areaName(state, (String) offered.get("area_id")));
        account.numbers.add(owned);
        return owned;
    }

    /**
     * The number as the my-numbers list and a call's local-plan check read its local plans: a number of the country whose
     * number a country's local plans need is local there and may have them (that country's), and has one once the account
     * bought one of them.
     */
    private static Map<String, Object> withLocalPlans(State state, State.Account account, Map<String, Object> owned) {
        Map<String, Object> number = new HashMap<>(owned);
        state.localPlansByCountry.forEach((countryId, plans) -> plans.stream()
                .filter(plan -> plan.get("phone_number_country_id").equals(owned.get("country_id"))).forEach(plan -> {
                    number.put("is_local", "1");
                    number.put("support_local_plan", "1");
                    number.put("local_plan_country_id", countryId);
                    if (account.localPlans.contains(plan.get("id"))) number.put("has_local_plan", "1");
                }));
        return number;
    }

    /** The account's own number of this number that has expired, or null. */
    private static Map<String, Object> expired(State.Account account, String number) {
        for (Map<String, Object> owned : account.numbers) {
            if (owned.get("number").equals(number) && "1".equals(owned.get("expired"))) return owned;
        }
        return null;
    }

    private static String areaName(State state, String areaId) {
        for (List<Map<String, Object>> areas : state.areasByCountry.values()) {
            for (Map<String, Object> area : areas) {
                if (area.get("id").equals(areaId)) return (String) area.get("name");
            }
        }
        return "";
    }

    /** A handler for signed-in accounts; others get 401. */
    private static StubServer.Handler signedIn(StubServer.Handler handler) {
        return (request, state) -> request.account == null ? Response.status(401, "Unauthenticated") : handler.handle(request, state);
    }

    /** A document rule of a country; field type 1 is a file, 3 an address, others text. */
    private static Map<String, Object> rule(String id, String country, String name, String text, String fieldType) {
        return Json.obj("id", id, "country_id", country, "number_type", "mobile", "short_name", name, "text", text,
                "field_type", fieldType, "is_business", "2", "order_id", id, "address_type", "local");
    }

    /**
     * A small stock: one category of two countries (Germany asks for documents), their areas and numbers; before it the
     * mobile numbers' category (2500), the United Kingdom sold without areas (its numbers under its own id) beside the United States.
     */
    private static void stock(State state) {
        List<Object> countries = new ArrayList<>();
        countries.add(country("231", "United States", "1", "US", false));
        countries.add(country("81", "Germany", "49", "DE", true));
        state.numberCategories.add(Json.obj("id", "1", "name", "Local numbers", "icon", "android.resource://org.linphone/drawable/base_placeholder", "has_local", "0",
                "description", "Numbers for calls and SMS", "countries", countries));
        area(state, "231", "1001", "New York", "212", "4.99");
        area(state, "231", "1002", "Los Angeles", "213", "4.99");
        area(state, "81", "2001", "Berlin", "30", "6.99");
        Map<String, Object> unitedKingdom = country("44", "United Kingdom", "44", "GB", false);
        unitedKingdom.put("has_areas", "0");
        // sold without areas, its periods and price come with the country (the price of its numbers); it serves WhatsApp
        unitedKingdom.put("monthly_fee", "2.99");
        unitedKingdom.putAll(periods("2.99", true));
        unitedKingdom.put("support_whatsapp", "1");
        // the social media numbers' tile, first in the grid (it opens a choice of WhatsApp or other platforms)
        state.numberCategories.add(0, Json.obj("id", "120", "name", "Social media numbers", "icon", "android.resource://org.linphone/drawable/base_placeholder",
                "has_local", "0", "description", "Numbers for WhatsApp and other platforms", "countries", List.of()));
        state.numberCategories.add(1, Json.obj("id", "2500", "name", "Mobile numbers", "icon", "android.resource://org.linphone/drawable/base_placeholder", "has_local", "0",
                "description", "Mobile numbers by country", "countries", List.of(unitedKingdom, countries.get(0))));
        area(state, "44", "44", "United Kingdom", "20", "2.99");
        // the USA special offers ("95"), sold by area on the numbers' details screen
        area(state, "95", "9501", "New York", "212", "3.99");
        area(state, "95", "9502", "Miami", "305", "3.99");
    }

    /** The phone prefix, name and ISO code of each country of the stock, by id. */
    private static final Map<String, String[]> PREFIX_AND_NAME = Map.of("231", new String[] {"1", "United States", "US"},
            "81", new String[] {"49", "Germany", "DE"}, "44", new String[] {"44", "United Kingdom", "GB"},
            "95", new String[] {"1", "United States", "US"});

    private static Map<String, Object> country(String id, String name, String phoneCode, String iso, boolean documents) {
        Map<String, Object> country = Json.obj("id", id, "name", name, "phone_code", phoneCode, "iso_code", iso, "icon", "", "has_local", "0",
                "has_areas", "1", "reachable_locally_only", "0", "documents_required", documents, "setup_fee", "0", "monthly_fee", documents ? "6.99" : "4.99",
                "requird_docs_type", Json.obj("required_docs_str", documents ? "ID card or passport, proof of address" : "",
                        "address_type", documents ? "local" : ""), "support_whatsapp", "0");
        country.putAll(periods((String) country.get("monthly_fee"), true));
        return country;
    }

    /** The periods a number of this monthly price is sold for: by the month, and by the year (twelve months' price) when asked. */
    private static Map<String, Object> periods(String price, boolean byTheYear) {
        String yearly = String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble(price) * 12);
        Map<String, Object> periods = Json.obj("subscription_price_monthly", Json.obj("monthly_subscription_monthly_original_price", price,
                "monthly_subscription_discount", "0", "monthly_subscription_monthly_discount_price", price, "monthly_subscription_yearly_price", yearly));
        if (byTheYear) {
            periods.put("subscription_price_annually", Json.obj("monthly_subscription_monthly_price", price, "monthly_subscription_yearly_price", yearly,
                    "yearly_subscription_monthly_price", price, "yearly_subscription_yearly_price", yearly, "yearly_subscription_Discount", "0"));
        }
        return periods;
    }

    private static void area(State state, String countryId, String id, String name, String code, String price) {
        Map<String, Object> area = Json.obj("id", id, "name", name,
                "area_code", code, "setup_fee", "0", "monthly_price", price, "required_docs", countryId.equals("81") ? "1" : "0");
        // Area.parseJson reads the periods as PhoneNumbersCountry does
        area.putAll(periods(price, false));
        state.areasByCountry.computeIfAbsent(countryId, c -> new ArrayList<>()).add(area);
        List<Map<String, Object>> numbers = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            String number = PREFIX_AND_NAME.get(countryId)[0] + code + (countryId.equals("95") ? "555020" : "555010") + i;
            numbers.add(Json.obj("number", number, "hidden_phone_number", number.substring(0, number.length() - 3) + "***",
                    "price", price, "country_id", countryId, "area_id", id, "country", PREFIX_AND_NAME.get(countryId)[1],
                    "sms_enabled", "1", "voice_enabled", "1", "whatsapp_enabled", countryId.equals("44") ? "1" : "0", "free_minutes", "0",
                    "docs_required", countryId.equals("81") ? "1" : "0", "supplier", "stub",
                    // what the number details screen reads of it (numero.bean.Number): no store product, one line
                    "PerSMSAfterFreeSMS", "0.05", "monthly_credit", "0", "aditional_data", "", "coins_per_number", "0",
                    "channels_included_count", "1", "local_currency", "EUR", "android_product_id", ""));
        }
        state.numbersByArea.put(id, numbers);
    }
}
