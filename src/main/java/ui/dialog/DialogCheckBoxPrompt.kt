/*
 * Gets the checkbox prompt from a MaterialDialog's buttons layout.
 */
package ui.dialog

import android.widget.CheckBox
import androidx.annotation.CheckResult
import com.afollestad.materialdialogs.MaterialDialog

/**
 * If the buttons layout is null, error throws an IllegalStateException.
 */
@CheckResult
fun MaterialDialog.getCheckBoxPrompt(): CheckBox =
    view.buttonsLayout?.checkBoxPrompt
        ?: error("The dialog does not have an attached buttons layout.")
