package uikit

import android.widget.ImageView
import app.ui.ImageSource
import app.ui.loadImageWithCallback
import coil3.load

/** Shows the image a screen's state names: a drawable resource at once, a URL once loaded. */
fun ImageView.setImage(source: ImageSource) {
    when (source) {
        is ImageSource.ResourceSource -> setImageResource(source.res)
        is ImageSource.UrlSource -> load(source.url)
    }
}

/** The same, then callback once the image shows: at once for a resource, when loaded for a URL. */
fun ImageView.setImage(image: ImageSource, callback: () -> Unit) {
    when (image) {
        is ImageSource.ResourceSource -> {
            setImageResource(image.res)
            callback()
        }
        is ImageSource.UrlSource -> loadImageWithCallback(image.url, onSuccess = callback)
    }
}
