/*
 * Abstract base for a menu item's notice: an optional analytics event plus an importance level.
 */
package com.cydaza.rider.domain.menu

import app.menu.AnalyticsEvent
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
sealed class MainMenuItemNotification {
    abstract val notificationIdentifier: AnalyticsEvent?
    abstract val notificationImportance: MainMenuItemNotificationImportance
}
