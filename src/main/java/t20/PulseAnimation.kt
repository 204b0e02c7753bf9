/*
 * Draws a repeating pulse: a circle in the theme's primary colour grows from nothing to
 * MAX_RADIUS_DP around a pixel point and fades as it grows, starting over every PULSE_MS.
 */
package t20

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import theme.AppTheme

/** Whether the pulse shows, and the screen point (in pixels) it grows from. */
data class PulseAnimationState(
    val pulseAnimationState: Boolean = false,
    val centerPoint: android.graphics.Point? = null,
)

/** A circle that grows from the state's centre point and fades, over and over, while the state is on. */
@Composable
fun PulseAnimation(state: PulseAnimationState) {
    val center = state.centerPoint
    /**
     * Returning early takes the transition out of composition, so when the pulse is switched back
     * on it starts again from zero.
     */
    if (!state.pulseAnimationState || center == null) return
    /**
     * Progress rises linearly from 0 to 1 and then jumps back to 0.
     */
    val progress by rememberInfiniteTransition(label = "pulse").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(PULSE_MS, easing = LinearEasing), RepeatMode.Restart),
        label = "pulseProgress",
    )
    /**
     * The radius is converted with the current density, because the centre point is in pixels.
     */
    val maxRadius = with(LocalDensity.current) { MAX_RADIUS_DP.toPx() }
    val color = AppTheme.colors.primary
    Canvas(Modifier.fillMaxSize()) {
        // At progress 0.25 the radius is 12dp in pixels and the alpha is 0.3, since copy replaces
        // the colour's own alpha.
        drawCircle(
            color = color.copy(alpha = 0.4f * (1f - progress)),
            radius = maxRadius * progress,
            center = Offset(center.x.toFloat(), center.y.toFloat()),
        )
    }
}

private const val PULSE_MS = 1500
private val MAX_RADIUS_DP = androidx.compose.ui.unit.Dp(48f)
