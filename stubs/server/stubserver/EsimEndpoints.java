/*
 * Answers the app's eSIM requests from fixed catalogues of data packages, local eSIM plans and
 * full eSIM bundles, and keeps what a signed-in account buys as maps in that account's esims list.
 * register connects every path to a handler, and it also copies each full bundle's price into the
 * shared state's fullEsimBundlePrices, so it must run before a wallet purchase of a full bundle is
 * priced. The purchase handlers find a package or plan by id and check the payment method. For
 * balance payments they take the price from the account's balance before adding or updating an
 * eSIM entry. The listing handlers read that same list back, filtered by esim_type and status
 * through owned. A bought data eSIM carries an installation profile from profile, whose QR image
 * link points back to this server's /esim/qr path, where qrPng draws the activation code with
 * ZXing. Handlers wrapped by signedIn answer 401 when the request has no account.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Paths of the part "eSIM, data and bundles" that the screens in the build call: the data eSIM
 * catalogue of the buy-data screen (countries, popular countries, regions, supported devices), the full eSIM countries and
 * the account's data eSIMs (active, expired, bought and not installed), local eSIMs and full eSIMs. An eSIM the
 * account owns is an entry of {@link State.Account#esims} with its "esim_type" ("data_esim",
 * "local_esim" or "full_esim") and "status" ("active", "expired" or "not_active").
 */
final class EsimEndpoints implements StubServer.Endpoints {
    private static final List<Map<String, Object>> COUNTRIES = List.of(
            country("1", "Germany", "DE", "49", List.of("1", "5")),
            country("2", "United States", "US", "1", List.of("3")));
    private static final List<Map<String, Object>> REGIONS = List.of(
            Json.obj("id", "1", "name", "Europe", "code", "EU", "icon", "https://flags.example/EU.png", "description", "", "country_count", "1",
                    "countries_label", "1 country", "supported_quotas", List.of("3"), "countries", List.of(Json.obj("id", "1", "country_name", "Germany", "country_code", "DE"))));

    /** What the package screen's Additional information shows of a package. */
    private static final String ADDITIONAL_INFO = "Data only: the eSIM has no phone number, calls or SMS. Its validity starts when it first connects.";

    /** The data packages on sale: id, country id, data amount in GB, price in euros, validity in days; a region's have its region id. */
    private static final List<Map<String, Object>> PACKAGES = List.of(
            dataPackage("11", "1", "1", "4.50", "7"),
            dataPackage("12", "1", "5", "15.00", "30"),
            dataPackage("21", "2", "3", "9.00", "30"),
            regionPackage("61", REGIONS.get(0), "3", "12.00", "30"));

    /**
     * The countries a local eSIM is sold for, and each one's data plans (id, quota in GB, price, validity in days) and
     * local calling plans (id, price, minutes). The screen opens on the United States, so that is the one answered when
     * none is asked.
     */
    private static final List<Map<String, Object>> LOCAL_COUNTRIES = List.of(
            Json.obj("id", "2", "name", "United States", "country_code", "US", "phone_code", "1", "flag", "https://flags.example/US.png", "required_id", "0"),
            Json.obj("id", "1", "name", "Germany", "country_code", "DE", "phone_code", "49", "flag", "https://flags.example/DE.png", "required_id", "0"));
    private static final Map<String, List<Map<String, Object>>> LOCAL_DATA_PLANS = Map.of(
            "US", List.of(Json.obj("id", "35", "quota", "3", "price", "5.00", "validity", "30"),
                    Json.obj("id", "36", "quota", "10", "price", "12.00", "validity", "30")),
            "DE", List.of(Json.obj("id", "31", "quota", "5", "price", "6.00", "validity", "30"),
                    Json.obj("id", "32", "quota", "20", "price", "15.00", "validity", "30")));
    private static final Map<String, List<Map<String, Object>>> LOCAL_CALLING_PLANS = Map.of(
            "US", List.of(Json.obj("id", "45", "price", "3.00", "local_minutes", Json.obj("mobile", "100", "landline", "100"))),
            "DE", List.of(Json.obj("id", "41", "price", "2.00", "local_minutes", Json.obj("mobile", "60", "landline", "60"))));
    /** The operators a country's local eSIM uses, for data and for calls. */
    private static final Map<String, Map<String, Object>> LOCAL_OPERATORS = Map.of(
            "US", Json.obj("id", "2", "name", "United States", "data_operators", "T-Mobile", "calling_operators", "T-Mobile, AT&T"),
            "DE", Json.obj("id", "1", "name", "Germany", "data_operators", "Telekom, Vodafone", "calling_operators", "Telekom"));
    /** How a local eSIM is paid: by card on the payment page (no Stripe, no wallet in this offer). */
    private static final Map<String, Object> LOCAL_PAYMENT_METHODS = Json.obj("EMP", "1", "Stripe", "0");

    /** The countries a full eSIM (voice and data) is sold for. */
    private static final List<Map<String, Object>> FULL_COUNTRIES = List.of(
            Json.obj("id", "1", "country_name", "United Kingdom", "country_iso", "GB", "country_slug", "united-kingdom",
                    "country_flag", "https://flags.example/GB.png", "custom_offer_enabled", "0"),
            Json.obj("id", "2", "country_name", "France", "country_iso", "FR", "country_slug", "france",
                    "country_flag", "https://flags.example/FR.png", "custom_offer_enabled", "0"));

    /** The full eSIM bundles of each country: id, name, price in euros, validity in days; the wallet pays them. */
    private static final Map<String, List<Map<String, Object>>> FULL_BUNDLES = Map.of(
            "GB", List.of(fullBundle("41", "UK 10 GB, 100 min", "12.00", "30"), fullBundle("42", "UK 30 GB, 500 min", "25.00", "30")),
            "FR", List.of(fullBundle("51", "France 10 GB, 100 min", "11.00", "30")));

    @Override
    public void register(StubServer server) {
        server.route("/esim/qr", (request, state) -> Response.png(qrPng(request.param("code"))));
        server.route("/api/v2/full-esim/landing", (request, state) -> Response.ok(Json.obj("countries", FULL_COUNTRIES)));
        // The prices that the wallet purchase (/api/v2/full-esim/buy-with-balance) takes.
        for (List<Map<String, Object>> bundles : FULL_BUNDLES.values()) {
            for (Map<String, Object> bundle : bundles) {
                server.state.fullEsimBundlePrices.put((String) bundle.get("id"), Double.parseDouble((String) bundle.get("price")));
            }
        }
        server.route("/api/v3/full-esim/bundles", (request, state) -> {
            List<Map<String, Object>> bundles = FULL_BUNDLES.get(request.param("country_code"));
            return Response.ok(Json.obj("bundles", bundles == null ? new ArrayList<>() : bundles));
        });
        // The local eSIM offer: the countries, and the products of the asked country (the United States when none is asked).
        server.route("/api/v2/local-esim/products", (request, state) -> {
            String iso = request.param("country_iso") != null ? request.param("country_iso") : (String) LOCAL_COUNTRIES.get(0).get("country_code");
            List<Map<String, Object>> plans = LOCAL_DATA_PLANS.get(iso);
            return plans == null ? Response.fail("No local eSIM for this country")
                    : Response.ok(Json.obj("countries", LOCAL_COUNTRIES, "products", Json.obj("data_packages_plans", plans,
                            "local_calling_plans", LOCAL_CALLING_PLANS.get(iso), "phone_numbers", new ArrayList<>(),
                            "supported_operators", LOCAL_OPERATORS.get(iso), "payment_methods", LOCAL_PAYMENT_METHODS)));
        });
        // The rates of calling a country from a local eSIM (calls and SMS), as the calls part rates it.
        server.route("/api/v2/local-esim/rates", (request, state) -> {
            String iso = request.param("country_iso");
            Map<String, List<Map<String, Object>>> rates = iso == null ? null : CallsEndpoints.ratesOf(iso.toUpperCase(java.util.Locale.ENGLISH));
            if (rates == null) {
                return Response.fail("No rates for this country");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : rates.get("tariffs")) {
                rows.add(Json.obj("name", row.get("description"), "rate", row.get("international_rate")));
            }
            for (Map<String, Object> row : rates.get("sms_tariffs")) {
                rows.add(Json.obj("name", row.get("description"), "rate", row.get("international_rate")));
            }
            return Response.ok(rows);
        });
        // A local eSIM ordered with its plans, paid by card on the payment page: the order waits for the payment (status
        // "pending"), which the card provider confirms to the backend; neither can be had here, so it stays pending.
        server.route("/api/v2/local-esim/client/buy", signedIn((request, state) -> {
            String iso = request.param("country_iso");
            Map<String, Object> data = find(LOCAL_DATA_PLANS.get(iso), request.param("data_plan_id"));
            Map<String, Object> calls = find(LOCAL_CALLING_PLANS.get(iso), request.param("calling_plan_id"));
            if (data == null) {
                return Response.fail("Choose a data plan");
            }
            if (!"card".equals(request.param("payment_method"))) {
                return Response.fail("This payment method is not available");
            }
            String extra = request.param("extra_amount");
            double price = Double.parseDouble((String) data.get("price")) + (calls == null ? 0 : Double.parseDouble((String) calls.get("price")))
                    + (extra == null || extra.isEmpty() ? 0 : Double.parseDouble(extra));
            String id = String.valueOf(request.account.esims.size() + 1);
            request.account.esims.add(Json.obj("id", id, "esim_type", "local_esim", "status", "pending", "country_code", iso,
                    "final_price", String.format(java.util.Locale.ENGLISH, "%.2f", price), "validity", data.get("validity"),
                    "data_package", Json.obj("quota", data.get("quota"), "unit", "GB"),
                    "local_call_credit", Json.obj("amount", calls == null ? "0" : calls.get("price"))));
            return Response.ok(Json.obj("url", "https://pay.example/local-esim/" + request.account.id + "-" + id));
        }));
        server.route("/api/v2/data-esim/packages", (request, state) -> {
            List<Map<String, Object>> packages = new ArrayList<>();
            for (Map<String, Object> item : PACKAGES) {
                // a country's packages, or a region's; a country's have no region (the app sends region_id empty for a country)
                if (item.get("country_id").equals(request.param("country_id"))
                        || !"".equals(item.get("region_id")) && item.get("region_id").equals(request.param("region_id"))) {
                    packages.add(item);
                }
            }
            // the regions whose packages also cover the asked country
            List<Map<String, Object>> related = new ArrayList<>();
            for (Map<String, Object> region : REGIONS) {
                for (Object country : (List<?>) region.get("countries")) {
                    if (((Map<?, ?>) country).get("id").equals(request.param("country_id"))) {
                        related.add(region);
                    }
                }
            }
            return Response.ok(Json.obj("packages", packages, "related_regions", related));
        });
        server.route("/api/v2/data-esim/client/check-before-buy", signedIn((request, state) ->
                find(request.param("package_id")) == null ? Response.fail("Unknown package")
                        : Response.ok(Json.obj("payment_methods", Json.obj("EMP", "1", "Stripe", "0", "numero_money", "1")))));
        // Only the balance pays here: the card and store payments are not rebuilt, so they stay unpaid.
        server.route("/api/v2/data-esim/client/buy", signedIn((request, state) -> {
            Map<String, Object> item = find(request.param("package_id"));
            if (item == null) {
                return Response.fail("Unknown package");
            }
            if (!"NumeroMoney".equals(request.param("payment_method"))) {
                return Response.fail("This payment method is not available");
            }
            double price = Double.parseDouble((String) item.get("price"));
            if (request.account.balance < price) {
                return Response.fail("Your balance is too low for this package");
            }
            request.account.balance -= price;
            Map<String, Object> country = (Map<String, Object>) item.get("coverage");
            // Bought and not installed: no activation or expiry date yet; the profile to install it with is the eSIM's.
            Map<String, Object> esim = Json.obj("id", String.valueOf(request.account.esims.size() + 1), "esim_type", "data_esim", "number", "",
                    "status", "not_active", "name", item.get("name"), "validity", item.get("validity"), "days", item.get("validity"),
                    "purchase_date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()),
                    "final_price", item.get("price"), "top_up_enabled", "1", "package_id", item.get("id"),
                    "data_package", Json.obj("id", item.get("id"), "quota", item.get("data_amount"), "unit", "GB",
                            "validity", item.get("validity"), "supported_country", country.get("country_name")),
                    "package_info", Json.obj("packageId", item.get("id"), "dateActivated", "", "dateExpiry", ""),
                    "country", Json.obj("id", country.get("id"), "country_name", country.get("country_name"), "country_flag", country.get("country_flag")),
                    "supported_countries", item.get("supported_countries"));
            Map<String, Object> profile = profile(request.account.id + "-" + esim.get("id"));
            esim.putAll(profile);
            esim.put("data", profile);
            request.account.esims.add(esim);
            return Response.ok(null);
        }));
        // A top-up of a data eSIM (its package again): from the balance at once, which makes the eSIM active again; by card
        // on the payment page, whose payment the provider confirms to the backend (not had here).
        server.route("/api/v2/data-esim/client/top-up", signedIn((request, state) -> {
            Map<String, Object> item = find(request.param("package_id"));
            Map<String, Object> esim = null;
            for (Map<String, Object> owned : request.account.esims) {
                if (owned.get("data") != null && ((Map<?, ?>) owned.get("data")).get("esim_id").equals(request.param("esim_id"))) {
                    esim = owned;
                }
            }
            if (item == null || esim == null) {
                return Response.fail("Unknown eSIM or package");
            }
            if (!"NumeroMoney".equals(request.param("payment_method"))) {
                return Response.ok(Json.obj("url", "https://pay.example/data-esim/top-up/" + request.param("esim_id")));
            }
            double price = Double.parseDouble((String) item.get("price"));
            if (request.account.balance < price) {
                return Response.fail("Your balance is too low for this package");
            }
            request.account.balance -= price;
            esim.put("status", "active");
            return Response.ok(null);
        }));
        server.route("/api/v2/data-esim/landing", (request, state) -> Response.ok(Json.obj(
                "countries", COUNTRIES,
                "popular", List.of(Json.obj("id", "1", "country_name", "Germany", "country_code", "DE")),
                "regions", REGIONS,
                "supported_devices", List.of(Json.obj("name", "Pixel 8", "image", "", "device_type", "android")),
                // the headers of the two lists, as the screen shows them
                "country_label", COUNTRIES.size() + " countries",
                "region_label", REGIONS.size() + " region" + (REGIONS.size() == 1 ? "" : "s"))));
        // With the ways a top-up of them is paid, beside the data as the active list's parser reads them.
        server.route("/api/v2/data-esim/client/active-esims", signedIn((request, state) -> {
            Map<String, Object> body = Response.envelope("1", "success", Json.obj("esims", owned(request.account, "data_esim", "active")));
            body.put("payment_methods", Json.obj("EMP", "1", "Stripe", "0", "numero_money", "1"));
            return new Response(200, Json.write(body));
        }));
        // With the ways a top-up of them is paid: card or balance.
        server.route("/api/v2/data-esim/client/expired-esims", signedIn((request, state) ->
                Response.ok(Json.obj("esims", owned(request.account, "data_esim", "expired"),
                        "payment_methods", Json.obj("EMP", "1", "Stripe", "0", "numero_money", "1")))));
        // One eSIM's details, found by its id and type: the days and data left. The provider reports activation and use to the
        // backend (not had here): an eSIM with no activation date counts its days from today, and none of its data is used.
        server.route("/api/v2/data-esim/client/esim-details", signedIn((request, state) -> {
            for (Map<String, Object> esim : request.account.esims) {
                Map<?, ?> data = (Map<?, ?>) esim.get("data");
                if (data != null && data.get("esim_id").equals(request.param("esim_id")) && esim.get("esim_type").equals(request.param("esim_type"))) {
                    java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                    Map<String, Object> info = new java.util.HashMap<>((Map<String, Object>) esim.get("package_info"));
                    String activated = (String) info.get("dateActivated");
                    java.time.LocalDateTime from = activated == null || activated.isEmpty() ? java.time.LocalDateTime.now()
                            : java.time.LocalDateTime.parse(activated, format);
                    java.time.LocalDateTime expiry = from.plusDays(Long.parseLong(String.valueOf(esim.get("validity"))));
                    Map<String, Object> dataPackage = (Map<String, Object>) esim.get("data_package");
                    info.put("dateActivated", from.format(format));
                    info.put("dateExpiry", expiry.format(format));
                    info.put("dataUsageRemaining", dataPackage.get("quota"));
                    info.put("dataUsageGB", "0");
                    info.put("isUnlimited", "unlimited".equalsIgnoreCase(String.valueOf(dataPackage.get("quota"))) ? 1 : 0);
                    return Response.ok(Json.obj("esims", Json.obj("esim_type", esim.get("esim_type"), "number", esim.get("number"),
                            "remaining_days", java.time.Duration.between(java.time.LocalDateTime.now(), expiry).toDays(),
                            "data_package", dataPackage, "package_info", info)));
                }
            }
            return Response.fail("Unknown eSIM");
        }));
        server.route("/api/v2/data-esim/client/not-active-esims", signedIn((request, state) ->
                Response.ok(Json.obj("esims", owned(request.account, "data_esim", "not_active")))));
        // Active and expired together; the app splits them by local_esim_status.
        server.route("/api/v2/local-esim/client/my-esims", signedIn((request, state) -> {
            List<Map<String, Object>> local = new ArrayList<>(owned(request.account, "local_esim", "active"));
            local.addAll(owned(request.account, "local_esim", "expired"));
            return Response.ok(Json.obj("local_esim", local));
        }));
        // The full eSIMs the account bought, whatever their status, as a bare list.
        server.route("/api/v2/full-esim/client/esims", signedIn((request, state) -> {
            List<Map<String, Object>> full = new ArrayList<>();
            for (Map<String, Object> esim : request.account.esims) {
                if ("full_esim".equals(esim.get("esim_type"))) {
                    full.add(esim);
                }
            }
            return Response.ok(full);
        }));
    }

    private static Map<String, Object> country(String id, String name, String code, String phoneCode, List<String> quotas) {
        return Json.obj("id", id, "country_name", name, "country_code", code, "name", name, "phone_code", phoneCode,
                "support_local_number", "0", "support_local_calling", "0", "country_flag", "https://flags.example/" + code + ".png",
                "custom_offer_enabled", "0", "supported_quotas", quotas,
                "supported_countries", Json.obj("id", id, "country_name", name, "country_code", code));
    }

    private static Map<String, Object> dataPackage(String id, String countryId, String gb, String price, String days) {
        Map<String, Object> country = COUNTRIES.get(Integer.parseInt(countryId) - 1);
        return Json.obj("id", id, "key", "pkg-" + id, "country_id", countryId, "region_id", "", "name", gb + " GB", "data_amount", gb,
                "data_unit", "GB", "price", price, "validity", days, "operators", List.of("Operator " + countryId), "additional_info", ADDITIONAL_INFO,
                "currency", Json.obj("code", "EUR", "symbol", "€"), "coverage", country,
                "supported_countries", List.of(country.get("supported_countries")));
    }

    /** A package of a region: it covers the region's countries. */
    private static Map<String, Object> regionPackage(String id, Map<String, Object> region, String gb, String price, String days) {
        return Json.obj("id", id, "key", "pkg-" + id, "country_id", "", "region_id", region.get("id"), "name", region.get("name") + " " + gb + " GB",
                "data_amount", gb, "data_unit", "GB", "price", price, "validity", days, "operators", List.of("Operator EU"), "additional_info", ADDITIONAL_INFO,
                "currency", Json.obj("code", "EUR", "symbol", "€"),
                "coverage", Json.obj("id", region.get("id"), "country_name", region.get("name"), "country_flag", region.get("icon")),
                "supported_countries", region.get("countries"));
    }

    /**
     * The profile an eSIM is installed with, by hand or from its QR code: its id, the SM-DP+ address, the activation code and
     * the APN. The QR image is served by this server (/esim/qr), as the backend serves its own.
     */
    static Map<String, Object> profile(String key) {
        String code = "LPA:1$smdp.numero.example$" + key.toUpperCase(java.util.Locale.ENGLISH);
        return Json.obj("esim_id", "8949" + String.format("%015d", Math.abs((long) key.hashCode())), "sm_db_address", "smdp.numero.example",
                "activation_code", code, "APN", "internet", "qrcode_image", System.getProperty("numero.api.base") + "/esim/qr?code="
                        + java.net.URLEncoder.encode(code, java.nio.charset.StandardCharsets.UTF_8));
    }

    /** An activation code as a QR code image (PNG). */
    static byte[] qrPng(String code) throws Exception {
        com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(code, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(matrix.getWidth(), matrix.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, Object> fullBundle(String id, String name, String price, String days) {
        return Json.obj("id", id, "name", name, "price", price, "days", days, "payment_methods", Json.obj("numero_money", "1", "Stripe", "0"));
    }

    /** The name of a full eSIM bundle on sale, or null. */
    static String fullBundleName(String id) {
        for (List<Map<String, Object>> bundles : FULL_BUNDLES.values()) {
            Map<String, Object> bundle = find(bundles, id);
            if (bundle != null) {
                return (String) bundle.get("name");
            }
        }
        return null;
    }

    private static Map<String, Object> find(String packageId) {
        return find(PACKAGES, packageId);
    }

    /** The item of a list with this id, or null. */
    private static Map<String, Object> find(List<Map<String, Object>> items, String id) {
        for (Map<String, Object> item : items == null ? List.<Map<String, Object>>of() : items) {
            if (item.get("id").equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** The account's eSIMs of one type and status. */
    private static List<Map<String, Object>> owned(State.Account account, String type, String status) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> esim : account.esims) {
            if (type.equals(esim.get("esim_type")) && status.equals(esim.get("status"))) {
                result.add(esim);
            }
        }
        return result;
    }

    /** A handler for signed-in accounts; others get 401. */
    private static StubServer.Handler signedIn(StubServer.Handler handler) {
        return (request, state) -> request.account == null ? Response.status(401, "Unauthenticated") : handler.handle(request, state);
    }
}
