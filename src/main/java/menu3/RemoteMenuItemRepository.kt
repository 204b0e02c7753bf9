/*
 * Read-only adapter that passes both lookups straight through to the visited data source.
 */
package menu3

import io.reactivex.Observable

class RemoteMenuItemRepository(private val dataSource: MenuVisitedDataSource): MenuItemRepository {

    override fun getItemsByIds(itemIds: List<String>): Observable<VisitStats> =
        dataSource.getItemsByIds(itemIds)

    override fun getItemById(id: String): Observable<VisitStats> =
        dataSource.getItemById(id)
}
