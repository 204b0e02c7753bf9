package app.analytics.authentication

import ui.UiEvent

/**
 * One-off UI events of the authentication flow, whose only effect shows an error toast.
 */
internal sealed class AuthenticationEffect : UiEvent {
    data object ShowErrorToast : AuthenticationEffect()
}
