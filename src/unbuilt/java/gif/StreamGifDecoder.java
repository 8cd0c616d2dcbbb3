/*
 * Decodes animated GIFs from an InputStream by reading the whole stream into memory and passing
 * the bytes, wrapped as a ByteBuffer, to the decoder held in bitmapDecoder. canDecode accepts a
 * stream only when the DISABLE_ANIMATION option is false and FontResolverFactory.getType, given
 * the parsers and the array pool, reports a GIF.
 */
package gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import font.FontResolverFactory;
import app.image.Decoder;
import app.image.Options;

import loadpath.ChangeNumberCallback;

import pool.ArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class StreamGifDecoder implements Decoder {
    public final ArrayPool arrayPool;
    public final SizeReducer bitmapDecoder;
    public final ArrayList parsers;

    public StreamGifDecoder(ArrayList arrayList, SizeReducer sizeReducer, ArrayPool arrayPool) {
        this.parsers = arrayList;
        this.bitmapDecoder = sizeReducer;
        this.arrayPool = arrayPool;
    }

    @Override
    public final boolean canDecode(Object source, Options options) throws IOException {
        InputStream stream = (InputStream) source;
        // The option is checked first, so with animation disabled the stream's header is never
        // read.
        return !((Boolean) options.getOptionValue(ServiceDefaults.DISABLE_ANIMATION)).booleanValue() && FontResolverFactory.getType(this.parsers, stream, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final ChangeNumberCallback decode(Object source, int width, int height, Options options) {
        InputStream inputStream = (InputStream) source;
        byte[] byteArray;
        // 16 KiB is only the starting capacity and the read chunk size; the output stream grows as
        // the data needs.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int read = inputStream.read(buffer);
                // read returns -1 only at end of stream, so a short read just loops for more.
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
            byteArray = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            byteArray = null;
        }
        if (byteArray == null) {
            return null;
        }
        // ByteBuffer.wrap shares the array without copying, so the full file is held in memory
        // only once.
        return this.bitmapDecoder.decode(ByteBuffer.wrap(byteArray), width, height, options);
    }
}
