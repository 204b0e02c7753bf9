/*
 * Puts a page cache keyed by page number and a detail cache keyed by journey id in front of
 * MiveRioApi. Page requests use the cache on a hit. On a miss they fetch and store the page, then
 * emit the whole cached page list. Detail requests switch to the API when the cache read errors,
 * and receipt URLs skip caching.
 */
package app.miverio

import cache.RxTieredCache
import com.cydaza.rider.domain.miverio.ElraLixDetail
import com.cydaza.rider.domain.miverio.MiveRioPage
import io.reactivex.Observable
import scheduling.CallbackChecks

class MiveRioRepository(
        private val miveRioApi: MiveRioApi,
        private val miveRioPageRepository: RxTieredCache<Int, MiveRioPage>,
        private val elraLixDetailRepository: RxTieredCache<String, ElraLixDetail>) : Clearable {

    fun fetchPage(riderId: String, pageNumber: Int, pageItemsCount: Int): Observable<MiveRioPage> {
        // doOnNext stores the page before the downstream map runs, so loadCachedJourneys already
        // sees it.
        return miveRioApi.getMiveRioPage(riderId, pageNumber, pageItemsCount).doOnNext({ this.cachePage(it) })
    }

    private fun cachePage(page: MiveRioPage) {
        miveRioPageRepository.put(page)
    }

    private fun cacheDetail(detail: ElraLixDetail) {
        elraLixDetailRepository.put(detail)
    }

    // Falls back to the API (and caches the result) when the cached detail is not available.
    fun getJourneyDetail(journeyId: String): Observable<ElraLixDetail> {
        val tieredResource = elraLixDetailRepository.getReactive(journeyId)
        val apiResource = miveRioApi.getJourneyDetail(journeyId)
        // The API source is only subscribed if the cache Observable errors. A cache read that
        // completes empty without an error emits nothing and never calls the API.
        return tieredResource.onErrorResumeNext(apiResource.doOnNext({ this.cacheDetail(it) }))
    }

    fun getReceiptUrl(journeyId: String): Observable<String> {
        return miveRioApi.getElraLixReceiptUrl(journeyId)
    }


    // Serves all cached pages when the requested page is already cached, otherwise fetches it first.
    fun getJourneysPages(riderId: String, pageNumber: Int, pageItemsCount: Int): Observable<List<MiveRioPage>?> {
        // For example, if page 2 is cached, asking for page 2 returns every cached page as a list.
        return if(CallbackChecks.isNotNull(miveRioPageRepository.getByKey(pageNumber))) {
            miveRioPageRepository.getAllReactive().
                    map { it.toList() }
        } else {
            fetchPagesWithFallback(riderId, pageNumber, pageItemsCount)
        }
    }

    fun fetchPagesWithFallback(riderId: String, pageNumber: Int, pageItemsCount: Int): Observable<List<MiveRioPage>?> {
        // The fetched page passed as the is not used; the result is the cache's full contents, or
        // null when getAll returns null.
        return fetchPage(riderId, pageNumber, pageItemsCount).map { the ->  loadCachedJourneys(the) }
    }

    private fun loadCachedJourneys(miveRioPage: MiveRioPage) : List<MiveRioPage>? {
        return miveRioPageRepository.getAll()?.toList()
    }


    override fun clear() {
        miveRioPageRepository.clear()
        elraLixDetailRepository.clear()
    }
}
