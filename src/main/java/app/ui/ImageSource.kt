/*
 * Models an image as either a URL or a drawable resource, each with a short toString form.
 */
package app.ui

import androidx.annotation.DrawableRes

sealed class ImageSource {
    data class UrlSource(
        val url: String,
    ) : ImageSource() {
        override fun toString(): String = "Url(url=$url)"
    }

    data class ResourceSource(
        @DrawableRes val res: Int,
    ) : ImageSource() {
        override fun toString(): String = "Resource(res=$res)"
    }

     /**
      * Yields a String for UrlSource or an Int for ResourceSource, so callers must check its type.
      */
     val sourceValue: Any
        get() = when (this) {
            is UrlSource -> this.url
            is ResourceSource -> this.res
        }
}
