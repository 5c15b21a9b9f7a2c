package app.loader;

import request.Composer;

/**
 * Implementations cast the model to their one accepted type and return a fetcher.
 */
public interface ModelLoader {
    Object load(Object model, Composer bundle);
}
