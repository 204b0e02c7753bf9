package app.authorization

import be0.a0_2

/**
 * Supplies a grant code; implementations decide where the code comes from.
 */
interface GrantCodeProvider {
    fun execute(): a0_2<String>
}
