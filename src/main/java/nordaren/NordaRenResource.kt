/*
 * Forwards campaign requests unchanged to the API, adding no scheduling or caching.
 */
package nordaren

import io.reactivex.Completable

class NordaRenResource(private val nordaRenApi: NordaRenApi) {
    fun getCampaign(url: String): Completable = nordaRenApi.getCampaign(url)
}
