/*
 * Model for one country row: name, dialing prefix, flag URL, code and a selected flag that can
 * change.
 */
package app.phoneprefix

import app.bottomsheet.BottomSheetListItem

class PhonePrefixSelectorItem(
        val countryText: String,
        val prefix: String,
        private var selected: Boolean,
        val flagUrl: String,
        val countryCode: String
) : BottomSheetListItem {

    override fun isSelected() = selected

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override val text: String
    get() = displayText

    /**
     * Built once at construction, for example "France (+33)" for name "France" and prefix "33".
     */
    private val displayText = "$countryText (+$prefix)"
    override val imageUrl: String?
        get() = flagUrl
}
