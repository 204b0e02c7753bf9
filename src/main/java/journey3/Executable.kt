package journey3

import io.reactivex.Completable

/**
 * Defines the contract for executing something.
 * Can return status of the execution when observed.
 */

interface Executable {

    /**
     * Returns a Completable that reports the status of the execution when observed.
     */
    fun execute(): Completable

}
