/*
 * Action kinds for in-app notifications, each paired with a short string that both stringValue and
 * toString return.
 */
package app.inapp2;

public enum ActionType {
    // @formatter:off
    CLOSE("close"),
    OPEN_URL("url"),
    KEY_VALUES("kv"),
    CUSTOM_CODE("custom-code"),
    REQUEST_FOR_PERMISSIONS("rfp");
    // @formatter:on

    public static final ActionTypeCompanion Companion = new ActionTypeCompanion();

    private final String stringValue;

    ActionType(String stringVal) {
        stringValue = stringVal;
    }

    /**
     * Static accessor for the paired string; passing null throws NullPointerException.
     */
    public static String stringValue(ActionType actionType) {
        return actionType.stringValue;
    }

    @Override
    public String toString() {
        return stringValue;
    }
}
