package journey3

import ea0.b_2

/**
 * Generates and provides unique identifiers as Strings.
 */

open class IdGenerator {

    /**
     * Open so that a subclass can override the id it returns.
     */
    open fun generateId(): String = b_2.b().a().toString()

}
