/*
 * Builds Coil cache keys for resource URIs as the URI followed by a key derived from the current
 * configuration, so one resource under two configurations gets two keys.
 */
package app.resourcekey

import coil3.Uri
import coil3.key.Keyer
import coil3.request.Options
import config.ConfigurationKey

class ResourceUriKeyer : Keyer<Uri> {
    /**
     * Coil calls this through the Keyer interface; it only forwards to buildKey.
     */
    override fun key(data: Uri, options: Options): String? {
        return buildKey(data, options)
    }

    fun buildKey(
        uri: Uri,
        options: Options,
    ): String? {
        // Only android.resource URIs get a key, combined with the current configuration
        return if (uri.scheme == "android.resource") {
            "$uri:${ConfigurationKey.fromConfiguration(options.context.resources.configuration)}"
        } else {
            null
        }
    }
}
