/*
 * Names four states with no attached data: success, error, loading and cancel.
 */
package team.opay.business.cashier.sdk.api

enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
    CANCEL
}
