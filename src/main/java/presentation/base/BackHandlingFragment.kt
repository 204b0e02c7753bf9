/*
 * Fragment base that turns framework animation and shared-element transition events into
 * overridable enter/exit hooks, and takes part in back-press dispatch. When a fragment animation
 * resource is given, FragmentAnimationListener calls the start and end hooks. Without one, only
 * the end hook runs. Shared-element enter transitions report through onSharedTransitionFinished
 * whether they finish or are cancelled.
 */
package presentation.base

import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import app.ui.BackPressHandler

/**
 * Fragment with back button press handling.
 */
abstract class BackHandlingFragment : Fragment(), BackPressHandler {

    /**
     * Uses BackPressHandler's default body. BaseActivity.onBackPressed reads this result, and a
     * false there makes it call setupContainer for the container.
     */
    override fun onBackPressed(): Boolean {
        return super<BackPressHandler>.onBackPressed()
    }

    open fun onEnterStart() {}

    open fun onEnterEnd() {}

    open fun onExitStart() {}

    open fun onExitEnd() {}

    open fun onSharedTransitionFinished(transition: Transition) {}


    /**
     * The listener attaches only if an androidx Transition is already set as
     * sharedElementEnterTransition by the time onCreate runs. End and cancel share one hook, so
     * the hook runs once either way.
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
        // Zero means no animation resource: the matching end hook runs immediately, and no
        // other hooks fire.
        if (nextAnim != 0) {
            // requireContext throws if the fragment is not attached when the animation is created.
            val animation = AnimationUtils.loadAnimation(requireContext(), nextAnim)
            animation.setAnimationListener(FragmentAnimationListener(enter, this))
            return animation
        } else {
            if (enter) onEnterEnd() else onExitEnd()
            return null
        }
    }
}
