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

/** Back-press handling shared by the sign-in screens, and closing a screen. */
object ActivityUtils {

    /** Hides the keyboard, then hands the back press to [onBack] while [fragment] is still added. */
    fun handleBackPressed(fragment: Fragment, onBack: () -> Unit) {
        fragment.hideKeyboard { fragment.runIfAdded(onBack) }
    }

    /** Runs [block] while [fragment] is still added; a tap that comes after it left does nothing. */
    fun runWhenReady(fragment: Fragment, block: () -> Unit) = fragment.runIfAdded(block)

    /** Closes [fragment]'s screen: it is removed from its fragment manager while it is added. */
    fun dismiss(fragment: Fragment) = fragment.runIfAdded {
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}

/** Leaving a form screen: the keyboard goes down first, then [onConfirmed] runs. */
fun confirmLeaveScreen(fragment: Fragment, onConfirmed: () -> Unit) = fragment.hideKeyboard(onConfirmed)
