package com.cydaza.rider.domain.menu

import app.menu.MenuDestination

/** What a tap on a menu entry does: open a screen of the app, follow a link, or nothing. */
sealed class MenuItemType {
    data class Action(val action: MenuDestination) : MenuItemType()
    data class Link(val url: String) : MenuItemType()
    data object NoAction : MenuItemType()
}
