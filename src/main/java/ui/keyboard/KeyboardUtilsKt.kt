/*
 * Tells Compose code whether the on-screen keyboard is visible. A pre-draw listener on the hosting
 * view reads the root window insets before each draw and writes IME visibility into a remembered
 * mutable state. The DisposableEffect removes the listener when the composable leaves or the
 * window info changes.
 */
package ui.keyboard

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Returns a State holding the current IME visibility
 */
@Composable
fun keyboardAsState(): State<Boolean> {
    val keyboardState = remember { mutableStateOf(false) }
    val view = LocalView.current
    val windowInfo = LocalWindowInfo.current

    // Keyed on windowInfo, so a new value disposes the old listener and registers a fresh one.
    DisposableEffect(windowInfo) { registerPreDrawListener(view, keyboardState) }

    // Reading the value here makes the caller recompose whenever the listener changes it.
    return rememberUpdatedState(keyboardState.isKeyboardShown())
}

fun MutableState<Boolean>.isKeyboardShown(): Boolean = value

fun MutableState<Boolean>.setKeyboardShown(shown: Boolean) {
    value = shown
}

private fun DisposableEffectScope.registerPreDrawListener(
    view: View,
    keyboardShownState: MutableState<Boolean>,
): DisposableEffectResult {

    val preDrawListener =
        ViewTreeObserver.OnPreDrawListener { updateKeyboardState(view, keyboardShownState) }

    view.viewTreeObserver.addOnPreDrawListener(preDrawListener)

    return PreDrawListenerHandle(view, preDrawListener)
}

private fun updateKeyboardState(
    view: View,
    keyboardShownState: MutableState<Boolean>,
): Boolean {
    // Null insets, such as on a detached view, count as the keyboard being hidden.
    val insets = ViewCompat.getRootWindowInsets(view)

    keyboardShownState.setKeyboardShown(insets?.isVisible(WindowInsetsCompat.Type.ime()) == true)

    // Returning true lets the pending draw go ahead.
    return true
}
