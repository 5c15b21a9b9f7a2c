package app.loader;

import image.DataFetcher;
import image.TabBaseBinding;

import java.io.File;

import request.Composer;

/**
 * Maps a {@link File} model to a "file" scheme {@link DataFetcher} built from the file's path.
 */
public final class FileLoader implements ModelLoader {

    @Override
    public Object load(Object model, Composer requestOptions) {
        // Any model that is not a File throws ClassCastException here.
        return buildFetcher((File) model, requestOptions);
    }

    public DataFetcher buildFetcher(File file, Composer requestOptions) {
        // Built from getPath(), so a relative File stays relative; the options are not read.
        return TabBaseBinding.build("file", null, file.getPath(), null, null, null, 58, null);
    }
}
