/*
 * ImageView that tiles a drawable taken from its attributes. It reads a scale (index 0) and a
 * drawable (index 1), then wraps the drawable in a TileDrawable that repeats it.
 */
package com.cydaza.rider.presentation.customviews

import android.content.Context
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import drawables.TileDrawable
import app.res.AttrIds

class TileImageView : AppCompatImageView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        val attrArray = context.obtainStyledAttributes(attributeSet, AttrIds.tileImageView)
        // The scale defaults to 0f when the attribute is absent.
        val scale = attrArray.getFloat(0, 0f)
        val drawable = attrArray.getDrawable(1)

        // Without a drawable attribute, no image is set and the view keeps whatever image it
        // already had.
        drawable?.let {
            setImageDrawable(TileDrawable(drawable, Shader.TileMode.REPEAT, scale))
        }

        attrArray.recycle()

    }
    /**
     * This constructor repeats the two-argument one's attribute handling, so any change to one
     * must be copied into the other.
     */
    constructor(context: Context, attributeSet: AttributeSet?, styleDef: Int) : super(context, attributeSet, styleDef) {
        val attrArray = context.obtainStyledAttributes(attributeSet, AttrIds.tileImageView)
        val scale = attrArray.getFloat(0, 0f)
        val drawable = attrArray.getDrawable(1)

        drawable?.let {
            setImageDrawable(TileDrawable(drawable, Shader.TileMode.REPEAT, scale))
        }

        attrArray.recycle()
    }
}
