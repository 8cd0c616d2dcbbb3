/*
 * Builds, at class load, the standard Base64 alphabet as bytes in encodeMap, so index 0 to 63
 * gives each output character.
 */
package app.io.buffer;

import okio.ByteString;

@SuppressWarnings("nls")
public abstract class Base642
{
	public static final byte[]				encodeMap;

	static
	{
		final ByteString empty = ByteString.EMPTY;
		encodeMap = ByteString.encodeUtf8( "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/" ).toByteArray();
		ByteString.encodeUtf8( "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_" );
	}
}
