/*
 * Contract for turning a request model into fetchable data, using the given options.
 */
package app.loader;

import coil3.request.Options;

public interface ModelLoader {
    Object load(Object model, Options bundle);
}
