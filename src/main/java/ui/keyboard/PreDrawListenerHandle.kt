/*
 * Disposal handle that removes the pre-draw listener from the same view it was added to, which
 * stops keyboard tracking.
 */
package ui.keyboard

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

class PreDrawListenerHandle(
    private val view: View,
    private val listener: ViewTreeObserver.OnPreDrawListener,
) : DisposableEffectResult {

    override fun dispose() {
        view.viewTreeObserver.removeOnPreDrawListener(listener)
    }
}
