package lh

import api.AccessibilityOptionRequest
import be0.a0_2
import be0.b_2
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption

interface AccessibilityApi {
    fun getAccessibilityOptions(): a0_2<List<AccessibilityOption>>
    fun updateAccessibilityOption(request: AccessibilityOptionRequest): b_2
}
