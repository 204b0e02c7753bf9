/*
 * Converts a domain accessibility option either into the request body that posts its value or into
 * a list row state.
 */
package app.accessibility2

import com.cydaza.rider.domain.accessibility.model.AccessibilityOption
import app.accessibility.ui.AccessibilityOptionState.Option
import api.AccessibilityOptionRequest

fun AccessibilityOption.toRequest(): AccessibilityOptionRequest {
    return AccessibilityOptionRequest(
        key = key,
        value = enabled
    )
}

fun AccessibilityOption.toItem(): Option {
    return Option(
        title = title,
        subtitle = subtitle,
        key = key,
        enabled = enabled,
        wip = false
    )
}
