package app.parcel3;

import animation.AdViewHolder;

import android.net.Uri;

/** A video to be used in share content. */
public final class ShareVideo extends AdViewHolder
{
	/**
	 * Public and mutable; null until assigned.
	 */
	public Uri	videoUri;

	public ShareVideo( final int kind )
	{
		super( kind );
	}
}
