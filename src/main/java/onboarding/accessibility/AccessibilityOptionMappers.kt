/*
 * Maps domain accessibility options to onboarding UI rows, always with isWIP false, and UI rows to
 * request items that carry only key and enabled.
 */
package onboarding.accessibility

import api.AccessibilityOptionRequest as AccessibilityOptionItem
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption

fun NewUserOnboardingAccessibilityOptionUI.toOptionItem() =
    AccessibilityOptionItem(key, enabled)

fun AccessibilityOption.toAccessibilityOptionUi() =
    NewUserOnboardingAccessibilityOptionUI(title, subtitle, key, enabled, isWIP = false)
