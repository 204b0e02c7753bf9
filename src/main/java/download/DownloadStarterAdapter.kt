/*
 * Forwards each DownloadStarter request to the wrapped DownloadManager, passing url, title and
 * description in the same order.
 */
package download

/**
 * Abstraction over [DownloadManager].
 */

class DownloadStarterAdapter(private val downloadManager: DownloadManager) : DownloadStarter {

    override fun enqueueDownload(url: String, notificationTitle: String, notificationDescription: String) = downloadManager.enqueueDownload(url, notificationTitle, notificationDescription)

}
