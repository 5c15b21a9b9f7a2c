package app.util2

import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.loadResourceInto(resId: Int) {
    Glide.with(this)
        .load(Integer.valueOf(resId))
        .into(this)
}

fun ImageView.loadUrlInto(url: String?) {
    // A null url is replaced by its default before Glide loads it.
    Glide.with(this)
        .load(url.orDefault())
        .into(this)
}

fun ImageView.loadUrlWithPlaceholder(url: String?, placeholder: Int) {
    Glide.with(this)
        .load(url.orDefault())
        .placeholder(placeholder)
        .into(this)
}

/**
 * Same as the placeholder variant, but the image is not kept in the memory cache.
 */
fun ImageView.loadUrlWithoutCache(url: String?, placeholder: Int) {
    Glide.with(this)
        .load(url.orDefault())
        .placeholder(placeholder)
        .skipMemoryCache(true)
        .into(this)
}
