package lh

import api.AccessibilityOptionRequest
import be0.a0_2
import be0.b_2
import cache.RxTieredCache
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption

/** The options from the cache, or from the API (which fills the cache) when it holds none. */
interface AccessibilityOptionsStore {
    fun getOptions(): a0_2<List<AccessibilityOption>>
    fun updateOption(request: AccessibilityOptionRequest): b_2
}

class AccessibilityOptionsStoreImpl(
    private val api: AccessibilityApi,
    private val cache: RxTieredCache<String, AccessibilityOption>,
) : AccessibilityOptionsStore {

    override fun getOptions(): a0_2<List<AccessibilityOption>> =
        cache.getAllReactive().filter { it.isNotEmpty() }.firstOrError()
            .onErrorResumeNext(api.getAccessibilityOptions().flatMap { cache.putAllReactive(it).firstOrError() })

    /** Once the server takes the change, the cached option gets it too. */
    override fun updateOption(request: AccessibilityOptionRequest): b_2 =
        api.updateAccessibilityOption(request).andThen(
            cache.getReactive(request.key)
                .flatMap { cache.putReactive(it.copy(enabled = request.value)) }
                .ignoreElements()
                .onErrorComplete()
        )
}
