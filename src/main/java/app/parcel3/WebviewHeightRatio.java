/*
 * Names three webview height ratios: full, tall and compact.
 */
package app.parcel3;

public enum WebviewHeightRatio
{
	WebviewHeightRatioFull, WebviewHeightRatioTall, WebviewHeightRatioCompact
}
