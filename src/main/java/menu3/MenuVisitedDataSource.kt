package menu3

import be0.r_2

/**
 * Reads visit stats and records or clears a visit for an item id.
 */
interface MenuVisitedDataSource {

    fun getItemsByIds(itemIds: List<String>): r_2<VisitStats>

    fun getItemById(id: String): r_2<VisitStats>

    fun markVisited(id: String)

    fun markUnvisited(id: String)

}
