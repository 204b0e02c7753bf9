package buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * What a RiderButton shows over itself for a while, such as a confirmation after a tap. The button
 * fades the overlay in, keeps it for its duration in milliseconds and then finishes it.
 */
@Stable
class ButtonIcon {
    private var overlay by mutableStateOf<Overlay?>(null)

    fun currentOverlay(): Overlay? = overlay

    fun show(durationMillis: Long, content: @Composable () -> Unit) {
        overlay = Overlay(durationMillis, content)
    }

    inner class Overlay(val duration: Long, private val content: @Composable () -> Unit) {
        fun state(): @Composable () -> Unit = content

        /** Removes this overlay unless a newer one replaced it. */
        fun finish() {
            if (overlay === this) overlay = null
        }
    }
}
