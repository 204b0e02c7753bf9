/*
 * Builds the two country sections from MobileData and hands them to the view. Preferred countries
 * come first with no header; all countries follow, sorted by name, under a header. Filtering is
 * forwarded to the view, and each resume asks the view to run its pending action.
 */
package app.phoneprefix

import app.bottomsheet.BottomSheetSection
import app.ui.TextResource
import com.cydaza.rider.domain.mobiledata.MobileData
import com.solvovo.passenger.android.R
import presentation.base2.BasePresenter

class PhonePrefixSelectorPresenter : BasePresenter<PhonePrefixSelectorView>() {

    override fun onResume2() {
        super.onResume2()
        // This is how a selection scheduled while the fragment was paused finally loads.
        view?.runPendingAction()
    }

    fun loadPhonePrefixes(mobileData: MobileData, userPrefix: String?) {
        val cydazaCountries = mobileData.preferredCountries
            .map { PhonePrefixSelectorItem(it.name, it.prefix, it.prefix == userPrefix, it.flagUrl, it.code) }

        // A preferred country matches when its prefix equals userPrefix. A null userPrefix matches
        // nothing.
        val hasSelected = cydazaCountries.any { it.isSelected() }

        // A country from the full list is only preselected when no preferred one matches
        val otherCountries = mobileData.allCountries
            .map { PhonePrefixSelectorItem(it.name, it.prefix, !hasSelected && it.prefix == userPrefix, it.flagUrl, it.code) }
            .sortedWith(PhonePrefixComparator())

        view?.showCountries(
                BottomSheetSection(elements = cydazaCountries),
                BottomSheetSection(
                        headerText = TextResource(R.string.profile_phone_prefix_bottom_sheet_other_countries),
                        elements = otherCountries
                )
        )
    }

    fun filterPrefixes(text: String) {
        view?.filterItems(text)
    }

    internal class PhonePrefixComparator : Comparator<PhonePrefixSelectorItem> {
        override fun compare(first: PhonePrefixSelectorItem, second: PhonePrefixSelectorItem): Int {
            // Uses plain String ordering, so the sort is case-sensitive.
            return compareValues(first.countryText, second.countryText)
        }
    }
}
