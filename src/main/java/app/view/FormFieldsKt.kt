package app.view

import android.view.inputmethod.EditorInfo
import com.cydaza.rider.presentation.customviews.form.FormEditTextField

/**
 * Chains the fields: the keyboard's action on each one moves to the next, and on the last one
 * runs onLastFieldDone.
 */
fun linkFormFields(fields: List<FormEditTextField>, onLastFieldDone: () -> Unit = {}) {
    fields.forEachIndexed { index, field ->
        val next = fields.getOrNull(index + 1)
        field.editText.imeOptions = if (next != null) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_DONE
        field.setEditorDoneAction { next?.requestFocus() ?: onLastFieldDone() }
    }
}
