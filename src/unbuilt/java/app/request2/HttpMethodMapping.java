package app.request2;

import http.HttpMethod;

// Switch indices for the HTTP methods that carry a request body
public abstract class HttpMethodMapping {
    /**
     * Sized by the enum count; methods other than POST, PATCH and PUT map to 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[HttpMethod.values().length];

    static {
        $EnumSwitchMapping$0[HttpMethod.POST.ordinal()] = 1;
        $EnumSwitchMapping$0[HttpMethod.PATCH.ordinal()] = 2;
        $EnumSwitchMapping$0[HttpMethod.PUT.ordinal()] = 3;
    }
}
