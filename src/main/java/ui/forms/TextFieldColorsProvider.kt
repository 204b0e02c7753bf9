/*
 * Builds Material TextFieldColors from AppTheme. The four parameters set the background, text,
 * focus accent and focused label, while the unfocused underline, unfocused label and placeholder
 * always use theme colours; LabeledEditTextDefaults.colors() is the call with all defaults.
 */
package ui.forms

import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.AppTheme

/** The app's text field colours: its background, and the text, underline and label while focused. */
object TextFieldColorsProvider {
    /**
     * indicatorColorFocused also colours the cursor, and contentColorFocused is the text colour
     * whether or not the field has focus.
     */
    @Composable
    fun textFieldColors(
        backgroundColor: Color = AppTheme.colors.surface,
        contentColorFocused: Color = AppTheme.colors.textPrimary,
        indicatorColorFocused: Color = AppTheme.colors.accent,
        labelColorFocused: Color = AppTheme.colors.accent,
    ): TextFieldColors = TextFieldDefaults.textFieldColors(
        textColor = contentColorFocused,
        backgroundColor = backgroundColor,
        cursorColor = indicatorColorFocused,
        focusedIndicatorColor = indicatorColorFocused,
        unfocusedIndicatorColor = AppTheme.colors.border,
        focusedLabelColor = labelColorFocused,
        unfocusedLabelColor = AppTheme.colors.textSecondary,
        placeholderColor = AppTheme.colors.placeholder,
    )
}

/** LabeledEditText's default colours: the app's text field colours. */
object LabeledEditTextDefaults {
    @Composable
    fun colors(): TextFieldColors = TextFieldColorsProvider.textFieldColors()
}
