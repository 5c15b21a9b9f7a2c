package app.loader;

import android.net.Uri;

import coil3.Uri_androidKt;

import coil3.request.Options;

/**
 * Maps an Android {@link Uri} model to a {@link DataFetcher}.
 */
public final class UriLoader implements ModelLoader {

    /**
     * Throws ClassCastException when the model is not a Uri; the request options are never read.
     */
    @Override
    public Object load(Object model, Options requestOptions) {
        return buildFetcher((Uri) model, requestOptions);
    }

    public coil3.Uri buildFetcher(Uri uri, Options requestOptions) {
        return Uri_androidKt.toCoilUri(uri);
    }
}
