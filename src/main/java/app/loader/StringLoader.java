package app.loader;

import coil3.Uri;
import coil3.UriKt;

import coil3.request.Options;

/**
 * Maps a string model to a {@link DataFetcher} by parsing it as a URI.
 */
public final class StringLoader implements ModelLoader {

    @Override
    public Object load(Object string, Options requestOptions) {
        return buildFetcher((String) string, requestOptions);
    }

    /**
     * The whole string is parsed as a URI, scheme included; the options are ignored.
     */
    public Uri buildFetcher(String model, Options options) {
        return UriKt.toUri(model);
    }
}
