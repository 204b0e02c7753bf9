/*
 * The contract for list rows: display text plus an optional image URL.
 */
package app.bottomsheet

interface BottomSheetListItem: Selectable {
    val imageUrl: String?
    val text: String
}
