/*
 * Holds an error code and message; NO_INTERNET uses code 1, while both factories use code 0.
 */
package app.data;

import android.text.TextUtils;

public final class ErrorInfo {

    public static final ErrorInfo NO_INTERNET = new ErrorInfo(1, "No internet connection");
    public final int code;
    public final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ErrorInfo of(String message) {
        return new ErrorInfo(0, message);
    }

    /**
     * Gives "base - ClassName: detail", leaving out ": detail" when the message is null or empty;
     * e.g. "Load failed" with an IOException saying "timeout" gives "Load failed -
     * java.io.IOException: timeout". Any throw while building, such as from a null throwable,
     * falls back to the base message alone.
     */
    public static ErrorInfo fromException(String baseMessage, Throwable e) {
        try {
            StringBuilder builder = new StringBuilder(baseMessage);
            builder.append(" - ")
                    .append(e.getClass().getName());

            String detail = e.getMessage();
            if (!TextUtils.isEmpty(detail)) {
                builder.append(": ").append(detail);
            }
            return ErrorInfo.of(builder.toString());
        } catch (Throwable ignored) {
            return ErrorInfo.of(baseMessage);
        }
    }

    @Override
    public final String toString() {
        return "(" + code + ") " + message;
    }
}
