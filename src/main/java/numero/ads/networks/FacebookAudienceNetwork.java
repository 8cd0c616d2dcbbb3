/*
 * Declares an empty class with no fields or methods.
 */
package numero.ads.networks;

public class FacebookAudienceNetwork {
}
