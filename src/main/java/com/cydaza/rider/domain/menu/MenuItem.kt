package com.cydaza.rider.domain.menu

import com.cydaza.rider.domain.utils.DontObfuscate

/** An entry of the menu as the server sends it (the sidebar's secondary menu). */
@DontObfuscate
data class MenuItem(
    val id: String,
    val title: ItemName,
    val type: MenuItemType,
    val priority: Int = MainMenuItemIdentifier.DEFAULT_CUSTOM_PRIORITY,
    val iconUrl: String? = null,
    val section: MainMenuSection? = null,
    val notification: MenuItemNotification? = null,
    val subtitle: String? = null,
    val linkText: String? = null,
)

/** A remote entry's name: its own text, or none (the app then names it by its id). */
@DontObfuscate
sealed class ItemName {
    data class Custom(val customTitle: String) : ItemName()
    data object Default : ItemName()
}

/** The notice the server attaches to a remote entry. */
@DontObfuscate
data class MenuItemNotification(
    val text: String,
    val importance: MainMenuItemNotificationImportance = MainMenuItemNotificationImportance.NORMAL,
)
