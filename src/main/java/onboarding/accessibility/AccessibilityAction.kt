/*
 * Declares the one UI event the accessibility onboarding screen handles.
 */
package onboarding.accessibility

import viewmodel.UiEvent

sealed class AccessibilityAction : UiEvent {
    data object ShowAccessibilityOptionIsWIP : AccessibilityAction()
}
