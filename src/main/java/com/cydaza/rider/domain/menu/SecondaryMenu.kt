package com.cydaza.rider.domain.menu

import cache.Keyed

/** The menu's secondary entries: those shown and those hidden, by key. One is kept per user. */
data class SecondaryMenu(
    val items: List<MenuItem>,
    val hiddenItems: List<String>,
) : Keyed<String> {
    override val key: String get() = "secondary_menu"
}
