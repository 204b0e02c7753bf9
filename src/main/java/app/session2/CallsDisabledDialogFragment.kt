/*
 * Dialog fragment that shows the calls-disabled alert from string resources, built as an image
 * alert with start-aligned text and a single positive button.
 */
package app.session2

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import com.solvovo.passenger.android.R
import dialogs2.ImageAlertDialog

class CallsDisabledDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context is null when the fragment is not attached, so this throws IllegalStateException
        // instead of building a dialog.
        val dialog = ImageAlertDialog(
            context ?: throw IllegalStateException("Context cannot be null"),
            titleResId = R.string.calls_disabled_driver_chat_dialog_title,
            descriptionResId = R.string.calls_disabled_driver_chat_description,
            textGravity = Gravity.START,
            positiveResId = R.string.calls_disabled_driver_char_positive_button)

        return dialog.dialog
    }
}
