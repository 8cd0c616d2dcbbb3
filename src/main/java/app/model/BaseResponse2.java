/*
 * Generic response envelope with nullable string fields and an untyped data payload. Its getters
 * turn null into an empty string, and success is judged from the response code alone.
 */
package app.model;

public class BaseResponse2 {
    public String message;
    public String responseCode;
    public String responseId;
    public Object data;
    public String status;
    public String detail;

    public final String getMessage() {
        return message != null && !message.isEmpty() ? message : "";
    }

    public final String getResponseCode() {
        return responseCode == null ? "" : responseCode;
    }

    /**
     * True only for the exact string "1"; "01", " 1" or null all count as failure.
     */
    public final boolean isSuccess() {
        return responseCode != null && responseCode.equals("1");
    }

    /**
     * Leaves out status and detail.
     */
    @Override
    public final String toString() {
        return "BaseResponse{" +
                "message='" + message + '\'' +
                ", responseCode='" + responseCode + '\'' +
                ", responseId='" + responseId + '\'' +
                ", data=" + data +
                '}';
    }
}
