/*
 * Reads facts from an image header, namely whether it has alpha, its orientation and its
 * ImageType, and offers each query for both a ByteBuffer and an InputStream. The alpha and
 * orientation queries also take an ArrayPool.
 */
package app.image;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageHeaderParser {
    boolean hasAlpha(ByteBuffer byteBuffer, ArrayPool arrayPool) throws IOException;

    boolean hasAlpha(InputStream inputStream, ArrayPool arrayPool) throws IOException;

    int getOrientation(ByteBuffer byteBuffer, ArrayPool arrayPool) throws IOException;

    int getOrientation(InputStream inputStream, ArrayPool arrayPool) throws IOException;

    ImageType getType(ByteBuffer byteBuffer) throws IOException;

    ImageType getType(InputStream inputStream) throws IOException;
}
