/*
 * Commands the presenter sends to the music screen: keyboard, loading, button and field updates,
 * closing, and reporting a saved preference.
 */
package preferences.music

import preferencemodel.PreferenceModel as Preference
import presentation.base.StatefulScreen

interface PersonalizeMusicView : StatefulScreen {
    fun hideKeyboard()
    fun closeScreen()
    fun setLoading(value: Boolean)
    fun setStationText(text: String)
    fun resetStationInput()
    fun enableConfirmButton()
    fun onPreferenceSaved(preference: Preference)
}
