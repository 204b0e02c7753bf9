/*
 * Mirrors BackHandlingFragment's hook wiring on top of BaseFragment, without back handling. A
 * non-zero animation resource is loaded and observed by TransitionAnimationListener, which calls
 * the start and end hooks. Shared-element enter transitions call onSharedTransitionFinished on
 * both end and cancel.
 */
package presentation.base

import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import presentation.base2.BaseFragment

/**
 * Base fragment that handles transition life cycle callbacks.
 */
abstract class TransitionFragmentBase : BaseFragment() {

    open fun onEnterStart() {}

    open fun onEnterEnd() {}

    open fun onExitStart() {}

    open fun onExitEnd() {}

    open fun onSharedTransitionFinished(transition: Transition) {}


    /**
     * The listener is added only if sharedElementEnterTransition is an androidx Transition when
     * onCreate runs; one set later is not observed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (sharedElementEnterTransition as? Transition)?.addListener(
                object : TransitionListenerAdapter() {
                    override fun onTransitionEnd(transition: Transition) {
                        onSharedTransitionFinished(transition)
                    }

                    override fun onTransitionCancel(transition: Transition) {
                        onSharedTransitionFinished(transition)
                    }
                }
        )
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // With no animation resource, the matching end hook fires at once; no start hooks run.
        if (nextAnim != 0) {
            // requireContext throws if the fragment is detached at this point.
            val animation = AnimationUtils.loadAnimation(requireContext(), nextAnim)
            animation.setAnimationListener(TransitionAnimationListener(enter, this))
            return animation
        } else {
            if (enter) onEnterEnd() else onExitEnd()
            return null
        }
    }
}
