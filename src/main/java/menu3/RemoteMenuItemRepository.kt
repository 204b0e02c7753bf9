package menu3

import be0.r_2

/**
 * Pure delegation: both lookups go straight to dataSource with no caching here.
 */
class RemoteMenuItemRepository(private val dataSource: MenuVisitedDataSource): MenuItemRepository {

    override fun getItemsByIds(itemIds: List<String>): r_2<VisitStats> =
        dataSource.getItemsByIds(itemIds)

    override fun getItemById(id: String): r_2<VisitStats> =
        dataSource.getItemById(id)
}
