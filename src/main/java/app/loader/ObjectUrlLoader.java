package app.loader;

import files.FilePath;

import image.DataFetcher;
import image.TabBaseBinding;

import request.Composer;

/**
 * Maps a {@link FilePath} model to a "file" scheme {@link DataFetcher} built from the path's text.
 */
public final class ObjectUrlLoader implements ModelLoader {

    @Override
    public Object load(Object data, Composer options) {
        // Throws ClassCastException when data is not a FilePath.
        return buildFetcher((FilePath) data, options);
    }

    public DataFetcher buildFetcher(FilePath data, Composer options) {
        // The path's toString() text becomes the fetcher path; the options are ignored.
        return TabBaseBinding.build("file", null, data.toString(), null, null, null, 58, null);
    }
}
