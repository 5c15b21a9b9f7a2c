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
        .U(placeholder)
        .into(this)
}

/**
 * Same as the placeholder variant, with one more request option applied before loading.
 */
fun ImageView.loadUrlWithoutCache(url: String?, placeholder: Int) {
    Glide.with(this)
        .load(url.orDefault())
        .U(placeholder)
        .P()
        .into(this)
}
