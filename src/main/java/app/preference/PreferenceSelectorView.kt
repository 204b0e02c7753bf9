package app.preference

import presentation.base.StatefulScreen
import preferencemodel.PreferenceModel

/** The sheet that picks one option of a preference (PreferencePickerFragment). */
interface PreferenceSelectorView : StatefulScreen {
    fun showOptions(options: List<PreferenceOptionUI>)
    fun showPreference(preference: PreferenceModel)
    fun closePicker()
}
