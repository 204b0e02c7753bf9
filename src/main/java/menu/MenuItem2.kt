/*
 * The shape shared by menu items: the section an item belongs to, its own id, its sort order and
 * its type.
 */
package menu

import com.cydaza.rider.domain.menu.MenuItemType

interface MenuItem2 {
    val sectionId: String
    val id: String
    val order: Int
    val type: MenuItemType
}
