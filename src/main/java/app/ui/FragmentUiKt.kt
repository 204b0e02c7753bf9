package app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.cydaza.rider.presentation.utils.hideKeyboardFromActivity

/** Hides the keyboard, then runs then (at once when it was not showing or the fragment is detached). */
fun Fragment.hideKeyboard(then: () -> Unit = {}) {
    activity?.hideKeyboardFromActivity(then) ?: then()
}

/** Runs block only while the fragment is added to its activity. */
fun Fragment.runIfAdded(block: () -> Unit) {
    if (isAdded) block()
}

/** Runs block only when the fragment's lifecycle is at least state; below it the block is dropped. */
fun Fragment.runWhenAtLeast(state: Lifecycle.State, block: () -> Unit) {
    if (lifecycle.currentState.isAtLeast(state)) block()
}
