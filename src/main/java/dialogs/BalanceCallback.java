/*
 * An enum with one constant, MultiLine, serving as a layout flag.
 */
package dialogs;

/**
 * Layout style of ConfirmationDialog2; any other value than MultiLine keeps the default layout.
 */
public enum BalanceCallback {
    MultiLine
}
