package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** The backend's data, kept in memory for the server's life. Each part adds the fields its paths keep. */
public final class State {
    public final Map<String, Account> accountsByToken = new HashMap<>();
    /** The last code sent to each number by SMS or WhatsApp, until it is used. */
    public final Map<String, String> codesSent = new HashMap<>();
    /** Full eSIM bundles on sale: bundle id to price, in the wallet's currency. */
    public final Map<String, Double> fullEsimBundlePrices = new HashMap<>();
    /** Numbers on sale: categories, each with its countries ("countries"); areas by country id; numbers by area id. */
    public final List<Map<String, Object>> numberCategories = new ArrayList<>();
    public final Map<String, List<Map<String, Object>>> areasByCountry = new HashMap<>();
    public final Map<String, List<Map<String, Object>>> numbersByArea = new HashMap<>();
    /** Documents sent for numbers that need them, by document id: the fields sent, answers in "json_inputs". */
    public final Map<String, Map<String, String>> numberDocuments = new HashMap<>();
    /** Requests to be told when a number is on sale again: number, area_id, country_id, account id. */
    public final List<Map<String, String>> numberNotifyRequests = new ArrayList<>();
    /** Seconds until the service is back; non-empty while it is down for maintenance. */
    public String maintenanceTime = "";
    /** The app versions in the app constants: below the minimum the app must update, below the latest it may. */
    public String androidMinVersion = "1";
    public String androidLatestVersion = "1";
    /** Wallet top-ups sold in the app store: product id to the amount, in the wallet's currency, that it adds. */
    public final Map<String, Double> topUpAmounts = new HashMap<>(Map.of(
            "recharge_1", 1.0, "recharge_5", 5.0, "recharge_10", 10.0, "recharge_20", 20.0, "recharge_50", 50.0,
            // the top-up screen's packs (RechargeFragment): 20 gives 22, 50 gives 57
            "numero.recharge.one", 1.0, "numero.recharge.five", 5.0, "numero.recharge.ten", 10.0,
            "numero.recharge.twenty", 22.0, "numero.recharge.fift", 57.0));
    /** Purchase tokens that the app store confirms as paid. The store can't be had: only a test's own call adds one. */
    public final Set<String> paidStorePurchases = new HashSet<>();
    /** Purchase tokens already added to a wallet, so that a purchase counts once. */
    public final Set<String> creditedStorePurchases = new HashSet<>();
    /** Countries with local calling plans: id, name, phone_code, code, flag. */
    public final List<Map<String, Object>> localPlanCountries = new ArrayList<>(List.of(
            Json.obj("id", "1", "name", "United Kingdom", "phone_code", "44", "code", "GB", "flag", ""),
            Json.obj("id", "2", "name", "United States", "phone_code", "1", "code", "US", "flag", "")));
    /** Bundle categories on sale (id, name, type), their landing countries, and each country's packages by category id and country id. */
    public final List<Map<String, Object>> bundleCategories = new ArrayList<>(List.of(
            Json.obj("id", "1", "name", "Travel", "type", "B_travel"),
            Json.obj("id", "2", "name", "Local", "type", "B_Local")));
    public final List<Map<String, Object>> bundleCountries = new ArrayList<>(List.of(
            Json.obj("id", "10", "name", "France", "phone_code", "33", "country_code", "FR", "required_id", "0", "flag", ""),
            Json.obj("id", "11", "name", "Japan", "phone_code", "81", "country_code", "JP", "required_id", "0", "flag", "")));
    public final Map<String, List<Map<String, Object>>> bundlePackages = new HashMap<>(Map.of(
            "1:10", new ArrayList<>(List.of(Json.obj("id", "100", "name", "France 5 GB", "quota", "5", "unit", "GB", "days", "30", "bundle_validity", "30",
                    "final_price", "9.99", "country_id", "10", "identifier", "bundle_fr_5", "product_type", "Consumable",
                    "bundle_type", "Silver", "currency", "EUR", "number_phone_code", "33",
                    "local_call_credit", Json.obj("general_min", "0", "mobile_min", "0", "landline_min", "0", "local_support_networks", "")))),
            "1:11", new ArrayList<>(List.of(Json.obj("id", "101", "name", "Japan 3 GB", "quota", "3", "unit", "GB", "days", "15", "bundle_validity", "15",
                    "final_price", "7.50", "country_id", "11", "identifier", "bundle_jp_3", "product_type", "Consumable",
                    "bundle_type", "Silver", "currency", "EUR", "number_phone_code", "81",
                    "local_call_credit", Json.obj("general_min", "0", "mobile_min", "0", "landline_min", "0", "local_support_networks", ""))))));
    /** The code sent to a friend's number for a bundle gift, by "number:user bundle id", until it is used. */
    public final Map<String, String> giftCodes = new HashMap<>();
    /** The country the calling credits call: its name, code, flag and minutes. */
    private static final Map<String, Object> CREDIT_COUNTRY = Json.obj("name", "United Kingdom", "code", "GB", "flag", "https://flags.example/GB.png", "minutes", "100");
    /** Calling-credit offers sold in the app store or for the balance: the offer id, its title, price, store product and ways to pay. */
    public final List<Map<String, Object>> callingCreditOffers = new ArrayList<>(List.of(
            Json.obj("id", "1", "call_credit_offer_id", "1", "title", "World 100", "description", "100 minutes to the world", "price", "5",
                    "android_identifier", "calling_credit_world_100", "validity", "30", "payment_methods", Json.obj("Store", "1", "Stripe", "1", "Startbutton", "1"), "supported_countries", List.of(CREDIT_COUNTRY)),
            Json.obj("id", "2", "call_credit_offer_id", "2", "title", "World 300", "description", "300 minutes to the world", "price", "10",
                    "android_identifier", "calling_credit_world_300", "validity", "30", "payment_methods", Json.obj("Store", "1", "Stripe", "1", "Startbutton", "1"), "supported_countries", List.of(CREDIT_COUNTRY))));
    /** The groups the calling-credit offers are shown in: id, title, slug (what a link's sub-bundle name finds) and their offers. */
    public final List<Map<String, Object>> callingCreditGroups = new ArrayList<>(List.of(
            Json.obj("id", "1", "title", "Talk Talk", "slug", "talk-talk-bundle", "description", "", "supported_countries", List.of(CREDIT_COUNTRY), "bundles", callingCreditOffers)));
    /** Local calling plans by country id: id, name, price, the store product, minutes and the number it needs (with its price). */
    public final Map<String, List<Map<String, Object>>> localPlansByCountry = new HashMap<>(Map.of(
            "1", List.of(Json.obj("id", "11", "name", "UK Local 300", "price", "4.99", "android_identifer", "local_plan_gb_300",
                    "code", "GB", "phone_code", "44", "validity", "30", "validity_days", "30", "has_number", "1",
                    "has_areas", "0", "phone_number_country_id", "1", "phone_number_category_id", "1", "supported_operators", "EE, O2, Vodafone, Three")),
            "2", List.of(Json.obj("id", "21", "name", "US Local 500", "price", "5.99", "android_identifer", "local_plan_us_500",
                    "code", "US", "phone_code", "1", "validity", "30", "validity_days", "30", "has_number", "0",
                    "has_areas", "1", "phone_number_country_id", "231", "phone_number_category_id", "1", "supported_operators", "AT&T, T-Mobile, Verizon",
                    "number_price", Json.obj("monthly", Json.obj("original_price", "4.99", "discount", "0", "price", "4.99"))))));
    /** Europe calling bundles sold for the balance, by card, the local payment or the store: id, title, price (EUR), minutes' countries. */
    public final List<Map<String, Object>> euBundles = new ArrayList<>(List.of(
            Json.obj("id", "1", "title", "Europe 500", "description", "500 minutes to Europe", "note", "30 days",
                    "price", "6.99", "local_currency_price", "6.99", "local_currency", "EUR", "with_number", "0", "phone_code", "", "android_identifier", "eu_bundle_500",
                    "supported_countries", List.of(Json.obj("name", "France", "code", "FR", "flag", "https://flags.example/FR.png", "minutes", "500")))));
    private int nextId = 1;

    /** A user, signed in by the token it was given. */
    public static final class Account {
        public final int id;
        /** The login number, country code first, without "+". */
        public String mobile;
        public final String password = UUID.randomUUID().toString().substring(0, 8);
        /** Set once the owner of the number entered a code sent to it. */
        public boolean verified;
        public final String token = UUID.randomUUID().toString();
        public double balance;
        public final List<Map<String, Object>> numbers = new ArrayList<>();
        public final List<Map<String, Object>> esims = new ArrayList<>();
        public final List<Map<String, Object>> tickets = new ArrayList<>();
        /** Ids of the local calling plans bought. */
        public final List<String> localPlans = new ArrayList<>();
        /** The number calls go out from; one of numbers' "number". */
        public String selectedNumber;
        /** Purchases of numbers that the app reported as failed. */
        public final List<Map<String, String>> failedPurchases = new ArrayList<>();
        /** Calling credits owned, each with its "status": active, inactive or expired. */
        public final List<Map<String, Object>> callingCredits = new ArrayList<>();
        /** Travel bundles owned, each as the app reads it (id, bundle_id, Bundle_status, final_price ...). */
        public final List<Map<String, Object>> bundles = new ArrayList<>();
        /** Ids of the Europe calling bundles bought. */
        public final List<String> euBundles = new ArrayList<>();

        Account(int id, String mobile) {
            this.id = id;
            this.mobile = mobile;
        }
    }

    /** The account whose login number this is, or null. */
    public Account accountByMobile(String mobile) {
        for (Account account : accountsByToken.values()) {
            if (account.mobile.equals(mobile)) {
                return account;
            }
        }
        return null;
    }

    public Account newAccount(String mobile) {
        Account account = new Account(nextId++, mobile);
        accountsByToken.put(account.token, account);
        return account;
    }
}
