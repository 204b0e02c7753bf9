package imagetransition

import a0.f
import a0.j_2
import a0.q_2
import u.b_2

/**
 * A [Transition2] that crossfades from the target's current drawable to the result drawable.
 *
 * @param durationMillis The duration of the crossfade animation in milliseconds.
 * @param preferExactIntrinsicSize Prefer using the result drawable's exact intrinsic size.
 */
class CrossfadeTransition(
    private val target: TransitionTarget,
    private val result: j_2,
    private val durationMillis: Int,
    private val preferExactIntrinsicSize: Boolean
) : Transition2 {

    /**
     * Checked here as well as in the factory, because this class can be constructed directly.
     */
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun execute() {
        // The fifth argument is false only for a q_2 whose d() returns true. Every other result
        // passes true.
        val params = b_2(
            target.drawable,
            result.a(),
            result.b().J(),
            durationMillis,
            result !is q_2 || !result.d(),
            preferExactIntrinsicSize
        )
        // As in DefaultTransition, results of any other type are ignored.
        when (result) {
            is q_2 -> target.c(params)
            is f -> target.f(params)
        }
    }

    class CrossfadeFactory @JvmOverloads constructor(
        private val durationMillis: Int = 100,
        private val preferExactIntrinsicSize: Boolean = false
    ) : Transition2.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, result: j_2): Transition2 {
            if (result !is q_2) {
                // Only successful results are crossfaded.
                return Transition2.Factory.NONE.create(target, result)
            }

            if (result.c() == s.f.MEMORY_CACHE) {
                // Disable the transition if the result was from the memory cache.
                return Transition2.Factory.NONE.create(target, result)
            }

            return CrossfadeTransition(
                target = target,
                result = result,
                durationMillis = durationMillis,
                preferExactIntrinsicSize = preferExactIntrinsicSize
            )
        }

        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other is CrossfadeFactory -> {
                    durationMillis == other.durationMillis &&
                        preferExactIntrinsicSize == other.preferExactIntrinsicSize
                }
                else -> false
            }
        }

        override fun hashCode(): Int {
            // Consistent with equals. For example, 100 ms and false give 31 * 100 + 1237 = 4337.
            return 31 * durationMillis + preferExactIntrinsicSize.hashCode()
        }
    }
}
