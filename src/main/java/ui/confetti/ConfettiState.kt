package ui.confetti

import androidx.compose.ui.graphics.Color
import xh0.f

/**
 * No defaults here; configs, colors and delay must all be given.
 */
internal data class ConfettiState(
    val configs: f<ConfettiConfig>,
    val colors: f<Color>,
    val delay: Long
)
