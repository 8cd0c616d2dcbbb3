/*
 * Lists two outcomes of sanitizing an input: characters removed, or truncation.
 */
package analytics.validation;

public enum InputSanitizeResult {

    INVALID_CHARACTERS_REMOVED,
    TRUNCATED_TO_MAX_LENGTH
}
