package app.io.buffer;

import java.io.Closeable;

import okio.Buffer;
import okio.Timeout;

/**
 * Supplies a stream of bytes.
 */
public interface Source extends Closeable
{
	/**
	 * Reads up to {@code byteCount} bytes from this source into {@code sink} and returns a count.
	 */
	long read( Buffer sink, long byteCount );

	/** Returns the timeout for this source. */
	Timeout timeout();
}
