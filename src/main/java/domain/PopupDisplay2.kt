package domain

/** A popup the backend sends for the app to show: a title, a list of lines, an icon and its buttons' texts. */
data class PopupDisplay2(
    val title: String,
    val linkText: String,
    val items: List<String>,
    val icon: String,
    val dismissButtonText: String,
)
