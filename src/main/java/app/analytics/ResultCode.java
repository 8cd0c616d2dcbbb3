/*
 * Outcomes that EventLogger.callReceiverService reports for one delivery attempt.
 */
package app.analytics;

public enum ResultCode {
    OPERATION_SUCCESS, SERVICE_NOT_AVAILABLE, SERVICE_ERROR;
}
