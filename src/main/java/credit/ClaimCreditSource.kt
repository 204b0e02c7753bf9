/*
 * Contract for claiming a credit code, with the outcome reported as a Completable.
 */
package credit

import io.reactivex.Completable

interface ClaimCreditSource {
    fun claim(code: String): Completable
}
