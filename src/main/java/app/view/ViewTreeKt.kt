package app.view

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.view.ViewTreeObserver

/**
 * Runs [action] once, just before this view is next drawn, then removes the listener.
 */
fun View.onPreDraw(action: () -> Unit) {
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            viewTreeObserver.removeOnPreDrawListener(this)
            action()
            return true
        }
    })
}

/**
 * Runs [action] once, after the next layout pass of this view's tree, then removes the listener.
 */
fun View.onGlobalLayout(action: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action()
        }
    })
}

/** Holds the fragment's enter transition until this, its view, is about to be drawn. */
fun View.setupPostponeEnterTransition() {
    val fragment = FragmentManager.findFragment<Fragment>(this)
    fragment.postponeEnterTransition()
    onPreDraw { fragment.startPostponedEnterTransition() }
}
