package model;

/** An answer of the app's server: its code ("1" is success), its message and the parsed data. */
public class ApiResponse {
    public String responseCode;
    public String message;
    public Object data;

    public boolean isSuccess() {
        return "1".equals(responseCode);
    }
}
