/*
 * Queues a file download with Android's system download manager, which notifies during and after
 * the download and saves to public Downloads.
 */
package androiddownload

import android.app.DownloadManager.Request
import android.content.Context
import android.net.Uri
import android.os.Environment
import download.DownloadManager

/** Hands downloads to the system's download manager, into the public Downloads folder. */
class DownloadManagerApiImpl(private val context: Context) : DownloadManager {

    override fun enqueueDownload(url: String, notificationTitle: String, notificationDescription: String) {
        val uri = Uri.parse(url)
        // The file name is the URL's last path segment, or download when the URL has none.
        val request = Request(uri)
            .setTitle(notificationTitle)
            .setDescription(notificationDescription)
            .setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.lastPathSegment ?: "download")
        // If the system service is unavailable, the request is not queued and no error is raised.
        context.getSystemService(android.app.DownloadManager::class.java)?.enqueue(request)
    }
}
