/*
 * Shows content for a nullable target, with fade and vertical expand or shrink animations. It
 * remembers the last non-null target so the content can still be drawn while it animates out. It
 * clears that value once the exit has fully finished.
 */
package app.journey

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun <T> OptionalJourneyModule(
    modifier: Modifier = Modifier,
    target: T?,
    content: @Composable (T) -> Unit,
) {
    // Keeps the last non-null target so the content stays visible while the exit animation runs
    val animator = remember { MutableTransitionState(false) }
    // Visibility follows the target's nullness on every recomposition.
    animator.targetState = target != null
    val lastContent = remember { mutableStateOf<T?>(null) }

    if (target != null) lastContent.value = target

    // The stored value is cleared only when the target and the current state are both hidden,
    // which means the exit animation has ended. Restarting on both keys catches that moment.
    LaunchedEffect(
        animator.targetState,
        animator.currentState
    ) { if (animator.targetState == false && animator.currentState == false) lastContent.value = null }

    AnimatedVisibility(
        visibleState = animator,
        modifier = modifier,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        // Draws nothing until a non-null target has been seen.
        lastContent.value?.let { content(it) }
    }
}
