/*
 * Builds paired horizontal slide transitions for Compose. Content enters from one full width to
 * the right and leaves toward one full width to the left, each over a tween of the given length in
 * milliseconds.
 */
package animation.transitions

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Stable

@Stable
fun slideIn(durationMillis: Int): EnterTransition {
    return slideInHorizontally(
        animationSpec = tween(durationMillis = durationMillis),
        initialOffsetX = { it }
    )
}

@Stable
fun slideOut(durationMillis: Int): ExitTransition {
    return slideOutHorizontally(
        animationSpec = tween(durationMillis = durationMillis),
        targetOffsetX = { -it }
    )
}
