package app.io.buffer;

import java.nio.channels.WritableByteChannel;

import okio.Buffer;
import okio.ByteString;

@SuppressWarnings("nls")
public interface BufferSink extends Sink, WritableByteChannel
{
	/** This sink's internal buffer. */
	Buffer buffer();

	/** Writes all buffered data to the underlying sink, if one exists. */
	@Override
	void flush();

	/** Writes a byte to this sink. */
	BufferSink writeByte( int b );

	/**
	 * The writer methods return a BufferSink, so calls can be chained; argument order for
	 * writeRange is offset, count, then array.
	 */
	BufferSink writeShort( int s );

	BufferSink writeInt( int i );

	BufferSink writeHexadecimalLong( long v );

	BufferSink writeUtf8( String string );

	BufferSink write( byte[] source );

	BufferSink writeByteString( ByteString byteString );

	BufferSink writeRange( int offset, int byteCount, byte[] source );

	BufferSink writeDecimalLong( long v );

	long writeAll( Source source );
}
