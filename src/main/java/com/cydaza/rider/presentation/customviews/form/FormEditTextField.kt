package com.cydaza.rider.presentation.customviews.form

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.autofill.AutofillValue
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.DrawableRes
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.view.TextChangeMode
import com.solvovo.passenger.android.R

/**
 * A form's text field: the input with its hint (android:hint, android:inputType from the layout)
 * and an error line under it.
 */
open class FormEditTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private var onPaste: () -> Unit = {}
    private var onAutofill: (AutofillValue?) -> Unit = {}

    val editText: EditText = object : EditText(context) {
        override fun onTextContextMenuItem(id: Int): Boolean {
            if (id == android.R.id.paste) onPaste()
            return super.onTextContextMenuItem(id)
        }

        override fun autofill(value: AutofillValue?) {
            super.autofill(value)
            onAutofill(value)
        }
    }

    /** The icon at the field's end (a card's brand); hidden until one is set. */
    val rightIconView: ImageView = ImageView(context)
    private val errorText: TextView = TextView(context)
    private val suggestionText: TextView = TextView(context)
    private var validateOnFocusChange = true
    private var onFocusChanged: (View, Boolean) -> Unit = { _, _ -> }

    init {
        orientation = VERTICAL
        val values = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint, android.R.attr.inputType))
        editText.hint = values.getText(0)
        editText.inputType = values.getInt(1, EditorInfo.TYPE_CLASS_TEXT)
        values.recycle()
        editText.isSingleLine = true
        errorText.setTextColor(ContextCompat.getColor(context, R.color.form_field_error))
        errorText.isVisible = false
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        rightIconView.isVisible = false
        addView(rightIconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { gravity = android.view.Gravity.END })
        addView(errorText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        suggestionText.isVisible = false
        addView(suggestionText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        editText.setOnFocusChangeListener { view, hasFocus ->
            // Coming back to a field to correct it takes its error away.
            if (hasFocus && validateOnFocusChange) hideError()
            onFocusChanged(view, hasFocus)
        }
    }

    fun setOnFocusChangedListener(listener: (View, Boolean) -> Unit) {
        onFocusChanged = listener
    }

    /** Keeps the error shown when the field takes the focus again. */
    fun disableValidationOnFocusChange() {
        validateOnFocusChange = false
    }

    /** Empties the field and drops its error. */
    fun reset() {
        setText("")
        hideError()
    }

    /** Starts the field over: no error, editable. */
    fun initField() {
        hideError()
        setEditable(true)
    }

    fun setEditable(editable: Boolean) {
        editText.isFocusable = editable
        editText.isFocusableInTouchMode = editable
        editText.isCursorVisible = editable
    }

    fun setFieldEnabled(enabled: Boolean) {
        editText.isEnabled = enabled
    }

    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        editText.isClickable = clickable
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        editText.setOnClickListener(listener)
    }

    fun showError(message: String) {
        errorText.text = message
        errorText.isVisible = true
    }

    fun hideError() {
        errorText.text = null
        errorText.isVisible = false
    }

    fun setText(text: String?) {
        editText.setText(text)
        editText.setSelection(editText.length())
    }

    fun getText(): CharSequence = editText.text

    fun clearText() = setText("")

    fun requestInputFocus() {
        editText.requestFocus()
    }

    fun setPasteListener(listener: () -> Unit) {
        onPaste = listener
    }

    fun setAutofillListener(listener: (AutofillValue?) -> Unit) {
        onAutofill = listener
    }

    fun setHelpTextClickListener(listener: () -> Unit) {
        suggestionText.setOnClickListener { listener() }
    }

    fun setRightDrawable(@DrawableRes resId: Int?) {
        resId?.let(rightIconView::setImageResource)
        rightIconView.isVisible = resId != null
    }

    fun observeText(mode: TextChangeMode, listener: (String) -> Unit) = setOnTextChangedListener(mode, listener)

    /** Names what the field asks for, shown as its hint. */
    fun setLabel(label: String) {
        editText.hint = label
    }

    /** A guide to what to type, shown under the field unless blank. */
    var suggestion: String
        get() = suggestionText.text.toString()
        set(value) {
            suggestionText.text = value
            suggestionText.isVisible = value.isNotBlank()
        }

    /** Shows the field as its text now stands: a text set from code carries no error. */
    fun refreshState() = hideError()

    override fun requestFocus(direction: Int, previouslyFocusedRect: android.graphics.Rect?): Boolean =
        editText.requestFocus(direction, previouslyFocusedRect)

    /** Hands the new text on; WHEN_IN_FOCUS leaves out changes made while the user is elsewhere. */
    fun setOnTextChangedListener(mode: TextChangeMode, listener: (String) -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (mode == TextChangeMode.ALWAYS || editText.hasFocus()) listener(s?.toString().orEmpty())
            }
        })
    }

    /** Runs action when the keyboard's done (or go, next) key is pressed in this field. */
    fun setEditorDoneAction(action: () -> Unit) {
        editText.setOnEditorActionListener { _, actionId, _ ->
            val done = actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO ||
                actionId == EditorInfo.IME_ACTION_NEXT
            if (done) action()
            done
        }
    }
}
