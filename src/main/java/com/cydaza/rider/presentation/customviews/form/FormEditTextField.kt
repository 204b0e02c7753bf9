package com.cydaza.rider.presentation.customviews.form

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import app.view.TextChangeMode

/** A form's text field: one EditText, reporting its text as the rider types. */
class FormEditTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val editText = EditText(context, attrs).apply { id = generateViewId() }

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    val text: Editable?
        get() = editText.text

    fun getEditText(): EditText = editText

    fun setText(text: String?) {
        editText.setText(text)
    }

    fun setOnTextChanged(mode: TextChangeMode, onChanged: (String) -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (mode == TextChangeMode.ALWAYS || editText.hasFocus()) onChanged(s?.toString().orEmpty())
            }
        })
    }
}
