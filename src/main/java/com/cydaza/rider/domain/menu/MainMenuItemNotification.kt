package com.cydaza.rider.domain.menu

/** The notice a menu entry carries, with how much it matters. */
sealed class MainMenuItemNotification(val notificationImportance: MainMenuItemNotificationImportance) {
    class Text(val title: String, importance: MainMenuItemNotificationImportance) : MainMenuItemNotification(importance)
}
