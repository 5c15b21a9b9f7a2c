/*
 * All loads go through one private fetch, which submits a Glide bitmap request with a listener and
 * doesn't wait for it. The three list fetchers share fetchAll, which stores each arrived bitmap
 * under its URL. NMCarouselManager reads those bitmaps back with getImage. registerPushImages and
 * clearPushImages tie the URLs to a push id so they can be dropped together.
 */
package com.obsalio

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Downloads the images of a push with Glide. Single images go to the caller's listener; the images
 * of a carousel, slider or product-discovery push are kept (by URL) until the push is cleared.
 */
class NMImageFetcher(private val context: Context) {

    private val images = ConcurrentHashMap<String, Bitmap>()
    private val urlsByPush = ConcurrentHashMap<String, MutableSet<String>>()

    private fun fetch(path: String?, listener: RequestListener<Bitmap>) {
        Glide.with(context).asBitmap().load(path).listener(listener).submit()
    }

    fun fetchBigPicture(path: String?, listener: RequestListener<Bitmap>) = fetch(path, listener)

    @Suppress("UNCHECKED_CAST")
    fun fetchLargeIcon(path: String?, listener: RequestListener<Bitmap?>) = fetch(path, listener as RequestListener<Bitmap>)

    fun fetchThumbnail(path: String?, listener: RequestListener<Bitmap>) = fetch(path, listener)

    fun fetchCarouselImages(items: List<ObsalioCarouselObject>?, onDone: () -> Unit) = fetchAll(items, onDone)

    fun fetchSliderImages(items: List<ObsalioCarouselObject>?, onDone: () -> Unit) = fetchAll(items, onDone)

    fun fetchProductDiscoveryImages(items: List<ObsalioCarouselObject>?, onDone: () -> Unit) = fetchAll(items, onDone)

    /** The image of that URL if it was fetched and not cleared yet. */
    fun getImage(url: String?): Bitmap? = url?.let { images[it] }

    /**
     * onDone runs once every item's image has arrived or failed; items without a URL count as
     * done.
     */
    private fun fetchAll(items: List<ObsalioCarouselObject>?, onDone: () -> Unit) {
        // Null and empty URLs are dropped, so they neither load nor count toward pending.
        val urls = items.orEmpty().mapNotNull { it.photoUrl?.takeIf { url -> url.isNotEmpty() } }
        // With nothing to fetch, onDone runs at once on the calling thread.
        if (urls.isEmpty()) {
            onDone()
            return
        }
        val pending = AtomicInteger(urls.size)
        // Counts down on failure as well as success. With 3 URLs, onDone runs after the third
        // callback, whatever the outcomes; a duplicate URL is fetched and counted twice.
        val finishOne = { if (pending.decrementAndGet() == 0) onDone() }
        urls.forEach { url ->
            fetch(url, object : RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    NMSDKModule.logger.d("Carousel image cannot be downloaded: $url")
                    finishOne()
                    // Returning false lets Glide go on and notify the target as usual.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    images[url] = resource
                    finishOne()
                    return false
                }
            })
        }
    }

    /** Remembers which images belong to a push, so clearPushImages frees exactly those. */
    fun registerPushImages(pushId: String?, items: List<ObsalioCarouselObject>?) {
        if (pushId == null) return
        // Adds to any set already held for the push; the key set ignores URLs it already holds.
        urlsByPush.getOrPut(pushId) { ConcurrentHashMap.newKeySet() }
            .addAll(items.orEmpty().mapNotNull { it.photoUrl })
    }

    fun clearPushImages(pushId: String?) {
        if (pushId == null) return
        // Drops the push's URL set and every bitmap stored under those URLs; an unknown push id
        // does nothing.
        urlsByPush.remove(pushId)?.forEach { images.remove(it) }
    }
}
