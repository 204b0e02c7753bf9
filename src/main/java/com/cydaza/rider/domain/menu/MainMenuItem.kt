package com.cydaza.rider.domain.menu

/** An entry of the main menu; its notification, if any, marks the menu button. */
data class MainMenuItem(val notification: MainMenuItemNotification? = null)
