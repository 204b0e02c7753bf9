package fd

import api.AccessibilityOptionRequest
import be0.a0_2
import be0.b_2
import com.cydaza.rider.data.accessibility.AccessibilityApiDefinition
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption
import lh.AccessibilityApi

class AccessibilityApiDataSource(private val accessibilityApi: AccessibilityApiDefinition) : AccessibilityApi {
    override fun getAccessibilityOptions(): a0_2<List<AccessibilityOption>> =
        accessibilityApi.getAccessibilityOptions().map { it.data }

    override fun updateAccessibilityOption(request: AccessibilityOptionRequest): b_2 =
        accessibilityApi.updateAccessibilityOption(request)
}
