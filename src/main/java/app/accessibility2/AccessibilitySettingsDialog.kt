/*
 * Bottom sheet that asks the user to open accessibility settings, with one navigate button and a
 * cancel action. showDialog creates the sheet, stores both callbacks and shows it. Picking the
 * button runs the accessibility callback, cancelling runs the cancel callback, and either one then
 * dismisses the sheet. Once the view exists the list is filled with its single item, and the sheet
 * expands after the list has been laid out.
 */
package app.accessibility2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.solvovo.passenger.android.R
import androidx.core.view.doOnLayout as layoutWithListener
import app.journey.navigation.Dialog2
import options.sheet.BaseOptionsBottomSheet
import options.sheet.OptionItem
import app.ui.TextResource
import app.ui.hide
import app.ui.show

class AccessibilitySettingsDialog : BaseOptionsBottomSheet<AccessibilitySettingsDialog.AlertNavigateButton>(), Dialog2 {

    override fun getTitleRes(): Int? = R.string.accessibility_settings_alert_title
    override fun getMessageRes(): Int? = R.string.accessibility_settings_alert_subtitle
    override fun getCancelTextRes(): Int? = R.string.accessibility_settings_alert_button_later
    override fun getImageRes(): Int? = null

    /**
     * Both listeners stay null until set; while a listener is null, its action only dismisses the
     * sheet.
     */
    private var accessibilityListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    companion object {
        fun showDialog(
            fragmentManager: FragmentManager,
            accessibilityListener: () -> Unit,
            cancelListener: () -> Unit
        ) {
            // The listeners are set before show, so they are in place before the view is created.
            AccessibilitySettingsDialog().apply {
                setAccessibilityListener(accessibilityListener)
                setCancelListener(cancelListener)
            }.show(fragmentManager, "javaClass")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnCancelListener {
            cancelListener?.invoke()
            dismiss()
        }
        setupViews()
    }

    private fun setupViews() {
        // The loader is hidden and the list shown at once, because the only item is known without
        // loading.
        with(binding.loader) { hide() }
        with(binding.recyclerView) {
            show()
            // Sheet size is adjusted once the option list has been laid out
            layoutWithListener {
                expandSheet()
            }
        }
        // The navigate button is the only item the list holds.
        adapter.setItems(listOf(AlertNavigateButton()))
    }

    override fun hasInverseCancel(): Boolean = true

    /**
     * The item argument is not read, because any selection can only be the navigate button.
     */
    override fun onItemSelected(item: AlertNavigateButton) {
        accessibilityListener?.invoke()
        dismiss()
    }

    fun setCancelListener(cancelListener: () -> Unit) {
        this.cancelListener = cancelListener
    }

    fun setAccessibilityListener(accessibilityListener: () -> Unit) {
        this.accessibilityListener = accessibilityListener
    }

    class AlertNavigateButton : OptionItem {
        override val text: TextResource
            get() = TextResource(R.string.accessibility_settings_alert_button_navigate_to_settings)
    }
}
