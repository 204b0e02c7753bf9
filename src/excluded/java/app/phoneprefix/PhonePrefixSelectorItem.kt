package app.phoneprefix

import app.bottomsheet.BottomSheetListItem

class PhonePrefixSelectorItem(
        val countryText: String,
        val prefix: String,
        override var isSelected: Boolean,
        val flagUrl: String,
        val countryCode: String
) : BottomSheetListItem {

    override val text: String
    get() = displayText

    /**
     * Built once when the item is created, e.g. "Spain" and "34" give "Spain (+34)".
     */
    private val displayText = "$countryText (+$prefix)"
    override val imageUrl: String?
        get() = flagUrl
}
