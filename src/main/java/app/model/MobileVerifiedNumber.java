/*
 * Plain mutable record of six string fields about a mobile account, with a toString that prints
 * every field in quotes.
 */
package app.model;

public final class MobileVerifiedNumber {
    public String password;
    public String clientId;
    public String token;
    public String mobile;
    public String isVerified;
    public String displayUserId;

    /**
     * Built by straight concatenation, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "MobileVerifiedNumber{" +
                "password='" + password + '\'' +
                ", clientId='" + clientId + '\'' +
                ", token='" + token + '\'' +
                ", mobile='" + mobile + '\'' +
                ", isVerified='" + isVerified + '\'' +
                ", displayUserId='" + displayUserId + '\'' +
                '}';
    }
}
