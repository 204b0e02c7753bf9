/*
 * Opens the dialog for one preference. It first writes the chosen item, together with the full
 * list, to the view-state store under the PreferenceLoaderView key. It then shows either the music
 * fragment or a generic picker whose bottom-sheet header depends on the type. Saving happens
 * before the dialog is shown. The opened fragment gets the PreferenceChangeListener to report
 * selections.
 */
package com.cydaza.rider.presentation.preferences

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.bottomsheet.BottomSheetConfiguration
import app.preference.PreferenceLoaderView
import app.preference.PreferenceStateView
import app.viewstate.ViewStateWriter
import preferences.music.PersonalizeMusicFragment
import com.solvovo.passenger.android.R
import preferencemodel.PreferenceModel
import preferencemodel.PreferenceType

open class PreferencesNavigator(private val fragmentManager: FragmentManager, private val viewStateSaver: ViewStateWriter) {

  /**
   * item is the preference being opened; preferences is the whole list stored alongside it in the
   * same state object.
   */
  fun openPreference(item: PreferenceModel, preferences: List<PreferenceModel>, listener: PreferenceChangeListener) {
    val selectedPreference = PreferenceStateView(item, preferences)
    viewStateSaver.saveState(PreferenceLoaderView::class, selectedPreference)
    val fragment = when(item.type) {
      is PreferenceType.Music -> PersonalizeMusicFragment(listener)
      else -> PreferencePickerFragment(item.createToolbarConfig(), listener)
    }
    showDialog(
      fragmentManager,
      fragment
    )
  }

  /**
   * The tag is the fragment's class name, so every dialog of one fragment class gets the same tag.
   */
  fun showDialog(fragmentManager: FragmentManager, fragment: DialogFragment) =
    fragment.show(fragmentManager, fragment.javaClass.name)

  /**
   * Gives the header title and accept-button text for Call, Doors and Clima; Music and any other
   * type get a default configuration. In openPreference, Music never reaches this because it opens
   * its own fragment.
   */
  fun PreferenceModel.createToolbarConfig() = when (type) {
    is PreferenceType.Call -> BottomSheetConfiguration(
      titleResId = R.string.personalize_call_header_title,
      acceptButtonText = R.string.personalize_call_save_button
    )
    is PreferenceType.Doors -> BottomSheetConfiguration(
      titleResId = R.string.personalize_door_header_title,
      acceptButtonText = R.string.personalize_door_save_button
    )
    is PreferenceType.Clima -> BottomSheetConfiguration(
      titleResId = R.string.personalize_ac_header_title,
      acceptButtonText = R.string.personalize_ac_save_button
    )
    else -> BottomSheetConfiguration()
  }

  /**
   * Callback handed to the opened fragment; onPreferenceSelected receives a PreferenceModel.
   */
  interface PreferenceChangeListener {
    fun onPreferenceSelected(item: PreferenceModel)
  }
}
