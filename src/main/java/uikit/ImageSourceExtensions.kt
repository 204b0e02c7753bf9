package uikit

import android.widget.ImageView
import app.ui.ImageSource
import coil3.load

/** Shows the image a screen's state names: a drawable resource at once, a URL once loaded. */
fun ImageView.setImage(source: ImageSource) {
    when (source) {
        is ImageSource.ResourceSource -> setImageResource(source.res)
        is ImageSource.UrlSource -> load(source.url)
    }
}
