package app.ui.clicks;

/**
 * Stand-in for the ad renderer that ActiveLormeTroFragment holds; ads are not rebuilt here.
 */
public final class AdRenderer {
}
