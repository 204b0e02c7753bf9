/*
 * Contract for turning credit use on or off as a Completable.
 */
package credit

import io.reactivex.Completable

interface CreditToggle {
    fun toggle(enabled: Boolean): Completable
}
