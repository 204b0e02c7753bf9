package journey3

import be0.b_2

/**
 * Defines the contract for executing something.
 * Can return status of the execution when observed.
 */

interface Executable {

    /**
     * Returns a b_2 that reports the status of the execution when observed.
     */
    fun execute(): b_2

}
