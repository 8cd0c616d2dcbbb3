/*
 * Names the two media kinds handled here, PHOTO and VIDEO.
 */
package app.parcel3;

public enum MediaType2
{
	PHOTO, VIDEO
}
