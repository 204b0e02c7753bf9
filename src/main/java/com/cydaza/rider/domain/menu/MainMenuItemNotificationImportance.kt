/*
 * Four importance levels a menu item notification can carry.
 */
package com.cydaza.rider.domain.menu

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
enum class MainMenuItemNotificationImportance {
    NORMAL,
    WARNING,
    INFO,
    VERBOSE
}
