/*
 * Remote accessibility options: the list comes as a Single, and one option's change is sent as a
 * Completable.
 */
package lh

import api.AccessibilityOptionRequest
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption
import io.reactivex.Completable
import io.reactivex.Single

interface AccessibilityApi {
    fun getAccessibilityOptions(): Single<List<AccessibilityOption>>
    fun updateAccessibilityOption(request: AccessibilityOptionRequest): Completable
}
