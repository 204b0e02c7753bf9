package sections

/** The sections of the app a category bar item leads to, in the bar's order. */
enum class SupportSection {
    TRAVEL,
    DELIVERY,
    MULTI_SERVICE,
    HELP
}
