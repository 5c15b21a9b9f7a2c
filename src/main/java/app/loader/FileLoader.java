package app.loader;

import coil3.Uri;
import coil3.UriKt;
import okio.Path;

import java.io.File;

import coil3.request.Options;

/**
 * Maps a {@link File} model to a "file" scheme {@link DataFetcher} built from the file's path.
 */
public final class FileLoader implements ModelLoader {

    @Override
    public Object load(Object model, Options requestOptions) {
        // Any model that is not a File throws ClassCastException here.
        return buildFetcher((File) model, requestOptions);
    }

    public Uri buildFetcher(File file, Options requestOptions) {
        // Built from getPath(), so a relative File stays relative; the options are not read.
        return UriKt.Uri("file", null, file.getPath(), null, null, Path.DIRECTORY_SEPARATOR);
    }
}
