package app.loader;

import okio.Path;

import coil3.Uri;
import coil3.UriKt;

import coil3.request.Options;

/**
 * Maps a {@link FilePath} model to a "file" scheme {@link DataFetcher} built from the path's text.
 */
public final class ObjectUrlLoader implements ModelLoader {

    @Override
    public Object load(Object data, Options options) {
        // Throws ClassCastException when data is not a FilePath.
        return buildFetcher((Path) data, options);
    }

    public Uri buildFetcher(Path data, Options options) {
        // The path's toString() text becomes the fetcher path; the options are ignored.
        return UriKt.Uri("file", null, data.toString(), null, null, Path.DIRECTORY_SEPARATOR);
    }
}
