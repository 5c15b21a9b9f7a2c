/*
 * Decodes a GIF from an InputStream by buffering the entire stream into memory and handing a
 * wrapped ByteBuffer to the injected byte-buffer decoder. accepts gates this path: it passes only
 * when animation is not disabled in the options and the header parsers report the GIF type.
 */
package app.gif.decode;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements ResourceDecoder {

    public final List parsers;
    public final ResourceDecoder byteBufferDecoder;
    public final ArrayPool arrayPool;

    public StreamGifDecoder(List list, ResourceDecoder decoder, ArrayPool arrayPool) {
        parsers = list;
        byteBufferDecoder = decoder;
        this.arrayPool = arrayPool;
    }

    /**
     * Copies the stream in 16384-byte chunks until read returns -1, then returns all bytes as one
     * array. An IOException is logged at WARN (when loggable) and turned into null. The stream is
     * not closed here.
     */
    public static byte[] readStream(InputStream is) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);
        try {
            byte[] data = new byte[16384];
            for (int count = is.read(data); count != -1; count = is.read(data)) {
                baos.write(data, 0, count);
            }
            baos.flush();
        } catch (IOException exception) {
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", exception);
            }
            return null;
        }
        return baos.toByteArray();
    }

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        return accepts((InputStream) source, options);
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) throws IOException {
        return decodeStream((InputStream) source, width, height, options);
    }

    public Resource decodeStream(InputStream source, int width, int height,
            Options options) throws IOException {
        byte[] data = readStream(source);
        // A failed read surfaces as a null resource, not a thrown exception.
        if (data == null) return null;
        // wrap shares the array without copying, so the buffer covers exactly the bytes read.
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return byteBufferDecoder.decode(byteBuffer, width, height, options);
    }

    public boolean accepts(InputStream source, Options options) throws IOException {
        // options.get falls back to the option's default of false when unset. The &&
        // short-circuits, so the stream header is never parsed when animation is disabled.
        return !(boolean) options.get(GifOptions.disableAnimation)
                && ImageHeaderParserUtils.getType(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF;
    }
}
