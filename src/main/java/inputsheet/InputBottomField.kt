package inputsheet

import app.ui.TextResource

/**
 * Represents a text input that can be configured in the bottom sheet.
 * @param tag a identifier for the field (also should be used as access key for the values)
 * @param label text to present as the label explaining the field
 * @param hint (optional) display progressive guide for entering the text input
 * @param text (optional) set initial value of the field
 * @param textFormatRegex (optional) verify contents with a regular expression
 */
data class InputBottomField(
    val tag: Int,
    val label: TextResource,
    val hint: TextResource?,
    val text: TextResource?,
    val textFormatRegex: String?
)
