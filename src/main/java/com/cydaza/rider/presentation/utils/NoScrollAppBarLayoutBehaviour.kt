/*
 * Places the child right below an AppBarLayout and sizes it to fill the rest of the parent,
 * updating this whenever the app bar changes. Returning false from onLayoutChild leaves the layout
 * itself to CoordinatorLayout, which applies these margins.
 */
package com.cydaza.rider.presentation.utils

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class NoScrollAppBarLayoutBehaviour : CoordinatorLayout.Behavior<View>() {

    fun adjustHeightToAppBar(parent: CoordinatorLayout, child: View, dependency: View) {
        val appBar = dependency as AppBarLayout
        val parentSize = parent.height
        val marginTop = appBar.bottom
        val bottomHeight = parentSize - marginTop
        val params = child.layoutParams as CoordinatorLayout.LayoutParams
        params.topMargin = marginTop
        // A 2000 px parent with the app bar ending at 300 gives a top margin of 300 and a height
        // of 1700.
        params.height = bottomHeight
        child.layoutParams = params
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        adjustHeightToAppBar(parent, child, dependency)
        return true
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        return false
    }
}
