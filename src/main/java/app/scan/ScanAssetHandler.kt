/*
 * Accepts scanned URIs with one fixed host, the "/scan-asset" path and a non-blank query, and
 * turns that query into an "M#" deeplink.
 */
package app.scan

import qrdata.BarcodeResult
import qrdata.QrDataHandler
import java.net.URI

class ScanAssetHandler : QrDataHandler {

    override fun parse(scannedUrl: String?): BarcodeResult {
        val deeplink = "M#" + URI.create(scannedUrl).query
        return BarcodeResult(deeplink, trackingValue = "rideapp")
    }

    override fun isValid(scannedUrl: String?): Boolean {
        // A null or malformed string, or a URI without a query, throws inside runCatching and
        // yields false.
        return runCatching { isScanAssetUri(URI.create(scannedUrl)) }.getOrDefault(false)
    }

    fun isScanAssetUri(uri: URI) = uri.host == "s.rideapp.example" && uri.path == "/scan-asset" && uri.query.isNotBlank()
}
