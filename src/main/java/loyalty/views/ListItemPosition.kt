/*
 * Marks where a row sits within a list of rows.
 */
package loyalty.views

enum class ListItemPosition {
    TOP, MIDDLE, BOTTOM, SINGLE_ROW
}
