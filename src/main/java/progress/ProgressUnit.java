/*
 * Declares two units in which progress can be given: percent or index.
 */
package progress;

public enum ProgressUnit {
    PERCENT,

    INDEX
}
