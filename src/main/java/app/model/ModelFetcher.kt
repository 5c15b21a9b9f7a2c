package app.model

import coil3.ImageLoader
import coil3.compose.AsyncImagePainter
import coil3.compose.asPainter
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult

/** Executes a request with a source and turns the result into a state. */
public fun interface ModelFetcher {
    /** Executes [request] with [source] and wraps the result. */
    public suspend fun fetch(source: ImageLoader, request: ImageRequest):Any

    public companion object{
        /** The default fetcher. */
       public val defaultFetcher :ModelFetcher get() = ModelFetcherImpl
    }
     object ModelFetcherImpl : ModelFetcher {

        override suspend fun fetch(
            source: ImageLoader,
            request: ImageRequest
        ): Any {

            // Only these two result types are handled. Each keeps the raw result next to a value
            // converted with the request's context.
            return when (val result = source.execute(request)) {

                is SuccessResult -> {
                    AsyncImagePainter.State.Success(
                        result.image.asPainter(request.context),
                        result
                    )
                }

                is ErrorResult -> {
                    val error = result.image
                    AsyncImagePainter.State.Error(
                        error?.let {
                            // A null error stays null instead of being converted.
                            it.asPainter(request.context)
                        },
                        result
                    )
                }
            }
        }
    }
}
