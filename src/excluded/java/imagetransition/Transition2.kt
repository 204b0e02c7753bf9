package imagetransition

import a0.j_2
import androidx.annotation.MainThread

/**
 * Applies the drawable of an image result to a [TransitionTarget].
 */
interface Transition2 {

    /**
     * Start the transition on the provided target.
     */
    @MainThread
    fun execute()

    /**
     * Constructs transitions for images.
     */
    fun interface Factory {

        /**
         * Create a new transition for the current [target] and [result].
         */
        fun create(target: TransitionTarget, result: j_2): Transition2

        // NONE is one shared DefaultTransitionFactory whose transitions set the drawable with no
        // animation. CrossfadeFactory falls back to it.
        companion object {

            /**
             * A factory that returns [DefaultTransition]s.
             */
            @JvmField val NONE: Factory = DefaultTransition.DefaultTransitionFactory()
        }
    }
}
