package qrdata

/** A vehicle's code read from a scanned QR, with how it was written there for analytics. */
data class BarcodeResult(val code: String, val trackingValue: String)

/** Reads a vehicle's code out of a scanned QR's text. */
interface QrDataHandler {
    fun isValid(rawValue: String?): Boolean
    fun parse(rawValue: String?): BarcodeResult
}

/** The first handler that understands the text reads it. */
class QrDataHandlerComposite(private val handlers: List<QrDataHandler>) : QrDataHandler {
    override fun isValid(rawValue: String?): Boolean = handlers.any { it.isValid(rawValue) }

    override fun parse(rawValue: String?): BarcodeResult = handlers.first { it.isValid(rawValue) }.parse(rawValue)
}

/** A link printed on the vehicle: its last path segment is the code ("https://…/MV1234"). */
class UrlHandler : QrDataHandler {
    override fun isValid(rawValue: String?): Boolean =
        rawValue != null && Regex("^https?://[^/]+/.*[^/]$").matches(rawValue.trim())

    override fun parse(rawValue: String?): BarcodeResult =
        BarcodeResult(rawValue!!.trim().substringAfterLast('/'), "url")
}

/** The code itself, as printed under the QR. */
class ScanHandler : QrDataHandler {
    override fun isValid(rawValue: String?): Boolean = !rawValue.isNullOrBlank() && rawValue.trim().none { it.isWhitespace() }

    override fun parse(rawValue: String?): BarcodeResult = BarcodeResult(rawValue!!.trim(), "code")
}
