/*
 * Bottom sheet where the rider enters a music station value: it forwards typed text and save taps
 * to its presenter and carries out the commands the presenter sends back. Once the sheet is ready,
 * the field accepts only certain characters, is formatted by a phone mask and is focused on
 * resume, while onStart separately opens the keyboard once the view's height is known. When the
 * presenter reports a saved preference, it is handed to the listener given in the constructor.
 */
package preferences.music

import android.content.Context
import android.text.method.DigitsKeyListener
import android.text.method.NumberKeyListener
import androidx.core.view.postOnAnimationDelayed
import app.binding.StationEditBinding
import app.lifecycle2.InjectPresenter
import app.lifecycle2.runOnFragmentResume
import app.ui.phonemask.PhoneMaskTextWatcher
import app.view.addWatcher
import app.view.onTextChanged
import app.view.whenHeightKnown
import preferencemodel.PreferenceModel as Preference
import com.cydaza.rider.presentation.preferences.PreferencesNavigator
import com.cydaza.rider.presentation.utils.hideKeyboard
import com.solvovo.passenger.android.R
import inputsheet.showKeyboardForField
import presentation.base.BottomSheetPresenterFragment
import viewbinding.ViewBindingProperty

class PersonalizeMusicFragment(
    private val listener: PreferencesNavigator.PreferenceChangeListener
) : BottomSheetPresenterFragment(), PersonalizeMusicView {
    @InjectPresenter lateinit var presenter: PersonalizeMusicPresenter
    override val layoutResId = R.layout.fragment_personalize_music
    val binding by ViewBindingProperty(this, StationEditBinding::bind)
    private var loading = false

    override fun closeScreen() {
        dismiss()
    }

    override fun onSheetReady() {
        super.onSheetReady()
        // DigitsKeyListener(false, true) accepts digits and a decimal point but no sign, so the
        // phone mask watcher added next only ever formats those characters.
        binding.stationEditText.editText.keyListener = createDigitsKeyListener()
        binding.stationEditText.editText.addWatcher(PhoneMaskTextWatcher.createDefault())
        // Every edit goes to the presenter, which rebuilds its edited preference and may enable
        // the save button.
        binding.stationEditText.editText.onTextChanged { presenter.onTextChanged(it) }
        binding.saveButton.setOnClickListener { presenter.savePreference() }
        runOnFragmentResume { scheduleStationFocus() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter comes from getPresenter() and is cast, so it must be a
        // PersonalizeMusicPresenter by the time the fragment attaches.
        presenter = getPresenter() as PersonalizeMusicPresenter
    }

    override fun setStationText(text: String) {
        binding.stationEditText.setText(text)
    }

    override fun hideKeyboard() {
        binding.stationEditText.editText.hideKeyboard()
    }

    override fun enableConfirmButton() {
        binding.saveButton.isEnabled = true
    }

    override fun resetStationInput() {
        binding.stationEditText.clearText()
    }

    override fun setLoading(value: Boolean) {
        binding.saveButton.setLoading(value)
        loading = value
    }

    override fun onStart() {
        super.onStart()
        view?.whenHeightKnown { showKeyboardForField(view!!, binding.stationEditText) }
    }

    override fun onPreferenceSaved(preference: Preference) {
        listener.onPreferenceSelected(preference)
    }

    fun scheduleStationFocus() {
        // Waits 100 ms on the animation timeline before focusing, and the view check skips the
        // focus if the fragment's view is gone by then.
        binding.stationEditText.postOnAnimationDelayed(100) {
            view?.let { binding.stationEditText.focusEditText() }
        }
    }

    fun createDigitsKeyListener(): NumberKeyListener =
        DigitsKeyListener(false, true)

    companion object
}
