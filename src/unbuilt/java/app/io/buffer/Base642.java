package app.io.buffer;

import encoding.ByteStrings;

@SuppressWarnings("nls")
public abstract class Base642
{
	/**
	 * Sixty-four alphabet bytes, indexed by a six-bit value from 0 to 63.
	 */
	public static final byte[]				encodeMap;

	static
	{
		final ByteString empty = ByteString.EMPTY;
		encodeMap = ByteStrings.encodeUtf8( "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/" ).data;
		ByteStrings.encodeUtf8( "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_" );
	}
}
