package erroractions

import bottomsheet.ButtonStyle

/**
 * One button of an error: the id reported back when it is pressed, its text and its style.
 */
data class ActionButton(
    val id: String,
    val title: String,
    val style: ButtonStyle,
)
