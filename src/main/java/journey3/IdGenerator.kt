package journey3

import com.fasterxml.uuid.Generators

/**
 * Generates and provides unique identifiers as Strings.
 */

open class IdGenerator {

    /**
     * Open so that a subclass can override the id it returns.
     */
    open fun generateId(): String = Generators.timeBasedGenerator().generate().toString()

}
