/*
 * Keeps an edited copy of the music preference alongside the full preference list, both taken from
 * a stored view state when the view attaches, and writes the copy back into the list on save.
 * Typed text arrives through onTextChanged, which rebuilds the copy via updatePreference.
 * savePreference then sends the list through the save use case and, on success, reports the
 * preference and closes the screen. The two lateinit fields are set only in onAttachedHook, so
 * text changes and saves depend on a state having been found there first.
 */
package preferences.music

import app.preference.PreferenceLoaderView
import app.preference.PreferenceStateView
import app.viewstate.ViewStateReader
import preferencemodel.PreferenceModel as Preference
import preferencemodel.PreferenceType
import disposables.addTo
import preferencedomain.SavePreferencesUseCase
import io.reactivex.rxkotlin.subscribeBy
import logging.logger
import presentation.base2.BasePresenter

class PersonalizeMusicPresenter(
    private val viewStateLoader: ViewStateReader,
    private val savePreferencesUseCase: SavePreferencesUseCase
) : BasePresenter<PersonalizeMusicView>() {
    private lateinit var preferences: List<Preference>
    private lateinit var currentPreference: Preference

    fun savePreference() {
        val index = preferences.indexOfFirst { it.type is PreferenceType.Music }
        // Replaces the list entry whose type is Music with the edited copy, so the list passed to
        // the use case carries the edit.
        preferences = preferences.toMutableList().apply {
            set(index, currentPreference)
        }
        view?.hideKeyboard()
        view?.setLoading(true)

        val text = (currentPreference.type as PreferenceType.Music).text
        savePreferencesUseCase
            .execute(preferences, text)
            .doOnTerminate { -> view?.setLoading(false) }
            .subscribeBy(
                onError = { logger.logError(it) { "There was a problem saving music preference" } },
                onNext = {
                    view?.onPreferenceSaved(currentPreference)
                    view?.closeScreen()
                }
            )
            .addTo(subscriptions)
    }

    fun onTextChanged(text: String) {
        // Non-empty text enables the button and marks a radio station. Empty text does not disable
        // the button; it resets the copy through the defaults to active, no station and empty
        // text.
        if (text.isNotEmpty()) {
            view?.enableConfirmButton()
            updatePreference(
                hasRadioStation = true,
                text = text
            )
        } else {
            updatePreference()
        }
    }

    fun updatePreference(
        activated: Boolean = true,
        hasRadioStation: Boolean = false,
        text: String = ""
    ) {
        val currentText = (currentPreference.type as PreferenceType.Music).text
        // The typed text goes into the preference's own text field, while the Music type keeps the
        // text it already had.
        currentPreference = currentPreference.copy(
            text = text,
            type = (currentPreference.type as PreferenceType.Music).copy(
                isActive = activated,
                radioStation = hasRadioStation,
                text = currentText
            )
        )
    }

    override fun onAttachedHook() {
        super.onAttachedHook()
        // The fields are set and the view refreshed only when a PreferenceStateView is present.
        val viewState = viewStateLoader.consumeState(PreferenceLoaderView::class) as PreferenceStateView?
        if (viewState != null) {
            currentPreference = viewState.currentPreference
            preferences = viewState.preferences
            refreshViewState()
        }
    }

    private fun refreshViewState() {
        val isActivePreference = (currentPreference.type as PreferenceType.Music).isActive
        // An active preference fills the field with its stored text; an inactive one clears the
        // field.
        if (isActivePreference) {
            view?.setStationText(currentPreference.text)
        } else {
            view?.resetStationInput()
        }
    }
}
