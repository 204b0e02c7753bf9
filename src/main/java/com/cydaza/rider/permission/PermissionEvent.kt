package com.cydaza.rider.permission

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.AnalyticsValues
import tracking.TrackingValues
import com.cydaza.rider.permission.PermissionDescriptor as Permission

/**
 * The properties map defaults to empty, so the camera settings and cancel events send only their
 * name.
 */
sealed class PermissionEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap(),
) : AnalyticsEvent(name, properties) {

    class NotificationsNativeAllowViewEvent(source: SourceScreen) :
        PermissionEvent(
            name = "app-notifications_native_allow_view",
            properties = sourcePropertiesMap(source)
        )

    /**
     * User views the notifications pre-permission screen
     * @param source The source type [SourceScreen]
     */
    class NotificationsPreAllowViewEvent(source: SourceScreen) : PermissionEvent(
        name = "app-notifications_pre_allow_view",
        properties = sourcePropertiesMap(source)
    )

    /**
     * User press allow or deny from the notifications pre-permission screen
     * @param result true if allow
     * @param source The source type [SourceScreen]
     */
    class NotificationsPreAllowTapEvent(result: Boolean, source: SourceScreen) : PermissionEvent(
        name = "app-notifications_pre_allow_tap",
        properties = result.asResultProperty() + sourcePropertiesMap(source)
    )

    /**
     * User press on "allow" from native notifications
     * @param response The permission response previously managed
     * @param source The source type of the user
     */
    class NotificationsNativeAllowTapEvent(response: PermissionResponse, source: SourceScreen) :
        PermissionEvent(
            name = "app-notifications_native_allow_tap",
            properties = responsePropertiesMap(response) + sourcePropertiesMap(source)
        )

    class CameraPermissionSettingsTapEvent : PermissionEvent(
        name = "app-camera_permission_settings_tap"
    )

    class CameraPermissionCancelTapEvent : PermissionEvent(
        name = "app-camera_permission_cancel_tap"
    )

    /**
     * User press On the camera permission button.
     * [response] contains the permission result
     */
    class CameraPermissionTapEvent(
        response: PermissionResponse,
        source: PermissionSource
    ) : PermissionResponseEvent(
        name = "app-camera_permission_tap",
        response = response,
        source = source
    )

    /**
     * Generic permission response event.
     */
    sealed class PermissionResponseEvent(
        name: String,
        response: PermissionResponse,
        source: PermissionSource
    ) :
        PermissionEvent(name, properties = createProperties(response, source)) {

        companion object {
            private fun createProperties(
                response: PermissionResponse,
                source: PermissionSource
            ): Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf(
                ResponseSourceKey.ResponseKey to AnalyticsValues.toPropertyValue(response.value),
                ResponseSourceKey.SourceKey to AnalyticsValues.toPropertyValue(source.value)
            )
        }

        sealed class ResponseSourceKey(propertyName: String) : AnalyticsPropertyKey(propertyName) {
            object ResponseKey : ResponseSourceKey("response")

            object SourceKey : ResponseSourceKey("source")
        }
    }

    /**
     * User press on Location Allow button on Native permission
     */
    class LocationNativePermissionResultEvent(permissionResponse: PermissionResponse) :
        PermissionEvent(
            name = "app-location_native_permission_result",
            properties = responsePropertiesMap(permissionResponse)
        )

    /**
     * User view a pre permission window
     *
     * @property permission The permission description [Permission]
     */
    class PrePermissionViewEvent(permission: Permission) : PermissionEvent(eventName(permission)) {
        companion object {
            /**
             * This when has no else branch, so a new Permission subtype must get an event name
             * here before it compiles.
             */
            private fun eventName(permission: Permission): String = when (permission) {
                is Permission.CameraPermissionDescriptor -> "app-camera_pre_permission_view"
            }
        }
    }

    /**
     * The value string is what gets tracked as "source", and it can differ from the constant name,
     * as with WAITING_TOS_DIALOG.
     */
    enum class SourceScreen(val value: String) {
        HOME("home"),
        JOURNEY("journey"),
        SPLASH("splash"),
        WAITING_TOS_DIALOG("waiting_tos_time_dialog"),
        CHECKOUT("checkout")
    }

    /**
     * The value string, not the constant name, is what gets tracked as "source" on permission
     * response events.
     */
    enum class PermissionSource(val value: String) {
        CYDAZA("acmeride"),
        NATIVE("native")
    }

    /**
     *  The native permission response could be:
     *  - Granted: The user has granted the permission for the application.
     *  - Denied: The user has rejected the permission for the first time.
     *  - AlreadyDenied: The user has definitively rejected the permission.
     */
    enum class PermissionResponse(val value: String) {
        GRANTED("granted"),
        DENIED("denied"),
        ALREADY_DENIED("already_denied")
    }

    sealed class PermissionPropertyKey(propertyName: String) : AnalyticsPropertyKey(propertyName) {
        object ResultKey : PermissionPropertyKey("result")

        object SourceKey : PermissionPropertyKey("source")
    }

    companion object {
        fun createEvent(
            permission: Permission,
            response: PermissionResponse,
            source: PermissionSource
        ): PermissionEvent? {
            // Only camera permissions produce a tap event, so callers must handle a null result
            // for any other permission.
            return when (permission) {
                is Permission.CameraPermissionDescriptor -> CameraPermissionTapEvent(
                    response,
                    source
                )
                else -> null
            }
        }

        fun createPreEvent(permission: Permission, source: PermissionSource): PrePermissionViewEvent? {
            // A native source never has a pre-permission view event.
            return when (source) {
                PermissionSource.CYDAZA -> PrePermissionViewEvent(permission)
                PermissionSource.NATIVE -> null
            }
        }

        private fun responsePropertiesMap(
            permissionResponse: PermissionResponse
        ): Map<AnalyticsPropertyKey, PropertyValue<String>> =
            mapOf(
                PermissionPropertyKey.ResultKey to PropertyValue(
                    permissionResponse.toValue()
                )
            )

        private fun sourcePropertiesMap(source: SourceScreen): Map<AnalyticsPropertyKey, PropertyValue<String>> =
            mapOf(PermissionPropertyKey.SourceKey to TrackingValues.stringValue(source.value))
    }
}
