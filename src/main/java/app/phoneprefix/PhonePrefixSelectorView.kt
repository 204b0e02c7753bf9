/*
 * Contract the presenter uses to drive the prefix dialog. ItemListener receives the row item the
 * user tapped.
 */
package app.phoneprefix

import app.bottomsheet.BottomSheetSection
import presentation.base.StatefulScreen

interface PhonePrefixSelectorView : StatefulScreen {

    fun runPendingAction()
    fun showCountries(
        cydazaCountries: BottomSheetSection<PhonePrefixSelectorItem>,
        otherCountries: BottomSheetSection<PhonePrefixSelectorItem>
    )
    fun filterItems(text: String)
    interface ItemListener {
        // Called before the item's selected flag is toggled.
        fun onItemClick(item: PhonePrefixSelectorItem)
    }
}
