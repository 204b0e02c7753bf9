package com.cydaza.rider.presentation.customviews.form

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.cydaza.rider.presentation.utils.showKeyboard
import com.solvovo.passenger.android.R

/**
 * A verification code typed one digit a box. Filling the last box completes the code, emptying
 * one after that uncompletes it, and the keyboard's done action sends it.
 */
class FormVerificationCodeField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val digitsRow = LinearLayout(context)
    private val digits = mutableListOf<EditText>()
    private val errorText = TextView(context)
    private var onCodeSent: () -> Unit = {}
    private var onCodeCompleted: (String) -> Unit = {}
    private var onCodeUncompleted: () -> Unit = {}
    private var completed = false

    val code: String get() = digits.joinToString("") { it.text.toString() }

    init {
        orientation = VERTICAL
        addView(digitsRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        errorText.setTextColor(ContextCompat.getColor(context, R.color.form_field_error))
        errorText.isVisible = false
        addView(errorText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Lays out the code's boxes; call once before use. */
    fun setup(length: Int = CODE_LENGTH) {
        digitsRow.removeAllViews()
        digits.clear()
        repeat(length) { index ->
            val digit = EditText(context).apply {
                gravity = Gravity.CENTER
                inputType = InputType.TYPE_CLASS_NUMBER
                filters = arrayOf(InputFilter.LengthFilter(1))
                imeOptions = if (index == length - 1) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
                setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE && code.length == length) onCodeSent()
                    false
                }
                setOnKeyListener { _, keyCode, event ->
                    // Deleting in an empty box goes back to the previous one.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && text.isEmpty() && index > 0) {
                        digits[index - 1].requestFocus()
                    }
                    false
                }
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    override fun afterTextChanged(s: Editable?) = onDigitChanged(index, !s.isNullOrEmpty())
                })
            }
            digits.add(digit)
            digitsRow.addView(digit, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /** Lays out the boxes at the default code length. */
    fun initialize() = setup()

    fun enable() = digits.forEach { it.isEnabled = true }

    fun disable() = digits.forEach { it.isEnabled = false }

    /** Fills the boxes with [code]'s digits, emptying the rest. */
    fun setCode(code: String) = digits.forEachIndexed { index, digit ->
        val value = code.getOrNull(index)?.toString().orEmpty()
        if (digit.text.toString() != value) digit.setText(value)
    }

    private fun onDigitChanged(index: Int, filled: Boolean) {
        hideError()
        if (filled && index < digits.size - 1) digits[index + 1].requestFocus()
        val isComplete = digits.all { it.text.isNotEmpty() }
        if (isComplete && !completed) {
            completed = true
            onCodeCompleted(code)
        } else if (!isComplete && completed) {
            completed = false
            onCodeUncompleted()
        }
    }

    fun setOnCodeSent(listener: () -> Unit) {
        onCodeSent = listener
    }

    fun setOnCodeCompleted(listener: (String) -> Unit) {
        onCodeCompleted = listener
    }

    fun setOnCodeUncompleted(listener: () -> Unit) {
        onCodeUncompleted = listener
    }

    fun focusPosition(position: Int) {
        digits.getOrNull(position)?.requestFocus()
    }

    /** Shows the keyboard on the box that has the focus (the first one when none has). */
    fun showKeyboard() {
        (digits.firstOrNull { it.hasFocus() } ?: digits.firstOrNull())?.showKeyboard()
    }

    /** Back to the plain field: the error goes, the typed digits stay (the presenters reset it right after a code is typed). */
    fun reset() = hideError()

    fun showError(message: String) {
        errorText.text = message
        errorText.isVisible = true
    }

    fun hideError() {
        errorText.isVisible = false
    }

    companion object {
        const val CODE_LENGTH = 6
    }
}
