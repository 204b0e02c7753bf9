/*
 * A section header row kept among the list items, holding display text and an optional image; its
 * selection flag only meets the Selectable contract.
 */
package app.bottomsheet

class BottomSheetHeaderItem(private val headerText: String, val imageUrl: String? = null,private var selected: Boolean = false) : Selectable {

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun isSelected(): Boolean {
        return selected
    }

    fun getHeaderTextValue(): String {
        return headerText
    }
}
