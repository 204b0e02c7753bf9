package views

import android.view.View

/** Runs action after each layout of the view that changes its bounds. */
fun View.onLayoutChange(action: () -> Unit) {
    addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) action()
    }
}
