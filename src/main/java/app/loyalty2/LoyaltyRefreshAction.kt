/*
 * Contract for a loyalty action that only signals completion.
 */
package app.loyalty2

import io.reactivex.Completable

interface LoyaltyRefreshAction {
    fun execute(): Completable
}
