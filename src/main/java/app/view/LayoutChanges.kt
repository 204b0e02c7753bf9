package app.view

import android.view.View

/** Runs block after every layout that changes the view's bounds, for as long as the view lives. */
fun View.observeLayoutChanges(block: () -> Unit) {
    addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) block()
    }
}
