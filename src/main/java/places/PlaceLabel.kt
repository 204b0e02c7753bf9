package places

/** The kind of saved place that analytics events name. */
enum class PlaceLabel(val value: String) {
    HOME("home"),
    WORK("work"),
    OTHER("other"),
}
