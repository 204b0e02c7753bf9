/*
 * Adapts the accessibility API definition to AccessibilityApi, unwrapping the response on reads
 * and passing updates straight through.
 */
package fd

import api.AccessibilityOptionRequest
import com.cydaza.rider.data.accessibility.AccessibilityApiDefinition
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption
import io.reactivex.Completable
import io.reactivex.Single
import lh.AccessibilityApi

class AccessibilityApiDataSource(private val accessibilityApi: AccessibilityApiDefinition) : AccessibilityApi {
    /**
     * Emits the response's data list once the request succeeds; a failed request fails the Single.
     */
    override fun getAccessibilityOptions(): Single<List<AccessibilityOption>> =
        accessibilityApi.getAccessibilityOptions().map { it.data }

    override fun updateAccessibilityOption(request: AccessibilityOptionRequest): Completable =
        accessibilityApi.updateAccessibilityOption(request)
}
