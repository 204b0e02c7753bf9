package menu3

import be0.r_2

/**
 * Looks up visit stats for one menu item id or for several.
 */
interface MenuItemRepository {
    fun getItemsByIds(itemIds: List<String>): r_2<VisitStats>
    fun getItemById(id: String): r_2<VisitStats>
}
