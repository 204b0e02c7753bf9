/*
 * Maps an Animation's start and end events to TransitionFragmentBase's enter hooks when enter is
 * true, and otherwise to its exit hooks.
 */
package presentation.base

import android.view.animation.Animation

class TransitionAnimationListener(private val enter: Boolean,
                                  private val fragment: TransitionFragmentBase) : Animation.AnimationListener {
    /**
     * Ignoring repeats keeps each hook to a single call per animation.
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
