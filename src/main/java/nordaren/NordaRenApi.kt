/*
 * Declares one remote call that requests a campaign by URL.
 */
package nordaren

import io.reactivex.Completable

interface NordaRenApi {
    fun getCampaign(url: String): Completable
}
