/*
 * Marks one menu item id as unvisited.
 */
package menu3

interface MenuItemVisitMarker {
    fun markUnvisited(id: String)
}
