/*
 * Reads LF-terminated lines from a FileInputStream through an 8192-byte buffer and decodes each
 * line with the given charset. position and limit mark the unread bytes. readLine scans that
 * window for a newline; if none is found, it copies the partial line into a LineBuffer and refills
 * until one appears. close and readLine both lock on the stream, and a null buffer marks the
 * reader as closed.
 */
package app.io;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import encoding.TextEncodings;

public final class LineReader implements Closeable {
	public final FileInputStream stream;
    public byte[] buffer;
    public int position;
    public int limit;
    public final Charset charset;
    public final int kind;
    
    
    /**
     * kind selects the only charset accepted: TextEncodings.DEFAULT when kind is 1,
     * Encodings.DEFAULT otherwise. A null charset throws NullPointerException, and any other
     * charset throws IllegalArgumentException.
     */
    public LineReader(FileInputStream stream, Charset charset, int kind) {
		super();
		this.kind = kind;
		if (charset == null)
        	throw new NullPointerException();
		if (!charset.equals(kind == 1 ? TextEncodings.DEFAULT : Encodings.DEFAULT))
        	throw new IllegalArgumentException("Unsupported encoding");
        this.stream = stream;
        this.charset = charset;
        this.buffer = new byte[8192];
	}

	@Override
	public void close() throws IOException {
		synchronized(stream){
            // Clearing buffer first makes a second close a no-op.
            if(buffer != null){
                buffer = null;
                stream.close();
            }
        }
	}
	
	public String readLine() throws IOException {
		synchronized(stream) {
            if (buffer == null) {
            	throw new IOException("LineReader is closed");
            }
            // Read more data if the buffer is empty
            if (position >= limit) {
                int capacity = buffer.length;
                int read = stream.read(buffer, 0, capacity);
                if (read == -1) {
                    throw new EOFException();
                }
                position = 0;
                limit = read;
            }

            // Try to find a LF in the buffer
            int end = position;
            for (; end != limit; end++) {
                if (buffer[end] == '\n') {
                    // A CR just before the LF is dropped. For bytes "ab\r\n" from position 0, end
                    // is 3, lineEnd is 2, "ab" is returned and position becomes 4.
                    int lineEnd = (end != position && buffer[end - 1] == '\r') ? end - 1 : end;
                    String result = new String(buffer, position, lineEnd - position, charset.name());
                    position = end + 1;
                    return result;
                }
            }
            final int defaultLineLengthGuess = 80;
            LineBuffer out = new LineBuffer(this, (limit - position) + defaultLineLengthGuess, kind == 0 ? 0 : 2);
            
            // The first pass appends the leftover from position, and later passes append the whole
            // refilled buffer. Reaching end of stream mid-line throws EOFException, and the
            // gathered bytes are lost.
            while (true) {
                out.write(buffer, position, limit - position);
                // Mark unfilled
                limit = -1;
                // Try to read more bytes
                int capacity = buffer.length;
                int read = stream.read(buffer, 0, capacity);
                if (read == -1) {
                    throw new EOFException();
                }
                position = 0;
                limit = read;
                // Try to find a LF
                for (end = 0; end != limit; end++) {
                    if (buffer[end] == '\n') {
                        // If the LF is the first byte of the refill, nothing more is appended.
                        if (end != position) {
                            out.write(buffer, position, end - position);
                        }
                        position = end + 1;
                        return out.toString();
                    }
                }
            }
		}
	}

}
