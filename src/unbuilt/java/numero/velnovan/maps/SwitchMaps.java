/*
 * Builds two int arrays indexed by enum ordinal, once when the class loads: one for
 * AttributeModification and one for AttributeIssue. Each listed constant maps to its case number
 * counting from 1, and any constant not listed stays 0.
 */
package numero.velnovan.maps;

import app.attributes.AttributeIssue;
import app.attributes.AttributeModification;

// Ordinal lookup tables for switches over the attribute enums.
public abstract class SwitchMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] modificationMapping = new int[AttributeModification.values().length];
        try {
            modificationMapping[AttributeModification.INVALID_CHARACTERS_REMOVED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            modificationMapping[AttributeModification.TRUNCATED_TO_MAX_LENGTH.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = modificationMapping;
        // The array length always equals the enum's current constant count. For example, if
        // NULL_VALUE had ordinal 0, issueMapping[0] would become 1.
        int[] issueMapping = new int[AttributeIssue.values().length];
        try {
            issueMapping[AttributeIssue.NULL_VALUE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            issueMapping[AttributeIssue.EMPTY_VALUE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            issueMapping[AttributeIssue.EMPTY_KEY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            issueMapping[AttributeIssue.NON_PRIMITIVE_VALUE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            issueMapping[AttributeIssue.INVALID_PHONE_NUMBER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            issueMapping[AttributeIssue.INVALID_COUNTRY_CODE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            issueMapping[AttributeIssue.RESTRICTED_KEY_NESTED_VALUE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$1 = issueMapping;
    }
}
