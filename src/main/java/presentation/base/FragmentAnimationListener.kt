/*
 * Bridges an Animation's start and end callbacks to BackHandlingFragment's enter or exit hooks,
 * chosen by the enter flag. Repeats are ignored.
 */
package presentation.base

import android.view.animation.Animation

class FragmentAnimationListener(
        private val enter: Boolean,
        private val fragment: BackHandlingFragment
) : Animation.AnimationListener {

    /**
     * Repeats trigger no hook, so each hook runs once per animation.
     */
    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        if (enter) {
            fragment.onEnterEnd()
        } else {
            fragment.onExitEnd()
        }
    }

    override fun onAnimationStart(animation: Animation?) {
        if (enter) {
            fragment.onEnterStart()
        } else {
            fragment.onExitStart()
        }
    }
}
