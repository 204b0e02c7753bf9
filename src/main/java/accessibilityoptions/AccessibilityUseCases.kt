package accessibilityoptions

import api.AccessibilityOptionRequest
import be0.a0_2
import be0.b_2
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption

/** The rider's accessibility options, as the server holds them. */
interface GetAccessibilityOptionsUseCase {
    fun execute(): a0_2<List<AccessibilityOption>>
}

/** Switches one accessibility option on or off. */
interface PostAccessibilityOptionUseCase {
    fun execute(request: AccessibilityOptionRequest): b_2
}
