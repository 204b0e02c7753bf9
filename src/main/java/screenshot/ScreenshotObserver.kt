/*
 * Reacts to media store change notifications. On each change it checks storage permission first,
 * then queries the changed URI for its file path and tells the listener about new screenshot
 * files. Reported paths are kept in memory so that repeated notifications for one file are
 * reported once; this list only grows while the observer lives.
 */
package screenshot

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import permissions.PermissionNames

class ScreenshotObserver(
    handler: Handler,
    private val context: Context,
    private val contentResolver: ContentResolver,
    private val listener: ScreenshotListener
) : ContentObserver(handler) {

    // Paths already reported, so each screenshot is notified only once
    private val reportedPaths = mutableListOf<String>()

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        if (hasStoragePermission()) {
            // A null URI is ignored.
            uri?.let(::processUri)
        } else {
            // Sent on every change while permission is missing, so the listener can receive
            // repeated calls.
            listener.onPermissionDenied()
        }
    }

    fun processUri(uri: Uri) {
        queryScreenshot(uri)
    }

    fun queryScreenshot(uri: Uri) {
        val projection = arrayOf(MediaStore.MediaColumns.DATA)
        contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            val columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            // Only the last row of the result is checked; an empty cursor reports nothing.
            if (cursor.moveToLast()) {
                // A null DATA value ends processing for this change.
                val path = cursor.getString(columnIndex) ?: return@use
                // A path qualifies if it contains "screenshot" in any case and not "pending"; for
                // example, a path under Screenshots/shot.png passes, while one containing
                // ".pending" is skipped.
                if (path.contains("screenshot", ignoreCase = true) &&
                    !path.contains("pending", ignoreCase = true) &&
                    !reportedPaths.contains(path)
                ) {
                    reportedPaths.add(path)
                    listener.onScreenshotFound(path)
                }
            }
        }
    }

    fun hasStoragePermission(): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            PermissionNames.storagePermission()
        ) == PackageManager.PERMISSION_GRANTED
}
