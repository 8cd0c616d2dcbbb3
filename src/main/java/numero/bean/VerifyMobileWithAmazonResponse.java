/*
 * Holds three login values as strings: a password, a client id and a token. Each starts as an
 * empty string, so its getter returns empty text, not null, until a setter stores another value.
 */
package numero.bean;

public class VerifyMobileWithAmazonResponse {

    private String passwordAmazonLogin = "";
    private String idClientAmazonLogin = "";
    private String tokenAmazonLogin = "";

    public String getPasswordAmazonLogin() {
        return passwordAmazonLogin;
    }

    public void setPasswordAmazonLogin(String passwordAmazonLogin) {
        this.passwordAmazonLogin = passwordAmazonLogin;
    }

    public String getIdClientAmazonLogin() {
        return idClientAmazonLogin;
    }

    public void setIdClientAmazonLogin(String idClientAmazonLogin) {
        this.idClientAmazonLogin = idClientAmazonLogin;
    }

    public String getTokenAmazonLogin() {
        return tokenAmazonLogin;
    }

    public void setTokenAmazonLogin(String tokenAmazonLogin) {
        this.tokenAmazonLogin = tokenAmazonLogin;
    }
}
