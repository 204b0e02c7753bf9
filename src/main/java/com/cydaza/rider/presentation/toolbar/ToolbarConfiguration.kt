/*
 * Chooses the toolbar's left-side control and whether it accepts touches.
 */
package com.cydaza.rider.presentation.toolbar

class ToolbarConfiguration(
    val leftConfig: LeftIcon = LeftIcon.AVATAR,
    val isTouchable: Boolean = true
) {
    enum class LeftIcon { SIMPLE, FLOATING, FLOATING_CROSS, AVATAR, NONE }
}
