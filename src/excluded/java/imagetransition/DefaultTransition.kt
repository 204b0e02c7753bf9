/*
 * Gives the result's drawable, a(), straight to the target with no animation; the stateless nested
 * factory serves as Transition2.Factory.NONE, and all its instances are equal.
 */
package imagetransition

import a0.f
import a0.j_2
import a0.q_2

/**
 * A [Transition2] that sets the result drawable directly onto the target.
 */
class DefaultTransition(
    private val target: TransitionTarget,
    private val result: j_2
) : Transition2 {

    override fun execute() {
        // q_2 results go to target.c and f results to target.f; any other j_2 subtype leaves the
        // target unchanged.
        when (result) {
            is q_2 -> target.c(result.a())
            is f -> target.f(result.a())
        }
    }

    class DefaultTransitionFactory : Transition2.Factory {

        override fun create(target: TransitionTarget, result: j_2): Transition2 {
            return DefaultTransition(target, result)
        }

        override fun equals(other: Any?): Boolean {
            return other is DefaultTransitionFactory
        }

        override fun hashCode(): Int = javaClass.hashCode()
    }
}
