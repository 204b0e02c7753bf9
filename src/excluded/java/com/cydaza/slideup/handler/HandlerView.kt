/*
 * Builds a vertical, horizontally centred LinearLayout that inflates its tip text, icon and bottom
 * separator into itself. It draws a background rounded only on the top corners. At construction,
 * init reads the radius and colour attributes and sets up the background and layout. After that,
 * callers use the setters to change the tip text, show or hide each child, and mark the icon
 * activated.
 */
package com.cydaza.slideup.handler

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.ViewHandlerBinding
import resources.R
import app.ui.SpanUtils

class HandlerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above init so it is inflated first, because readAttributes uses handlerTip; if the
     * two were swapped, init would touch an uninitialised binding.
     */
    val binding = ViewHandlerBinding.inflate(LayoutInflater.from(context), this)

    init {
        readAttributes(context, attrs)
    }

    fun applyCornerBackground(roundCorners: Float, backgroundColor: Int) {
        val backgroundShape = GradientDrawable()
        backgroundShape.shape = GradientDrawable.RECTANGLE
        backgroundShape.setColor(ColorStateList.valueOf(backgroundColor))

        // Set All four corner`s radius
        backgroundShape.cornerRadii = floatArrayOf(
            roundCorners, roundCorners, // Top left radius in px
            roundCorners, roundCorners, // Top right radius in px
            0f, 0f, // Bottom right radius in px
            0f, 0f // Bottom left radius in px
        )

        background = backgroundShape
    }

    fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.HandlerView,
                0,
                0
            )

        // If the attributes are missing, the radius falls back to 0 px and the colour to
        // transparent, giving an invisible square background.
        val borderRadius =
            typedArray.getDimension(R.styleable.HandlerView_radius, 0f)
        val backgroundColor =
            typedArray.getColor(R.styleable.HandlerView_handler_background, Color.TRANSPARENT)
        typedArray.recycle()

        applyCornerBackground(borderRadius, backgroundColor)

        this.orientation = VERTICAL
        this.gravity = Gravity.CENTER_HORIZONTAL
        binding.handlerTip.apply(SpanUtils::apply)
    }

    fun setTipText(text: CharSequence)  {
        binding.handlerTip.text = text
    }

    fun setBottomDividerVisibility(visibility: Int) {
        binding.bottomSeparator.visibility = visibility
    }

    fun setHandlerIconVisibility(visibility: Int) {
        binding.handlerIcon.visibility = visibility
    }

    fun setState(atTop: Boolean) {
        binding.handlerIcon.isActivated = atTop
    }

    fun setTextVisible(visibility: Int) {
        binding.handlerTip.visibility = visibility
    }
}
