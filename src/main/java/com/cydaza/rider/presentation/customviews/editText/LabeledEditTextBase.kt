package com.cydaza.rider.presentation.customviews.editText

import android.content.Context
import android.graphics.Canvas
import android.text.Editable
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A text field with its label above it (the view's android:hint). Subclasses draw over the field
 * through onDraw(canvas, editText); the field can be made read-only (editable) or switched off
 * (input enabled).
 */
open class LabeledEditTextBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {

    private val labelView = TextView(context)

    val labeledEditText: EditText = EditText(context)

    val editText: EditText get() = labeledEditText

    private var inputEnabled = true
    private var editable = true

    init {
        orientation = VERTICAL
        setWillNotDraw(false)
        labelView.text = attrs?.getAttributeResourceValue(ANDROID_NS, "hint", 0)
            ?.takeIf { it != 0 }?.let { context.getText(it) }
            ?: attrs?.getAttributeValue(ANDROID_NS, "hint")
        addView(labelView)
        addView(labeledEditText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    open var text: Editable?
        get() = labeledEditText.text
        set(value) = setText(value)

    open fun setText(text: CharSequence?) {
        labeledEditText.setText(text)
    }

    fun clearText() = setText("")

    fun focusEditText() {
        labeledEditText.requestFocus()
        labeledEditText.setSelection(labeledEditText.length())
        context.getSystemService(InputMethodManager::class.java)
            ?.showSoftInput(labeledEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun isInputEnabled(): Boolean = inputEnabled

    fun isEditable(): Boolean = editable

    fun setInputEnabled(enabled: Boolean) {
        inputEnabled = enabled
        setViewFieldEnabled(enabled && editable)
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
        setViewFieldEnabled(inputEnabled && editable)
    }

    fun setViewFieldEnabled(enabled: Boolean) {
        labeledEditText.isEnabled = enabled
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        onDraw(canvas, labeledEditText)
    }

    open fun onDraw(canvas: Canvas, editText: EditText) = Unit

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
