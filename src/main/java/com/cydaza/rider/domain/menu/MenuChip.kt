/*
 * Describes the chip a menu entry can show. Most variants carry an item count, and the others
 * carry an icon, a label type or a list of icons.
 */
package com.cydaza.rider.domain.menu

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
sealed class MenuChip {
    @DontObfuscate
    class Info(val menuIcon: MenuIcon, val items: Int) : MenuChip()
    @DontObfuscate
    class Active(val items: Int, val state: ActiveState = ActiveState.ACTIVE) : MenuChip()
    @DontObfuscate
    class Label(val labelType: LabelType) : MenuChip()
    /**
     * Error is the only variant whose count defaults to 0.
     */
    @DontObfuscate
    class Error(val items: Int = 0) : MenuChip()
    @DontObfuscate
    class Reserve(val items: Int) : MenuChip()
    @DontObfuscate
    class Icon(val menuIcon: MenuIcon) : MenuChip()
    @DontObfuscate
    class IconList(val icons: List<IconListItem>) : MenuChip()
}
