/*
 * CardView that takes its elevation and corner radius from two attributes read at construction, or
 * from later calls to applyShadow. Each attribute value is an ordinal into ShadowType or
 * CornerType, and each constant holds its size already converted from dp to pixels.
 */
package com.cydaza.rider.presentation.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import app.res.AttrIds
import ui.dpToPx

@Deprecated("")
open class ShadowLayout : CardView {
    constructor(context: Context) : this(context, null)

    /**
     * The one-argument constructor passes null attributes, so both values fall back to 0, which
     * gives NORMAL shadow and NORMAL corners.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, AttrIds.shadowLayout).apply {
            // Index 1 holds the shadow type, index 0 the corner type
            val shadowType = ShadowType.fromIndex(getInt(1, 0))
            val cornerType = CornerType.fromIndex(getInt(0, 0))
            // Example: a shadow value of 2 and a corner value of 3 select JOURNEY in both enums,
            // which gives 6dp of elevation and a 16dp radius.
            applyShadow(shadowType, cornerType)
        }.recycle()
    }

    fun applyShadow(shadowType: ShadowType, cornerType: CornerType) {
        cardElevation = shadowType.value
        radius = cornerType.value
    }

    enum class ShadowType(val value: Float) {
        NORMAL(dpToPx(2)),
        SEARCH(dpToPx(8)),
        JOURNEY(dpToPx(6)),
        VOUCHER_AND_BALANCE(0f);

        companion object {
            /**
             * Lookup uses declaration order, so reordering the constants changes what each
             * attribute value means. An index past the last constant throws.
             */
            fun fromIndex(index: Int): ShadowType = values()[index]
        }
    }

    enum class CornerType(val value: Float) {
        NORMAL(dpToPx(4)),
        SEARCH(dpToPx(2)),
        NOTHING(0f),
        JOURNEY(dpToPx(16)),
        VOUCHER_AND_BALANCE(dpToPx(32));

        companion object {
            fun fromIndex(index: Int): CornerType = values()[index]
        }
    }
}
