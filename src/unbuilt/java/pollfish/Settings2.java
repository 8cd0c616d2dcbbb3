/*
 * Contract supplying a token, a secret and a SurveyInfo layout.
 */
package pollfish;

public interface Settings2 {

    String getToken();
    String getSecret();
    SurveyInfo getLayout();

}
