package app.parcel3;

import animation.AdViewHolder;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * A photo for use in share content, given as a bitmap or a URI, with a caption and a flag telling whether it is user-generated.
 */
public final class SharePhoto2 extends AdViewHolder
{
	public Bitmap		image;

	public Uri			imageUri;

	public boolean		userGenerated;

	public String		caption;

	/**
	 * kind goes unchanged to AdViewHolder; fields start as null or false until assigned.
	 */
	public SharePhoto2( final int kind )
	{
		super( kind );
	}
}
