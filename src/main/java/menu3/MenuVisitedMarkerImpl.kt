/*
 * Implements MenuItemVisitMarker by forwarding each call unchanged to the data source.
 */
package menu3

class MenuVisitedMarkerImpl(private val menuVisitedDataSource: MenuVisitedDataSource): MenuItemVisitMarker {
    override fun markUnvisited(id: String) {
        menuVisitedDataSource.markUnvisited(id)
    }
}
