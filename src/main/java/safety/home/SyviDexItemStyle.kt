/*
 * Maps style name strings to the display styles entries may use.
 */
package safety.home

enum class SyviDexItemStyle(val styleName: String) {
    LIST_ITEM("list_item"),
    HIGHLIGHT_ITEM("highlight_item");

    companion object {
        fun fromStyleName(styleName: String): SyviDexItemStyle {
            // Matching is exact and case-sensitive, so "List_Item" throws instead of returning
            // LIST_ITEM.
            return entries.firstOrNull { it.styleName == styleName } ?: throw IllegalArgumentException("SyviDexItemStyle name not found")
        }
    }
}
