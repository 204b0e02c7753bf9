package app.session2

import android.graphics.Bitmap
import android.net.Uri
import io.reactivex.Single

/**
 * size is a maximum in pixels; the bitmap is scaled to fit it.
 */
interface ChatImageLoader {
    fun loadBitmap(
        uri: Uri,
        size: Int,
    ): Single<Bitmap>
}
