package app.loader;

import android.net.Uri;

import image.DataFetcher;
import image.UriFetchers;

import request.Composer;

/**
 * Maps an Android {@link Uri} model to a {@link DataFetcher}.
 */
public final class UriLoader implements ModelLoader {

    /**
     * Throws ClassCastException when the model is not a Uri; the request options are never read.
     */
    @Override
    public Object load(Object model, Composer requestOptions) {
        return buildFetcher((Uri) model, requestOptions);
    }

    public DataFetcher buildFetcher(Uri uri, Composer requestOptions) {
        return UriFetchers.fromAndroidUri(uri);
    }
}
