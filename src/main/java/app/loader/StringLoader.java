package app.loader;

import image.DataFetcher;
import image.TabBaseBinding;

import request.Composer;

/**
 * Maps a string model to a {@link DataFetcher} by parsing it as a URI.
 */
public final class StringLoader implements ModelLoader {

    @Override
    public Object load(Object string, Composer requestOptions) {
        return buildFetcher((String) string, requestOptions);
    }

    /**
     * The whole string is parsed as a URI, scheme included; the options are ignored.
     */
    public DataFetcher buildFetcher(String model, Composer options) {
        return TabBaseBinding.parse(model, null, 1, null);
    }
}
