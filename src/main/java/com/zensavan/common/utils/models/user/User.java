/*
 * fromJson fills the four fields from the given object and returns this same instance, so it can
 * follow construction directly. optString gives an empty string for a missing key, so a parsed
 * user never returns null, while before fromJson every getter returns null.
 */
package com.zensavan.common.utils.models.user;

import org.json.JSONObject;

/**
 * The signed-in user's profile, read from the "user_profile" object of the balance answer.
 */
public class User {
    private String email;
    private String fullName;
    private String displayUserId;
    private String profileImage;

    public User fromJson(JSONObject json) {
        email = json.optString("email");
        fullName = json.optString("full_name");
        displayUserId = json.optString("display_user_id");
        profileImage = json.optString("profile_image");
        return this;
    }

    public String getFullName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayUserId() {
        return displayUserId;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
