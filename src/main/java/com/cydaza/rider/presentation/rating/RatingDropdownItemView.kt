/*
 * A row view that shows a title and a counter, and counts as checked exactly when the counter is
 * positive. As a Checkable it adds state_checked to its drawable state, so the selector background
 * set in init can draw checked rows differently. Callers drive it through updateTitleAndCounter.
 */
package com.cydaza.rider.presentation.rating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.RatingDropdownBinding
import ui.setVisibleState
import com.solvovo.passenger.android.R

class RatingDropdownItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), Checkable {

    private val checkedStateSet = intArrayOf(android.R.attr.state_checked)
    private var checked: Boolean = false

    private val binding: RatingDropdownBinding

    init {

        val inflater = LayoutInflater.from(context)

        binding = RatingDropdownBinding.inflate(inflater, this)

        setBackgroundResource(R.drawable.selector_ratings_dropdown)
    }

    fun updateTitleAndCounter(title: String, counter: Int) {
        binding.title.text = title
        binding.counter.text = counter.toString()
        setVisibleState(binding.counter, counter > 0)
        // Example: a counter of 0 hides the counter and unchecks the row, while a counter of 3
        // shows "3" and checks it.
        isChecked = counter > 0
    }

    override fun isChecked(): Boolean = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so that mergeDrawableStates has room for state_checked.
        val stateArray = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(stateArray, checkedStateSet)
        }
        return stateArray
    }

    override fun setChecked(checked: Boolean) {
        // The drawable state is refreshed only when the value actually changes.
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun toggle() {
        isChecked = !isChecked
    }

}
