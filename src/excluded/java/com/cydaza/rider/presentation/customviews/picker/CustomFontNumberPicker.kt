/*
 * Applies one fixed text style to every TextView child of a NumberPicker, whichever addView
 * overload adds it, and offers a one-step increment through a hidden platform method. Styling runs
 * right after each add, so views the picker creates or re-adds later get the same font, size,
 * color, padding and single-line ellipsis. The increment path uses reflection and only logs on
 * failure.
 */
package com.cydaza.rider.presentation.customviews.picker

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.solvovo.passenger.android.R
import logging.Logger
import app.ui.ContextColors
import uikit.dpToPxInt

/**
 * [NumberPicker] that aggressively apply our font family to future views added dynamically
 */
class CustomFontNumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : NumberPicker(context, attrs) {

    /**
     * Each overload lets the superclass attach the child first and then styles it, so the change
     * covers children added by any route.
     */
    override fun addView(child: View?) {
        super.addView(child)
        styleTextView(child)
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        super.addView(child, params)
        styleTextView(child)
    }

    override fun addView(child: View?, index: Int) {
        super.addView(child, index)
        styleTextView(child)
    }

    override fun addView(child: View?, width: Int, height: Int) {
        super.addView(child, width, height)
        styleTextView(child)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        styleTextView(child)
    }

    // Calls NumberPicker's hidden changeValueByOne(true) through reflection
    @Suppress("TooGenericExceptionCaught")
    fun incrementValue() {
        try {
            // getDeclaredMethod only sees members declared on that exact class, so the lookup
            // targets the superclass, NumberPicker, rather than this subclass.
            val method = CustomFontNumberPicker::class.java.superclass?.getDeclaredMethod("changeValueByOne", Boolean::class.java)
            method?.isAccessible = true
            // Passing true steps the value upward by one.
            method?.invoke(this, true)
        } catch (ex: Exception) {
            Logger.forObject(this).warn { "Can't set initial value: ${ex.localizedMessage}" }
        }
    }

    fun styleTextView(child: View?) {
        // Children that are not TextViews pass through unchanged.
        if (child is TextView) {
            child.typeface = ResourcesCompat.getFont(context, R.font.cydaza_circular_regular)
            // TextView.setTextSize(float) treats the number as sp, so 18f is 18sp.
            child.textSize = FONT_SIZE
            child.setTextColor(ContextColors.getColor(context, R.color.default_body_text_primary))
            // Only left and right padding are set, and any vertical padding is cleared to 0.
            child.setPadding(HORIZONTAL_PADDING, 0, HORIZONTAL_PADDING, 0)
            child.ellipsize = TextUtils.TruncateAt.END
            child.maxLines = 1
        }
    }

    companion object {
        /**
         * Converted to pixels once, when the companion object initializes.
         */
        private val HORIZONTAL_PADDING = 16.dpToPxInt()
        private const val FONT_SIZE = 18f //18sp
    }
}
