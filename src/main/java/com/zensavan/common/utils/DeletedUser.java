/*
 * Holds a deleted user's number, id and old token. There are no setters, and Gson's SerializedName
 * annotations map the fields to the snake_case JSON keys user_id, user_number and user_old_token.
 */
package com.zensavan.common.utils;

import com.google.gson.annotations.SerializedName;

public class DeletedUser {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("user_number")
    private String userNumber;

    @SerializedName("user_old_token")
    private String userOldToken;

    /**
     * The parameter order is number, id, token, which differs from the field order, so callers
     * must pass the number first.
     */
    public DeletedUser(String userNumber, String userId, String userOldToken) {
        this.userNumber = userNumber;
        this.userId = userId;
        this.userOldToken = userOldToken;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserNumber() {
        return this.userNumber;
    }

    public String getUserOldToken() {
        return this.userOldToken;
    }
}
