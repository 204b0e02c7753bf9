/*
 * Read access to visit statistics for one item id or for a list of ids.
 */
package menu3

import io.reactivex.Observable

interface MenuItemRepository {
    fun getItemsByIds(itemIds: List<String>): Observable<VisitStats>
    fun getItemById(id: String): Observable<VisitStats>
}
