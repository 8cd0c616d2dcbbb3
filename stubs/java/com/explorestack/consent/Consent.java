// Stand-in for Appodeal's consent library (com.explorestack.consent), which no registry serves.
package com.explorestack.consent;

public class Consent {
}
