/*
 * Holds a single MainMenuItem, and a null menuItem is allowed.
 */
package com.cydaza.rider.domain.menu

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class MainMenuItemResult(val menuItem: MainMenuItem?)
