/*
 * Reads safety info from a tiered cache, and refills the cache from the API when that read fails.
 */
package safety.home

import io.reactivex.Single

import com.cydaza.rider.domain.safety.SyviDexInfoItem

import cache.RxTieredCache

class SyviDexRepositoryResource(
    private val api: SyviDexApi,
    private val repository: RxTieredCache<String, SyviDexInfoItem>,
) : SyviDexResource {

    override fun findItem(id: String): Single<SyviDexInfoItem> {
        // Errors when the cache stream completes without a value for this id.
        return repository.getReactive(id).singleOrError()
    }

    // Cached items first; on failure, fetch from the API and store the result
    override fun getSafetyInfo(): Single<List<SyviDexInfoItem>> {
        return repository.getAllReactive().singleOrError()
            .onErrorResumeNext(syncSafetyInfo())
    }

    private fun syncSafetyInfo(): Single<List<SyviDexInfoItem>> {
        return api.getSafetyInfo().flatMap(::syncItems)
    }

    private fun syncItems(items: List<SyviDexInfoItem>): Single<List<SyviDexInfoItem>> {
        // Yields the list that the write emits, or the fetched items if the write completes empty.
        return repository.putAllReactive(items).single(items)
    }

}
