/*
 * Sets a view group's height, and edits a ConstraintLayout through a ConstraintSet copy of its
 * constraints.
 */
package app.ui

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ViewGroup.setHeight(toHeight: Int) {
    // The cast fails if the view has no layout params yet.
    layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
        height = toHeight
    }
    requestLayout()
}

fun ConstraintLayout.applyConstraints(block: ConstraintSet.() -> Unit) {
    val constraintSet = ConstraintSet()

    // Cloning first keeps the existing constraints, so block changes only what it touches.
    constraintSet.clone(this)

    block.invoke(constraintSet)

    constraintSet.applyTo(this)
}
