/*
 * Names the two ad networks AdsUtils can treat as top priority.
 */
package numero.ads;

public enum AdsMediator {
    Appodeal,
    AdMobe
}
