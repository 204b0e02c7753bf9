/*
 * Sets field text only when it differs from the current text; null becomes empty.
 */
package contactinfo.detail

import com.cydaza.rider.presentation.customviews.form.FormEditTextField

fun FormEditTextField.setTextIfChanged(text: String?) {
    if (text != getText().toString()) {
        setText(text.orEmpty())
    }
}
