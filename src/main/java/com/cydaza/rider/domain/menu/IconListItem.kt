package com.cydaza.rider.domain.menu

import com.cydaza.rider.domain.utils.DontObfuscate

/** One icon of a menu entry's chip of icons. */
@DontObfuscate
class IconListItem(val menuIcon: MenuIcon)
