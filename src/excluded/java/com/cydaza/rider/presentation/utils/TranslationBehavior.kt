/*
 * Shifts a view inside the child up by the height a Snackbar currently covers, and puts it back
 * when the Snackbar goes away. The target's starting offset is saved on the first change and
 * restored on removal, and the flag is then reset so the next Snackbar saves it again.
 */
package com.cydaza.rider.presentation.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar

class TranslationBehavior(context: Context, attributeSet: AttributeSet) : CoordinatorLayout.Behavior<View>(context, attributeSet) {

    private var targetViewId: Int? = null
    private var originalTranslationY: Float = 0f
    private var originalCaptured = false

    init {
        readAttributes(context, attributeSet)
    }

    fun readAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            com.cydaza.rider.R.styleable.TranslationBehavior,
            0,
            0
        )
        // Reads the first attribute of the styleable as a view id, with -1 when it is not set.
        targetViewId = typedArray.getResourceId(0, -1)
        typedArray.recycle()
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is Snackbar.SnackbarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Never above zero: a 120 px Snackbar resting at translationY 0 gives -120, and one still
        // 120 px below its rest gives 0.
        val translationY = minOf(.0f, dependency.translationY - dependency.height)
        val target = targetViewId?.let { child.findViewById<View>(it) }
        if (!originalCaptured) {
            originalTranslationY = target?.translationY ?: 0f
            originalCaptured = true
        }
        target?.translationY = translationY
        return true
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: View, dependency: View) {
        super.onDependentViewRemoved(parent, child, dependency)
        // Restores the value captured before the first dependency change.
        targetViewId?.let { child.findViewById<View>(it)?.translationY = originalTranslationY }
        originalCaptured = false
    }
}
