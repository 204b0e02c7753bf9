package lh

import api.AccessibilityOptionRequest
import cache.RxTieredCache
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption
import io.reactivex.Completable
import io.reactivex.Single

/** The options from the cache, or from the API (which fills the cache) when it holds none. */
interface AccessibilityOptionsStore {
    fun getOptions(): Single<List<AccessibilityOption>>
    fun updateOption(request: AccessibilityOptionRequest): Completable
}

class AccessibilityOptionsStoreImpl(
    private val api: AccessibilityApi,
    private val cache: RxTieredCache<String, AccessibilityOption>,
) : AccessibilityOptionsStore {

    override fun getOptions(): Single<List<AccessibilityOption>> =
        cache.getAllReactive().filter { it.isNotEmpty() }.firstOrError()
            .onErrorResumeNext(api.getAccessibilityOptions().flatMap { cache.putAllReactive(it).firstOrError() })

    /** Once the server takes the change, the cached option gets it too. */
    override fun updateOption(request: AccessibilityOptionRequest): Completable =
        api.updateAccessibilityOption(request).andThen(
            cache.getReactive(request.key)
                .flatMap { cache.putReactive(it.copy(enabled = request.value)) }
                .ignoreElements()
                .onErrorComplete()
        )
}
