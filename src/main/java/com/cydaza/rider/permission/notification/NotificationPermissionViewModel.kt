/*
 * Drives the notification pre-permission screen: it logs analytics when it is created and when the
 * enable button is tapped, then asks the system for notification permission. Whatever the system
 * returns, it sends a close event to the screen. It also builds three sample message rows from
 * string resources and the current user's name, and writes them into the state's message list
 * through updateState.
 */
package com.cydaza.rider.permission.notification

import com.cydaza.rider.permission.PermissionEvent
import com.cydaza.rider.permission.PermissionRequester2
import com.solvovo.passenger.android.R
import app.user.CurrentUserUseCase
import resources.ResourceProvider
import analytics3.AnalyticsTrackerBase
import viewmodel.BaseViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The view event is logged when the view model is created, and the tap event when the user taps
 * the button, so a screen that is shown but never tapped leaves only the view event.
 */
class NotificationPermissionViewModel(
    val analyticsService: AnalyticsTrackerBase,
    val permissionRequester: PermissionRequester2,
    val resourcesProvider: ResourceProvider,
    val getDomainUserUseCase: CurrentUserUseCase
) : BaseViewModel<NotificationPermissionState, NotificationPermissionEvent>(
    initialState = NotificationPermissionState()
) {
    init {
        analyticsService.trackEvent(
            PermissionEvent.NotificationsPreAllowViewEvent(PermissionEvent.SourceScreen.HOME)
        )
    }

    /**
     * The tap event is logged before the permission request starts, so it is recorded even if the
     * request never calls back.
     */
    fun onEnableClicked() {
        analyticsService.trackEvent(
            PermissionEvent.NotificationsPreAllowTapEvent(true ,PermissionEvent.SourceScreen.HOME)
        )
        requestNotificationPermission()
    }
    
    /**
     * Reads the current user on every call and returns three fixed rows with ETA values 20, 15 and
     * 2. The user name goes into the first row's title and the second row's description.
     */
    fun buildMessages(): ImmutableList<ContactInfoListView> {
        val userName = getDomainUserUseCase.getCurrentUser().name
        return persistentListOf(
            ContactInfoListView(
                title = resourcesProvider.getString(R.string.request_notification_permission_fullscreen_sample_title_01,userName),
                description = resourcesProvider.getString(R.string.request_notification_permission_fullscreen_sample_subtitle_01),
                eta = resourcesProvider.getString(R.string.eta_time,20)
            ),
            ContactInfoListView(
                title = resourcesProvider.getString(R.string.request_notification_permission_fullscreen_sample_title_02),
                description = resourcesProvider.getString(R.string.request_notification_permission_fullscreen_sample_subtitle_02,userName),
                eta = resourcesProvider.getString(R.string.eta_time,15)
            ),
            ContactInfoListView(
                title = resourcesProvider.getString(R.string.request_notification_permission_fullscreen_sample_title_03),
                description = resourcesProvider.getString(R.string.request_notification_permission_fullscreen_sample_subtitle_03),
                eta = resourcesProvider.getString(R.string.eta_time,2)
            )
        )
    }

    /**
     * Replaces only the messages field and keeps the button fields as they are.
     */
    fun updateMessages() {
        updateState { copy(messages = buildMessages()) }
    }

    fun requestNotificationPermission() {
        // Whatever the result, the screen is closed once the system dialog returns
        permissionRequester.requestNotifications(permissionResult = {
            sendEvent(NotificationPermissionEvent.CloseScreenEvent)
        }, PermissionEvent.SourceScreen.HOME)
    }
}
