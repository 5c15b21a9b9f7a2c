/*
 * Turns an integer resource id into an android.resource URI that names the app's package, but only
 * after checking the id against the context's resources. load casts the model to Number and passes
 * its int value to buildFetcher.
 */
package app.loader;

import android.content.Context;
import android.content.res.Resources;

import coil3.Uri;
import coil3.UriKt;

import coil3.request.Options;

/**
 * Maps a resource id to an "android.resource://" {@link DataFetcher}, or null when the id is unknown.
 */
public final class ResourceLoader implements ModelLoader {

    @Override
    public Object load(Object num, Options bundle) {
        return buildFetcher(((Number) num).intValue(), bundle);
    }

    public final boolean isValidResourceId(int resourceId, Context context) {
        boolean result;
        try {
            // An unknown id makes getResourceEntryName throw NotFoundException, which is caught
            // and reported as invalid instead of propagating.
            result = context.getResources().getResourceEntryName(resourceId) != null;
        } catch (Resources.NotFoundException unused) {
            result = false;
        }
        return result;
    }

    public Uri buildFetcher(int resourceId, Options bundle) {
        if (isValidResourceId(resourceId, bundle.getContext())) {
            String uriString = "android.resource://" + bundle.getContext().getPackageName() +
                    '/' + resourceId;
            return UriKt.toUri(uriString);
        } else {
            return null;
        }
    }
}
