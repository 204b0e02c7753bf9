package app.loyalty.views

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

/**
 * User interface context reset effect for loyalty partner code display.
 *
 * Provides a disposable effect result implementation that turns the screen
 * brightness setting off again when the loyalty partner detail UI is disposed.
 *
 * @property context Android context passed to the brightness utility
 */
internal class ContextResetEffect(private val context: Context) : DisposableEffectResult {

    /**
     * Disposes the effect by calling the brightness utility with a false flag.
     */
    override fun dispose() {
        // This runs when the effect leaves composition, and passing false turns the brightness
        // setting off again.
        applyScreenBrightness(context, false)
    }
}
