/*
 * One-shot UI event asking the authentication screen to show an error toast.
 */
package app.analytics.authentication

import presentation.UiEvent

sealed class AuthenticationEffect : UiEvent {
    data object ShowErrorToast : AuthenticationEffect()
}
