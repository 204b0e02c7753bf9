/*
 * Drives the permission request screen. It reads the PermissionRequest handed over by the calling
 * screen, fills the view state from its descriptor and the current user, and reports the user's
 * choice. When onAskPermission finds no request, it closes the screen. Accepting asks the system
 * through PermissionRequester2, while denying does not. Both log an analytics event and pass a
 * PermissionRequesterResult to the navigator.
 */
package com.cydaza.rider.permission

import analytics3.AnalyticsTrackerBase
import viewmodel.BaseViewModel
import presentation.UiEvent
import resources.ResourceProvider
import app.viewstate.ViewStateReader
import app.user.CurrentUserUseCase

class PermissionRequesterViewModel(
    initialState: PermissionRequesterViewState = PermissionRequesterViewState(),
    private val permissionRequester: PermissionRequester2,
    private val viewStateLoader: ViewStateReader,
    private val navigator: PermissionsNavigator,
    private val getCurrentUser: CurrentUserUseCase,
    private val analyticsService: AnalyticsTrackerBase,
    private val resourcesProvider: ResourceProvider,
) : BaseViewModel<PermissionRequesterViewState, UiEvent>(initialState) {

    /**
     * Lazy, so consumeState runs only once for this view model, and every method sees the same
     * value, null included.
     */
    val parentState: PermissionRequest? by lazy {
        viewStateLoader.consumeState(PermissionComponent::class)
    }

    fun onAskPermission() {
        val permission = parentState?.descriptor

        // Without a permission to ask for there is nothing to show, so the screen closes.
        permission
            ?.let {
                // createPreEvent may return null, and then nothing is tracked.
                PermissionEvent.createPreEvent(permission, PermissionEvent.PermissionSource.CYDAZA)
                    ?.let { event -> analyticsService.trackEvent(event) }

                val user = getCurrentUser.getCurrentUser()
                // The lambda gets the current state and returns the copy made by buildViewState.
                updateState {
                    it.buildViewState(permission, user.name)
                }
            } ?: navigator.finishActivity()
    }

    fun requestPermission() {
        val permission = parentState?.descriptor

        permission
            ?.let {
                PermissionEvent.createEvent(
                    it,
                    PermissionEvent.PermissionResponse.GRANTED,
                    PermissionEvent.PermissionSource.CYDAZA,
                )
            }
            ?.let { event -> analyticsService.trackEvent(event) }

        // With no descriptor nothing is requested; otherwise the result is passed on as it
        // arrives.
        permission?.requestPermission(permissionRequester) { result ->
            permission.emitResult(result)
        }
    }

    fun onPermissionDenied() {
        val permission = parentState?.descriptor

        permission
            ?.let {
                PermissionEvent.createEvent(
                    it,
                    PermissionEvent.PermissionResponse.DENIED,
                    PermissionEvent.PermissionSource.CYDAZA,
                )
            }
            ?.let { event -> analyticsService.trackEvent(event) }

        // Denying sends a DENIED result straight to the navigator without asking the system.
        permission?.emitResult(PermissionRequester2.PermissionResult.DENIED)
    }

    /**
     * Shared by the grant and deny paths, so both wrap the descriptor and result the same way
     * before the navigator routes them.
     */
    fun PermissionDescriptor.emitResult(requestResult: PermissionRequester2.PermissionResult) {
        navigator.handleResult(PermissionRequesterResult(this, requestResult))
    }

    /**
     * Resolves every text through ResourceProvider. userName is the format argument for the title,
     * and because it is a non-null String here, getTitleRes always receives a name.
     */
    private fun PermissionRequesterViewState.buildViewState(
        permissionDescriptor: PermissionDescriptor,
        userName: String,
    ) = copy(
        imageResource = permissionDescriptor.acceptButtonRes,
        mainMessage = resourcesProvider.getString(
            permissionDescriptor.getTitleRes(userName),
            userName,
        ),
        denyPermissionText = resourcesProvider.getString(
            permissionDescriptor.denyPermissionTextRes,
        ),
        acceptText = resourcesProvider.getString(
            permissionDescriptor.acceptTextRes,
        ),
        secondaryMessage = resourcesProvider.getString(
            permissionDescriptor.denyButtonRes,
        ),
    )
}
