/*
 * Icons that the Info and Icon menu chips can display.
 */
package com.cydaza.rider.domain.menu

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
enum class MenuIcon {
    ADD_CARD,
    INVITATIONS,
    PAYMENT_METHOD_WARNING,
    UNREAD_MESSAGE,
    BELL
}
