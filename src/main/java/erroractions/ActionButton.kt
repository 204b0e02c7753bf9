package erroractions

import bottomsheet.ButtonStyle

/**
 * One button of an error: the id reported back when it is pressed, its text, its style and the
 * link it opens, if any.
 */
data class ActionButton(
    val id: String,
    val title: String,
    val style: ButtonStyle,
    val deeplink: String? = null,
)
