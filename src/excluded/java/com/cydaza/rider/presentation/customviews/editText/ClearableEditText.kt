/*
 * Extends EditText with a clear icon in the right compound drawable slot. The icon shows only
 * while the field is focused and holds non-blank text. Focus and text changes show or hide the
 * icon. A touch released over the icon's area empties the field, which runs onTextChanged again
 * and hides the icon.
 */
package com.cydaza.rider.presentation.customviews.editText

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.EditText
import com.solvovo.passenger.android.R
import app.ui.ContextColors

@Deprecated("")
open class ClearableEditText : EditText {

    /**
     * Index 2 of compoundDrawables is the right drawable, the slot that showClearIcon fills.
     */
    private val drawableIndex = 2

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.editTextStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun showClearIcon() {
        val icon = ContextColors.getDrawableCompat(context, R.drawable.ic_form_field_clear)
        // setCompoundDrawables draws only with bounds already set, so the drawable's intrinsic
        // size is applied first.
        icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
        setCompoundDrawables(null, null, icon, null)
    }

    fun clearText() {
        text = null
    }

    fun hideClearIcon() {
        setCompoundDrawables(null, null, null, null)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            text?.let {
                if (it.trim().isNotEmpty()) {
                    showClearIcon()
                    // When focus arrives, the cursor moves to the end of the existing text.
                    setSelection(text.length)
                }
            }
        } else {
            hideClearIcon()
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (text != null && text.trim().isNotEmpty() && isFocused) {
            showClearIcon()
        } else {
            hideClearIcon()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val drawable = compoundDrawables[drawableIndex]
            drawable?.run {
                // Inside run, right is the view's right edge. For example, with right 400 and a
                // 48-pixel icon, a release at rawX 352 or more clears the text. The event still
                // goes on to super.
                if (event.rawX >= (right - drawable.bounds.width())) {
                    clearText()
                }
            }
        }
        return super.onTouchEvent(event)
    }

}
