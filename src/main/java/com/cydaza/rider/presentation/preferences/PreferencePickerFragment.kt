/*
 * Bottom-sheet picker that lists PreferenceOptionUI items and relays user actions to
 * PreferencePickerPresenter, which answers through the PreferenceSelectorView methods. Tapping an
 * item selects it in the presenter, and accepting saves it. The presenter's showPreference result
 * is passed on to the listener given at construction, and closePicker dismisses the sheet.
 */
package com.cydaza.rider.presentation.preferences

import android.content.Context
import app.lifecycle2.InjectPresenter
import app.bottomsheet.BottomSheetConfiguration
import app.bottomsheet.BottomSheetListFragment
import app.bottomsheet.BottomSheetSection
import preferencemodel.PreferenceModel as Preference
import app.preference.PreferenceOptionUI
import preferenceui.PreferencePickerPresenter
import app.preference.PreferenceSelectorView
import views.onLayoutChange

class PreferencePickerFragment(
    private val configuration: BottomSheetConfiguration,
    private val listener: PreferencesNavigator.PreferenceChangeListener
) : BottomSheetListFragment<PreferenceOptionUI>(), PreferenceSelectorView {

    @InjectPresenter
    override lateinit var presenter: PreferencePickerPresenter

    override val itemClass: Class<PreferenceOptionUI> = PreferenceOptionUI::class.java

    override val config: BottomSheetConfiguration get() = configuration

    override fun showPreference(preference: Preference) {
        listener.onPreferenceSelected(preference)
    }

    override fun closePicker() {
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Overwrites the field with getPresenter(); the cast throws ClassCastException if that is
        // not a PreferencePickerPresenter.
        presenter = getPresenter() as PreferencePickerPresenter
    }

    override fun onItemsAccepted(selectedItems: List<PreferenceOptionUI>) {
        presenter.savePreference()
    }

    /**
     * Rejection is ignored, and the presenter is not told.
     */
    override fun onSelectionRejected(selectedItems: List<PreferenceOptionUI>) {}

    override fun showOptions(options: List<PreferenceOptionUI>) {
        loadSections(BottomSheetSection(elements = options))
        // Expands the sheet once the list lays out the new rows; the safe call skips this when
        // recyclerView is null.
        binding.recyclerView?.onLayoutChange {
            expandSheet()
        }
    }

    override fun onItemClicked(item: PreferenceOptionUI) {
        super.onItemClicked(item)
        presenter.selectOption(item)
    }
}
