/*
 * Turns a GifDecoder source into one bitmap resource by taking the frame the decoder hands back
 * from getNextFrame and wrapping it so it can return to the shared bitmap pool. handles and decode
 * only cast the untyped source and delegate to the typed methods; width, height and options are
 * ignored.
 */
package app.gif.decode;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public final class GifFirstFrameDecoder implements ResourceDecoder {
    public final BitmapPool bitmapPool;

    public GifFirstFrameDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(Object source, Options options) {
        return accepts((GifDecoder) source, options);
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) {
        return decodeFirstFrame((GifDecoder) source, width, height, options);
    }

    public Resource decodeFirstFrame(GifDecoder source, int width, int height, Options options) {
        // BitmapResource.obtain yields null when the frame is null, so a decoder with no frame
        // produces a null resource rather than an exception.
        return BitmapResource.obtain(source.getNextFrame(), bitmapPool);
    }

    public boolean accepts(GifDecoder source, Options options) {
        // Accepts every source unconditionally; no GIF or options check happens here.
        return true;
    }
}
