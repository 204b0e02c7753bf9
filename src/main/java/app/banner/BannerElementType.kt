/*
 * Maps each more-info display kind to its lowercase raw string.
 */
package app.banner

enum class BannerElementType(val value: String) {
    TEXT("text"),
    CTA("cta"),
    ICON("icon");
}
