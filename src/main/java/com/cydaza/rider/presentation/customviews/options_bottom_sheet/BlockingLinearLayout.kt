/*
 * Lets a TouchGate decide whether touches are consumed. The layout gives the gate the raw Y of
 * each gesture's ACTION_DOWN before normal interception runs, and as a touch listener it returns
 * the gate's verdict.
 */
package com.cydaza.rider.presentation.customviews.options_bottom_sheet

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import options.sheet.TouchGate

class BlockingLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), View.OnTouchListener {

    var blockedView: TouchGate? = null
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Stored only on ACTION_DOWN, so the gate knows where each gesture started.
            blockedView?.startY = event.rawY
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // With no gate set, this returns false and the touch is not consumed.
        return blockedView?.intercepts(event) == true
    }
}
