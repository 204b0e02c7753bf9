package download

/**
 * Defines the contract for enqueuing downloads.
 */
interface DownloadManager {

    /**
     * Requests a download.
     *
     * @param url To start download for.
     * @param notificationTitle Title of the download notification.
     * @param notificationDescription Description of the download notification.
     */
    fun enqueueDownload(url: String, notificationTitle: String, notificationDescription: String)

}
