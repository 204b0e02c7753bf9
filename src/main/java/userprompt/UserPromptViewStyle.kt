package userprompt

import com.cydaza.rider.presentation.customviews.ButtonStyle
import font.FontStyle

/** How a prompt's action button looks: its button style and the weight of its text. */
enum class UserPromptViewStyle(val type: ButtonStyle, val fontStyle: FontStyle) {
    LINK(ButtonStyle.TERTIARY, FontStyle.BOLD),
    SECONDARY(ButtonStyle.SECONDARY, FontStyle.NORMAL),
}
