/*
 * Lists where document validation was started from, each with its analytics name.
 */
package app.tordatro

enum class DocumentValidationSource(val analyticsName: String) {
    EMPTY("empty"),
    BANNER("banner"),
    BOOKTAP("book_tap"),
    QRCODE("qr_code"),
    MANUALCODE("manual_code"),
    MENU("menu"),
}
