/*
 * Keeps the preferences screen's state and the tapped option between attach and accept; the save
 * rewrites only the preference of the edited type within the full list.
 */
package preferenceui

import app.preference.PreferenceLoaderView
import app.preference.PreferenceOptionUI
import app.preference.PreferenceSelectorView
import app.preference.PreferenceStateView
import app.viewstate.ViewStateReader
import disposables.addTo
import io.reactivex.rxkotlin.subscribeBy
import logging.logger
import preferencedomain.SavePreferencesUseCase
import preferencemodel.PreferenceModel
import presentation.base2.BasePresenter

/**
 * Drives the option picker of one preference: shows the options of the preference the preferences
 * screen handed over, keeps the one tapped, and on accept saves the list with that option chosen
 * and hands the edited preference back.
 */
class PreferencePickerPresenter(
    private val viewStateReader: ViewStateReader,
    private val savePreferencesUseCase: SavePreferencesUseCase,
) : BasePresenter<PreferenceSelectorView>() {

    private var state: PreferenceStateView? = null
    private var selectedOption: PreferenceOptionUI? = null

    override fun onAttachedHook() {
        super.onAttachedHook()
        // The state is consumed once; on a later attach nothing is stored, so the state kept from
        // before is reused rather than lost.
        state = viewStateReader.consumeState(PreferenceLoaderView::class) ?: state
        state?.let { view?.showOptions(it.currentPreference.options.map(::PreferenceOptionUI)) }
    }

    fun selectOption(item: PreferenceOptionUI) {
        selectedOption = item
    }

    fun savePreference() {
        val current = state ?: return
        val chosenId = selectedOption?.option?.id
        // With no option tapped the preference is saved unchanged; otherwise only the tapped id is
        // marked selected, e.g. options a (selected) and b, with b tapped, become a unselected and
        // b selected.
        val edited = if (chosenId == null) current.currentPreference else current.currentPreference.copy(
            options = current.currentPreference.options.map { it.copy(isSelected = it.id == chosenId) },
        )
        // Types are matched by class, not by equality, because Music and Clima carry fields the
        // edited copy may not share.
        val preferences = current.preferences.map { if (it.type.javaClass == edited.type.javaClass) edited else it }
        savePreferencesUseCase.execute(preferences, edited.text)
            .subscribeBy(
                onError = { logger(this).error(it) { "There was a problem saving the preference" } },
                onNext = {
                    view?.showPreference(edited)
                    view?.closePicker()
                },
            )
            .addTo(subscriptions)
    }
}
