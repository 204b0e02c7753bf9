/*
 * Loads a chat image bitmap lazily: nothing happens until the single is subscribed, then the URI
 * is resolved to a file through the context and a thumbnail capped at the given pixel size is
 * loaded. If the thumbnail is null, RxJava 2's fromCallable ends the single with a
 * NullPointerException.
 */
package app.session2

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.ui.loadThumbnail
import io.reactivex.Single
import media.PhotoFileHelper

class ContextChatImageLoader(
    private val context: Context,
) : ChatImageLoader {
    override fun loadBitmap(
        uri: Uri,
        size: Int,
    ): Single<Bitmap> =
        Single.fromCallable {
            loadBitmapFile(uri = uri, sizePx = size)
        }

    private fun loadBitmapFile(
        uri: Uri,
        sizePx: Int,
    ): Bitmap? =
        PhotoFileHelper
            .fileFromUri(context, uri)
            .loadThumbnail(size = sizePx)
}
