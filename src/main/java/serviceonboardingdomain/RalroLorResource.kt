package serviceonboardingdomain

import cache.RxTieredCache
import io.reactivex.Completable
import io.reactivex.Observable
import com.cydaza.rider.domain.ralrolor.model.RalroLor

/** The services' onboardings: asked of the API and kept in the onboardings cache. */
class RalroLorResource(
    private val api: RalroLorApi,
    private val repo: RxTieredCache<String, RalroLor>,
) {
    /**
     * The onboarding of one service type: from the cache, else from the API (which refills the
     * cache with every service's onboarding). Errors with NoSuchElementException when the service
     * has none.
     */
    fun getRalroLor(serviceType: String): Observable<RalroLor> =
        repo.getReactive(serviceType).onErrorResumeNext(
            api.fetchOnboardings()
                .flatMap { repo.putAllReactive(it) }
                .map { onboardings -> onboardings.first { it.serviceType == serviceType } }
        )

    /** Asks the API for every service's onboarding and keeps them in the cache. */
    fun loadAll(): Completable = api.fetchOnboardings().flatMap { repo.putAllReactive(it) }.ignoreElements()

    /** Whether the service has an onboarding among those already loaded. */
    fun hasRalroLor(serviceType: String): Boolean = repo.getByKey(serviceType) != null
}
