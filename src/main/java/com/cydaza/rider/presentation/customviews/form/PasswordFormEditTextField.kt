package com.cydaza.rider.presentation.customviews.form

import android.content.Context
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import app.view.TextChangeMode
import com.solvovo.passenger.android.R
import form.FormButtonType

/** A password's form field: the text hidden until its show/hide button is tapped. */
class PasswordFormEditTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val field = FormEditTextField(context, attrs)
    private val showHideButton = Button(context)
    private var isPasswordShown = false
    private var onShowHideClicked: (FormButtonType) -> Unit = {}

    init {
        orientation = HORIZONTAL
        field.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        addView(field, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(showHideButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        showHideButton.setOnClickListener {
            isPasswordShown = !isPasswordShown
            showPassword(isPasswordShown)
            onShowHideClicked(if (isPasswordShown) FormButtonType.SHOW else FormButtonType.HIDE)
        }
        showPassword(false)
    }

    private fun showPassword(shown: Boolean) {
        field.editText.transformationMethod = if (shown) null else PasswordTransformationMethod.getInstance()
        field.editText.setSelection(field.editText.text.length)
        showHideButton.setText(if (shown) R.string.password_field_hide else R.string.password_field_show)
    }

    fun setShowHidePasswordButtonClickListener(listener: (FormButtonType) -> Unit) {
        onShowHideClicked = listener
    }

    /** Runs action with the typed password when the keyboard's done key is pressed. */
    fun setEditorDoneAction(action: (String) -> Unit) = field.setEditorDoneAction { action(field.getText().toString()) }

    fun setOnTextChangedListener(mode: TextChangeMode, listener: (String) -> Unit) = field.setOnTextChangedListener(mode, listener)

    fun getText(): CharSequence = field.getText()

    fun clearText() = field.setText("")

    fun showError(message: String) = field.showError(message)

    fun clearError() = field.hideError()

    fun setEditable(editable: Boolean) {
        field.setEditable(editable)
        showHideButton.isEnabled = editable
    }
}
