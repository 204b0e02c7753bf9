/*
 * Converts menu models and their notifications into main-menu domain models. Optional fields fall
 * back to defaults: a missing section becomes Main, a missing iconUrl becomes a literal empty
 * icon, and a missing subtitle, link text or notification stays null.
 */
package com.cydaza.rider.domain.menu

/**
 * Extension functions that map menu models into main menu domain models.
 */
fun MenuItem.toMainMenuItem() = MainMenuItem(
    identifier = MainMenuItemIdentifier.Custom(id, priority),
    title = title.toItemTitle(),
    icon = ItemTitle.Literal(iconUrl ?: ""),
    destination = type,
    section = this.section ?: MainMenuSection.Main,
    notification = this.notification?.toMainMenuItemNotification(),
    subtitle = this.subtitle.takeIf { it != null }?.let { ItemTitle.Literal(it) },
    linkText = this.linkText.takeIf { it != null }?.let { ItemTitle.Literal(it) }
)

/**
 * Copies text and importance unchanged into a Text notification.
 */
fun MenuItemNotification.toMainMenuItemNotification() = Text(
    text = this.text,
    importance = this.importance
)

/**
 * Only Custom names produce a literal title; every other ItemName variant maps to Empty.
 */
fun ItemName.toItemTitle(): ItemTitle {
    return when (val title = this) {
        is ItemName.Custom -> ItemTitle.Literal(title.customTitle)
        else -> ItemTitle.Empty
    }
}
