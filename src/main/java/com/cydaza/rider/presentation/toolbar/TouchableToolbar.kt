/*
 * AppCompat toolbar whose touch handling can be switched off. When it is off, touches are reported
 * as unhandled and pass on to its parent.
 */
package com.cydaza.rider.presentation.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class TouchableToolbar(context: Context, attrs: AttributeSet?) : androidx.appcompat.widget.Toolbar(context, attrs) {

    private var touchable: Boolean = true

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (touchable) super.onTouchEvent(ev) else false
    }

    fun setTouchableToolbar(value: Boolean) {
        touchable = value
    }
}
