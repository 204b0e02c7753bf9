/*
 * Combines visit-statistics reads with marking items visited or unvisited; the narrower menu3
 * implementations delegate here.
 */
package menu3

import io.reactivex.Observable

interface MenuVisitedDataSource {

    fun getItemsByIds(itemIds: List<String>): Observable<VisitStats>

    fun getItemById(id: String): Observable<VisitStats>

    fun markVisited(id: String)

    fun markUnvisited(id: String)

}
