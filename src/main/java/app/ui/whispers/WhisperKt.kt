package app.ui.whispers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/** Shows the whispers posted to [hostState] with padded whisper content */
@Composable
fun Whisper(
    modifier: Modifier = Modifier,
    hostState: WhisperHostState = remember { WhisperHostState() },
    dismissable: Boolean = false
) {
    // Dismiss reads the host at tap time, finishing whichever whisper is current and resuming its
    // show call with Dismissed.
    WhisperHost(modifier, hostState) { state ->
        WhisperContent(
            Modifier.padding(12.dp),
            message = state.message,
            whisperType = state.type,
            isDismissable = dismissable,
            onDismiss = { hostState.getWhisper()?.finish() }
        )
    }
}

@Composable
fun WhisperHost(
    modifier: Modifier = Modifier,
    hostState: WhisperHostState,
    whisperContent: @Composable (Whisper) -> Unit
) {
    val currentWhisper = hostState.getWhisper()
    
    /** Transition state driving the visibility of the overlay. */
    val visibleState = remember { MutableTransitionState(false) }
    
    // Update the target in every recompose
    visibleState.targetState = currentWhisper != null
    
    // Keeps the last whisper so it stays visible during the exit animation
    var localWhisper by remember { mutableStateOf<Whisper?>(null) }
    
    if (currentWhisper != null) {
        localWhisper = currentWhisper
    }
    
    // Automatically dismiss the current whisper after its duration
    LaunchedEffect(currentWhisper) {
        // Keyed on the whisper, so a new whisper restarts the timer and cancels the old delay.
        if (currentWhisper != null) {
            delay(currentWhisper.duration)
            currentWhisper.finish()
        }
    }
    
    // Clear our local whisper once the exit animation has finished
    LaunchedEffect(visibleState.targetState, visibleState.currentState) {
        // Both false means the exit animation has finished; clearing earlier would blank the
        // content mid-slide.
        if (!visibleState.targetState && !visibleState.currentState) {
            localWhisper = null
        }
    }
    
    // Both slides offset by the negative full height, entering from and leaving toward the top
    // edge.
    AnimatedVisibility(
        visibleState = visibleState,
        modifier = modifier,
        enter = slideInVertically(
            animationSpec = tween(500)
        ) { -it },
        exit = slideOutVertically(
            animationSpec = tween(500)
        ) { -it },
        label = "whisperOverlay"
    ) {
        // Null only before the first whisper or after an exit completes, so nothing is drawn then.
        localWhisper?.let { whisperContent(it) }
    }
}
