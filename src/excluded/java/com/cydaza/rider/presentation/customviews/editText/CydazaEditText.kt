/*
 * Extends AppCompatEditText with enabled and disabled text appearances read from XML attributes,
 * plus optional hooks: an autofill interceptor, a paste observer, an extra draw step and a private
 * focus listener. setEnabled and applyTextStyle choose the appearance from the enabled state.
 * setSuggestionBehaviour installs the focus listener that onFocusChanged calls, so a suggestion
 * shows as the hint only while the field is focused.
 */
package com.cydaza.rider.presentation.customviews.editText

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.autofill.AutofillValue
import androidx.appcompat.widget.AppCompatEditText
import com.solvovo.passenger.android.R
import app.res.AttrIds
import scheduling.CallbackChecks
import app.ui.SpanUtils

class CydazaEditText : AppCompatEditText {

    private val enabledTextStyle: Int
    private val disabledTextStyle: Int

    /**
     * This listener is separate from View.setOnFocusChangeListener. Only onFocusChanged calls it,
     * and only setSuggestionBehaviour sets it.
     */
    private var focusChangeListener: View.OnFocusChangeListener? = null
    private var autofillListener: ((AutofillValue?) -> Unit)? = null
    private var pasteListener: ((String) -> Unit)? = null
    private var hintUpdateRunnable: Runnable? = null
    private var onDrawEditText: (Canvas.() -> Unit) = {
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.editTextStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs, AttrIds.CydazaEditText, 0, 0)
        // index 0: enabled text appearance, index 1: disabled text appearance
        enabledTextStyle = typedArray.getResourceId(0, R.style.LabeledEditTextAppearance)
        disabledTextStyle = typedArray.getResourceId(1, R.style.LabeledEditTextAppearanceDisabled)
        typedArray.recycle()
    }

    override fun autofill(value: AutofillValue?) {
        // When this check passes for the listener, the autofill value goes to the listener and
        // super.autofill is skipped, so the framework does not fill the field itself.
        if (CallbackChecks.isNotNull(autofillListener)) {
            autofillListener?.invoke(value)
        } else {
            super.autofill(value)
        }
    }

    fun setAutofillListener(listener: (AutofillValue?) -> Unit) {
        autofillListener = listener
    }

    fun clearFocusListener(){
        focusChangeListener = null
    }

    fun setPasteListener(listener: (String) -> Unit) {
        pasteListener = listener
    }

    fun setOnDrawEditText(onDrawEditText: Canvas.() -> Unit) {
        this.onDrawEditText = onDrawEditText
    }

    fun getDefaultTextStyle(): Int {
        return enabledTextStyle
    }

    fun applyTextStyle() {
        SpanUtils.setTextAppearanceCompat(this, if (isEnabled) enabledTextStyle else disabledTextStyle)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The hook runs after the default drawing, so anything it draws lies over the text. The
        // default hook draws nothing.
        onDrawEditText(canvas)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        focusChangeListener?.onFocusChange(this, focused)
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        if (CallbackChecks.isNotNull(pasteListener)) {
            when (id) {
                // The listener runs before super performs the paste, so it receives the text as it
                // was before the pasted content is inserted.
                android.R.id.paste, android.R.id.pasteAsPlainText -> pasteListener?.invoke(text.toString())
            }
        }
        return super.onTextContextMenuItem(id)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        SpanUtils.setTextAppearanceCompat(this, if (enabled) enabledTextStyle else disabledTextStyle)
    }

    fun setSuggestionBehaviour(suggestion: String) {
        focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            hintUpdateRunnable?.let(::removeCallbacks)
            Runnable {
                this.hint = if (hasFocus) suggestion else null
            }.let {
                hintUpdateRunnable = it
                postDelayed(it, 30L)
            }
        }
    }
}
