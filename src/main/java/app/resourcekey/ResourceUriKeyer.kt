package app.resourcekey

import config.ConfigurationKey
import resource.ResourceUri
import composer.Composer

/**
 * Builds image cache keys for resource URIs; the key includes the configuration so the same URI
 * resolves separately per locale, density or theme.
 */
class ResourceUriKeyer : Keyer<ResourceUri> {
    override fun key(data: ResourceUri, options: Composer): String? {
        return buildKey(data, options)
    }

    fun buildKey(
        uri: ResourceUri,
        options: Composer,
    ): String? {
        // Only android.resource URIs get a key, combined with the current configuration
        return if (uri.scheme == "android.resource") {
            "$uri:${ConfigurationKey.fromConfiguration(options.context.resources.configuration)}"
        } else {
            // Returning null means no key for this URI.
            null
        }
    }
}
