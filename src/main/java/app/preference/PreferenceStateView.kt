package app.preference

import app.viewstate.ViewState
import preferencemodel.PreferenceModel

/**
 * The preference being edited and the whole list it belongs to, which the preferences screen saves
 * under PreferenceLoaderView's key for the picker it opens.
 */
data class PreferenceStateView(
    val currentPreference: PreferenceModel,
    val preferences: List<PreferenceModel>,
) : ViewState
