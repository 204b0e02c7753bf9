package presentation.listitem

/** A line of a list: its number [id] (shown as its pointer when [hasPointer]) and its text. */
data class ListItem(
    val id: Int,
    val text: String,
    val hasPointer: Boolean,
)
