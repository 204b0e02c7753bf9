/*
 * Defines two shared shadow styles, card and button, each made of one black ShadowSpec with its
 * own values.
 */
package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import style.ShadowSpec
import style.ShadowStyle

/** The app's brand shadows. */
object AppShadows {
    val card = ShadowStyle(listOf(ShadowSpec(Color.Black, 0.12f, 16.dp, 4.dp)))
    val button = ShadowStyle(listOf(ShadowSpec(Color.Black, 0.16f, 8.dp, 2.dp)))
}
