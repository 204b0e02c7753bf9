/*
 * Serves credit status from a single-entry tiered cache, falls back to CreditApi when the cache
 * has nothing, and clears that entry after a toggle so the next read goes remote.
 */
package credit

import cache.RxTieredCache
import com.cydaza.rider.domain.payment.credit.CreditStatus
import io.reactivex.Completable
import io.reactivex.Single

internal class CreditRepositoryImpl(
    private val creditApi: CreditApi,
    private val cacheRepository: RxTieredCache<String, CreditStatus>,
) : CreditResource {

    override fun toggle(
        enabled: Boolean,
    ): Completable {
        // The cache entry is removed only after the toggle completes; a toggle error skips the
        // removal.
        return creditApi.toggle(enabled).andThen(cacheRepository.removeReactive(MEMORY_KEY))
    }

    override fun fetchCreditStatus(forceRemote: Boolean): Single<CreditStatus> = if (forceRemote) {
        fetchRemoteCreditStatus()
    } else {
        // An empty or failing cache read (singleOrError errors when no item comes) falls back to
        // the remote fetch, which also stores the result.
        cacheRepository.getReactive(MEMORY_KEY).singleOrError().onErrorResumeNext(fetchRemoteCreditStatus())
    }

    private fun fetchRemoteCreditStatus() =
        creditApi.getCreditStatus().flatMap(::cacheCreditStatus)

    private fun cacheCreditStatus(creditStatus: CreditStatus) =
        cacheRepository.putReactive(creditStatus).singleOrError()

    private companion object {
        const val MEMORY_KEY = "UNIQUE"
    }
}
