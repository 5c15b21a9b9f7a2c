package app.model

import app.model.g_2
import app.model.o_2
import z4.f_2

/** Executes a request with a source and turns the result into a state. */
public fun interface ModelFetcher {
    /** Executes [request] with [source] and wraps the result. */
    public suspend fun fetch(source: j4.s_2, request: f_2):Any

    public companion object{
        /** The default fetcher. */
       public val defaultFetcher :ModelFetcher get() = ModelFetcherImpl
    }
     object ModelFetcherImpl : ModelFetcher {

        override suspend fun fetch(
            source: j4.s_2,
            request: f_2
        ): Any {

            // Only these two result types are handled. Each keeps the raw result next to a value
            // converted with the request's c().
            return when (val result = source.b(request)) {

                is z4.s_2 -> {
                    g_2.c_2.d_2(
                        o_2.b(result.c(), request.c(), 0, 2, null),
                        result
                    )
                }

                is z4.e_2 -> {
                    val error = result.a()
                    g_2.c_2.b_2(
                        error?.let {
                            // A null error stays null instead of being converted.
                            o_2.b(it, request.c(), 0, 2, null)
                        },
                        result
                    )
                }
            }
        }
    }
}
