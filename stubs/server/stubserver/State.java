package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The backend's data, kept in memory for the server's life. Each part adds the fields its paths keep. */
public final class State {
    public final Map<String, Account> accountsByToken = new HashMap<>();
    /** Full eSIM bundles on sale: bundle id to price, in the wallet's currency. */
    public final Map<String, Double> fullEsimBundlePrices = new HashMap<>();
    private int nextId = 1;

    /** A user, signed in by the token it was given. */
    public static final class Account {
        public final int id;
        public final String mobile;
        public final String token = UUID.randomUUID().toString();
        public double balance;
        public final List<Map<String, Object>> numbers = new ArrayList<>();
        public final List<Map<String, Object>> esims = new ArrayList<>();
        public final List<Map<String, Object>> tickets = new ArrayList<>();
        /** The number calls go out from; one of numbers' "number". */
        public String selectedNumber;
        /** Purchases of numbers that the app reported as failed. */
        public final List<Map<String, String>> failedPurchases = new ArrayList<>();

        Account(int id, String mobile) {
            this.id = id;
            this.mobile = mobile;
        }
    }

    public Account newAccount(String mobile) {
        Account account = new Account(nextId++, mobile);
        accountsByToken.put(account.token, account);
        return account;
    }
}
