/*
 * Watches global layout passes on this view's tree and reports each time the keyboard's visibility
 * changes. Nothing is reported when the state stays the same.
 */
package app.view

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/** Calls onChange each time the keyboard shows or hides over this view; disposing stops it. */
fun View.observeKeyboard(onChange: () -> Unit): Disposable {
    // The starting state is captured here, so a later layout pass with the keyboard unchanged does
    // not fire onChange.
    var shown = isKeyboardShown()
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val now = isKeyboardShown()
        if (now != shown) {
            shown = now
            onChange()
        }
    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
    // Disposing removes the listener from the view's tree observer.
    return Disposables.fromAction { viewTreeObserver.removeOnGlobalLayoutListener(listener) }
}

/**
 * False when the view has no root insets, for example before it is attached.
 */
private fun View.isKeyboardShown(): Boolean =
    ViewCompat.getRootWindowInsets(this)?.isVisible(WindowInsetsCompat.Type.ime()) == true
