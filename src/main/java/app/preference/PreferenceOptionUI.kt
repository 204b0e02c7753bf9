package app.preference

import app.bottomsheet.BottomSheetListItem
import option.OptionModel

/** One option of a preference as a row of the picker sheet; selected starts as the option's. */
class PreferenceOptionUI(val option: OptionModel) : BottomSheetListItem {
    private var selected = option.isSelected

    override val imageUrl: String? = null
    override val text: String get() = option.title

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun isSelected(): Boolean = selected
}
