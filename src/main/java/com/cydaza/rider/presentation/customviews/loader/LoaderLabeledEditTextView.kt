/*
 * Shows an animated placeholder in place of a labeled edit text's value while data loads. init
 * reads the loader size, gradient and enabled flag from XML. If the loader is enabled, init starts
 * it at once, disables input and puts a single space in the field. Assigning text through setText
 * or the text property stores the value in currentText and switches the loader off. hideLoader
 * restores input and puts currentText back. The animator is told about window attach and detach
 * and about EditText layout changes, and it draws inside the EditText's compound paddings.
 */
package com.cydaza.rider.presentation.customviews.loader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.util.AttributeSet
import android.widget.EditText
import androidx.compose.runtime.internal.StabilityInferred
import com.cydaza.rider.presentation.customviews.editText.LabeledEditTextBase
import com.solvovo.passenger.android.R
import views.onLayoutChange
import loading.LoaderAnimator
import loading.LoaderView
import app.ui.ContextColors
import ui.dpToPxInt

@StabilityInferred(parameters = 0)
open class LoaderLabeledEditTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LabeledEditTextBase(context, attrs, defStyle), LoaderView {
    // Private
    private var loader: LoaderAnimator? = null

    // Public
    var currentText: CharSequence? = null
    override var loaderWidth: Int = 0
    override var loaderHeight: Int = 0
    override var useGradient = false
    var loaderEnabled: Boolean = true

    // Lifecycle
    init {
        // Attached before the attributes are read, because showLoader later in init already needs
        // the animator.
        loader = LoaderAnimator().apply {
            attach(this@LoaderLabeledEditTextView)
        }

        val taAttrs = context.obtainStyledAttributes(attrs, R.styleable.LoaderLabeledEditTextView, 0, 0)
        // Pixel sizes default to 0 when the attributes are absent.
        loaderWidth =
            taAttrs.getDimensionPixelSize(3, 0)
        loaderHeight =
            taAttrs.getDimensionPixelSize(0, 0)
        useGradient =
            taAttrs.getBoolean(2, false)
        loaderEnabled =
            taAttrs.getBoolean(1, true)
        taAttrs.recycle()

        // Bounds are recomputed on each EditText layout change, but only while the loader is
        // enabled.
        editText?.onLayoutChange {
            if (isLoaderEnabled()) {
                loader?.updateBounds(this)
            }
        }
        editText?.setSingleLine()

        // Captures the initial text before showLoader replaces the field's content with a space,
        // so hideLoader can restore it.
        currentText = text
        if (isLoaderEnabled()) {
            showLoader()
        }
    }

    // Interface
    override fun hasDrawable(): Boolean {
        // Always false, so the animator never treats this view as having an image.
        return false
    }

    override fun isLoaderEnabled() = loaderEnabled
    override fun setRectColor(rectPaint: Paint) {
        rectPaint.color =
            ContextColors.resolveColor(context, R.color.default_border_secondary)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loader?.onAttached(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loader?.onDetached()
    }

    override fun onDraw(canvas: Canvas, editText: EditText) {
        super.onDraw(canvas, editText)

        // Draws within the margins of the EditText, reusing its paddings.
        loader?.drawInBounds(
            canvas,
            this,
            editText.compoundPaddingLeft.toFloat(),
            editText.compoundPaddingTop.toFloat() + dpToPxInt(16),
            editText.compoundPaddingRight.toFloat(),
            editText.compoundPaddingBottom.toFloat() + dpToPxInt(16)
        )
    }

    // Access

    override var text: Editable?
        get() = labeledEditText.text
        set(value) {
            // Routes through this class's setText, so assigning text also stores currentText and
            // stops the loader.
            setText(value)
        }

    fun hideLoader() {
        loaderEnabled = false
        // Input is turned back on only when the field is both input-enabled and editable.
        setViewFieldEnabled(isInputEnabled() && isEditable())
        loader?.stopLoading(this)
        // Re-applies the saved text. Because setText clears loaderEnabled and stops the loader
        // again, the end state matches a direct setText.
        setText(currentText)
    }

    // FUNCTIONS
    fun showLoader() {
        loaderEnabled = true
        setViewFieldEnabled(false)
        // Writes to labeledEditText directly, bypassing this class's setText. That keeps
        // currentText unchanged and leaves loaderEnabled true.
        labeledEditText.setText(" ")
        loader?.startLoading(this)
    }

    override fun setText(text: CharSequence?) {
        super.setText(text)
        // Runs after super.setText. Any value, including null, becomes the saved text and turns
        // the loader off.
        currentText = text
        loaderEnabled = false
        loader?.stopLoading(this)
    }
}
