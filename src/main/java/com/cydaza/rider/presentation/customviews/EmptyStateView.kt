package com.cydaza.rider.presentation.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** What a list screen shows in place of a list with nothing in it; its layout gives the content. */
class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Shows a title and a description in place of the layout's content. */
    fun setTitleAndDescription(title: CharSequence, description: CharSequence) {
        removeAllViews()
        orientation = VERTICAL
        addView(android.widget.TextView(context).apply { text = title; textSize = 18f })
        addView(android.widget.TextView(context).apply { text = description })
    }
}
