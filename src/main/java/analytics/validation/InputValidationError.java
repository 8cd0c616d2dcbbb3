/*
 * Enumerates seven reasons an input key or value fails validation.
 */
package analytics.validation;

public enum InputValidationError {

    NULL_VALUE,
    EMPTY_VALUE,
    EMPTY_KEY,
    NON_PRIMITIVE_VALUE,
    INVALID_PHONE_NUMBER,
    INVALID_COUNTRY_CODE,
    RESTRICTED_KEY_NESTED_VALUE;
}
