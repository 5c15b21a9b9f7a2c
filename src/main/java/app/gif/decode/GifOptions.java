package app.gif.decode;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

/**
 * Provides Glide options for decoding GIF data.
 */
public abstract class GifOptions {
    /**
     * A boolean option that controls whether Glide should show an animated GIF.
     */
    public static final Option<Boolean> disableAnimation =
            Option.memory(
                    "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);

    /**
     * A {@link Option} option that controls how Glide decodes GIFs.
     */
    public static final Option<DecodeFormat> decodeFormat = Option.memory(
            "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);
}
