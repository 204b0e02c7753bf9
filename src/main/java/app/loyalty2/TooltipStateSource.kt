/*
 * Contract for obtaining the current tooltip state as a single result.
 */
package app.loyalty2

import io.reactivex.Single

interface TooltipStateSource {
    fun execute(): Single<TooltipState>
}
