package app.io.buffer;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.ByteString;

/**
 * A source which maintains an internal buffer.
 */
@SuppressWarnings("nls")
public interface BufferSource extends Source, ReadableByteChannel
{
	/** Returns this source's internal buffer. */
	Buffer buffer();

	/** Returns an input stream that reads from this source. */
	InputStream inputStream();

	/**
	 * Returns true if there are no more bytes in this source.
	 */
	boolean exhausted();

	/**
	 * When this method returns normally, {@code buffer().size()} is greater than or equal to {@code byteCount}. If there are not enough bytes left to fill the buffer,
	 * this will throw an {@link EOFException} instead.
	 */
	void require( long byteCount ) throws EOFException;

	/**
	 * Removes a byte from this source and returns it.
	 */
	byte readByte();

	short readShort();

	int readInt();

	/**
	 * Among the fixed-width readers here, only readLong declares EOFException.
	 */
	long readLong() throws EOFException;

	String readUtf8Line() throws EOFException;

	/**
	 * Returns {@code byteCount} bytes and removes them from this source.
	 *
	 * @throws EOFException
	 *             if the source is exhausted before its {@code byteCount} bytes are read.
	 */
	String readUtf8( long byteCount ) throws EOFException;

	/** Removes {@code byteCount} bytes from this source. */
	void skip( long byteCount );

	ByteString readByteString( long byteCount );

	byte[] readByteArray();

	long readAll( BufferSink sink );

	String readString( Charset charset );

	ByteString readAllByteString();

	int select( SegmentList options );

	boolean rangeEquals( long offset, ByteString bytes );

	/**
	 * Unlike require, a shortfall is reported as a boolean result; no EOFException is declared.
	 */
	boolean request( long byteCount );
}
