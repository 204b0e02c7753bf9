/*
 * A bottom sheet behaviour whose touch interception locates the child's ratingScroll view on
 * screen and tests whether the touch point falls inside that view's bounds. Whatever that test
 * finds, the override returns false, so this behaviour never takes over a touch gesture.
 */
package com.cydaza.rider.presentation.rating

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solvovo.passenger.android.R

/**
 * Both constructors only call the matching BottomSheetBehavior constructors, and the first one
 * does not use its argument.
 */
class CustomBottomSheetBehaviour<V : View> : BottomSheetBehavior<V> {
    constructor(v: V) : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Needs a view with id ratingScroll inside the sheet, because findViewById is called on every
     * touch event.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        val scrollView = child.findViewById<NestedScrollView>(R.id.ratingScroll)

        val x = event.x
        val y = event.y
        val locationXY = IntArray(2)
        scrollView.getLocationOnScreen(locationXY)
        val left = locationXY[0]
        val top = locationXY[1]
        val right = left + scrollView.width
        val bottom = top + scrollView.height
        val inside = containsPoint(top, bottom, right, left, x, y)

        if (!inside) {
            event.action
        }

        // The result is false in every case, whatever the bounds check found.
        return false
    }

    companion object {
        /**
         * The comparisons are strict, so a point on an edge counts as outside: with left 0 and
         * right 100, an x of 0 or 100 gives false.
         */
        private fun containsPoint(top: Int, bottom: Int, right: Int, left: Int, x: Float, y: Float): Boolean {
            return x > left && x < right && y > top && y < bottom
        }
    }
}
