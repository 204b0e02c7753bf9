package app.workprofile3

import be0.b_2

/**
 * Single-method use case whose result is a b_2, not a value.
 */
interface CompletableUseCase {
    fun execute(): b_2
}
