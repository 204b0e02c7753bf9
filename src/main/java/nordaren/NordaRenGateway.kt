package nordaren

import io.reactivex.Completable

/**
 * Implemented by NordaRenRepository, which adds the thread scheduling before returning.
 */
interface NordaRenGateway {
    fun getCampaign(url: String): Completable
}
