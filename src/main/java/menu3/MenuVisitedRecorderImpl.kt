/*
 * Implements MenuItemVisitRecorder by forwarding each call unchanged to the data source.
 */
package menu3

class MenuVisitedRecorderImpl(private val menuVisitedDataSource: MenuVisitedDataSource): MenuItemVisitRecorder {
    override fun markVisited(id: String) {
        menuVisitedDataSource.markVisited(id)
    }
}
