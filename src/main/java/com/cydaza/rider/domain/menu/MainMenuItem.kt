package com.cydaza.rider.domain.menu

/**
 * An entry of the main menu: what it is, where it goes and which section shows it. Its
 * notification, if any, also marks the menu button.
 */
data class MainMenuItem(
    val identifier: MainMenuItemIdentifier,
    val trackingName: ItemTitle = ItemTitle.Empty,
    val title: ItemTitle = ItemTitle.Empty,
    val icon: ItemTitle = ItemTitle.Empty,
    val destination: MenuItemType = MenuItemType.NoAction,
    val section: MainMenuSection = MainMenuSection.Main,
    val notification: MainMenuItemNotification? = null,
    val subtitle: ItemTitle? = null,
    val linkText: ItemTitle? = null,
)
