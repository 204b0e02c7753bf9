/*
 * Dialog fragment that shows the hot-hire-unavailable alert from string resources, with
 * start-aligned text and a single positive button, returning the dialog built by ImageAlertDialog.
 */
package app.session2

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import com.solvovo.passenger.android.R
import dialogs2.ImageAlertDialog

class HotHireUnavailableDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context is null when the fragment is not attached, which throws IllegalStateException
        // here.
        val dialog = ImageAlertDialog(
            context ?: throw IllegalStateException("Context cannot be null"),
            titleResId = R.string.hot_hire_driver_not_available_dialog_title,
            descriptionResId = R.string.hot_hire_driver_not_available_dialog_description,
            textGravity = Gravity.START,
            positiveResId = R.string.hot_hire_driver_not_available_dialog_positive_button)

        return dialog.dialog
    }
}
