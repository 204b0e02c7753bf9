package app.session2

import android.graphics.Bitmap
import android.net.Uri

/**
 * size is a maximum in pixels; a null bitmap is allowed.
 */
interface ChatImageLoader {
    fun loadBitmap(
        uri: Uri,
        size: Int,
    ): be0.a0_2<Bitmap?>
}
