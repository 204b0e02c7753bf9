/*
 * Bundles a list of confetti configs with a colour list and a delay value.
 */
package ui.confetti

import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList

internal data class ConfettiState(
    val configs: ImmutableList<ConfettiConfig>,
    val colors: ImmutableList<Color>,
    val delay: Long
)
