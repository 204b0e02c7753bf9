package app.daldavel.download

import qrdata.BarcodeResult as QrScanResult
import qrdata.QrDataHandler
import java.net.URI

/**
 * Recognises scanned Movo download links.
 * Return format to use: "M#CODE"
 */
internal class MovoUrlHandler : QrDataHandler {

    override fun parse(scannedUrl: String?) = QrScanResult("M#${URI.create(scannedUrl).query}", "movo")

    /**
     * Null or malformed input makes URI.create throw, and a null query throws in isNotBlank;
     * runCatching turns each of these into false.
     */
    override fun isValid(scannedUrl: String?) = runCatching { URI.create(scannedUrl).matchesMovoDownload() }.getOrDefault(false)

    private fun URI.matchesMovoDownload() =
        host == MOVO_HOST &&
            path == DOWNLOAD_PATH &&
            query.isNotBlank()

    companion object {
        private const val MOVO_HOST = "movo.me"
        private const val DOWNLOAD_PATH = "/download.php"
    }
}
