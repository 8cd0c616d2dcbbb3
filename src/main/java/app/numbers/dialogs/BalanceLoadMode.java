/*
 * Selects when balance loads; CategoryDialogListener passes LoadAfterGetBalance to ActionTask.
 */
package app.numbers.dialogs;

public enum BalanceLoadMode {
    FirstTime, LoadAfterGetBalance,
}
