/*
 * Records a visit for one menu item id.
 */
package menu3

interface MenuItemVisitRecorder {
    fun markVisited(id: String)
}
