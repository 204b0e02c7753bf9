package com.cydaza.rider.domain.menu

import app.menu.AnalyticsEvent

/** A count shown as a badge; [event] names what is counted and gives the entry's subtitle. */
data class Counter(
    val count: Int = 0,
    val event: AnalyticsEvent? = null,
    val importance: MainMenuItemNotificationImportance = MainMenuItemNotificationImportance.NORMAL,
) : MainMenuItemNotification() {
    val counter: Int get() = count
    override val notificationIdentifier: AnalyticsEvent? get() = event
    override val notificationImportance: MainMenuItemNotificationImportance get() = importance
}

/** The "new" badge of an entry the rider has not opened yet. */
data class New(
    override val notificationImportance: MainMenuItemNotificationImportance = MainMenuItemNotificationImportance.NORMAL,
) : MainMenuItemNotification() {
    override val notificationIdentifier: AnalyticsEvent? get() = null
}

/** No badge: [event] only gives the entry's subtitle. */
data class Subtitle(
    val event: AnalyticsEvent,
    override val notificationImportance: MainMenuItemNotificationImportance = MainMenuItemNotificationImportance.NORMAL,
) : MainMenuItemNotification() {
    override val notificationIdentifier: AnalyticsEvent? get() = event
}

/** A badge with the given text, as the remote menu sends it. */
data class Text(
    val text: String,
    val importance: MainMenuItemNotificationImportance = MainMenuItemNotificationImportance.NORMAL,
) : MainMenuItemNotification() {
    override val notificationIdentifier: AnalyticsEvent? get() = null
    override val notificationImportance: MainMenuItemNotificationImportance get() = importance
}
