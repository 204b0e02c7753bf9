/*
 * Pairs a text style with the color used for a subtitle.
 */
package app.toolbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class SubtitleStyle(val style: TextStyle, val color: Color)
