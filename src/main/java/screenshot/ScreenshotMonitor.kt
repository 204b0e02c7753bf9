/*
 * Owns a ScreenshotObserver whose handler runs on the main looper, so its callbacks run on the
 * main thread. The observer watches the external images content URI, including descendant URIs.
 * startMonitoring and stopMonitoring register and unregister that same observer instance, so each
 * start needs a matching stop.
 */
package screenshot

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

class ScreenshotMonitor(
    private val context: Context,
    listener: ScreenshotListener
) {
    private val handler = Handler(Looper.getMainLooper())

    private val observer: ContentObserver = ScreenshotObserver(
        handler,
        context,
        context.contentResolver,
        listener
    )

    fun startMonitoring() {
        context.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            observer
        )
    }

    fun stopMonitoring() {
        context.contentResolver.unregisterContentObserver(observer)
    }
}
