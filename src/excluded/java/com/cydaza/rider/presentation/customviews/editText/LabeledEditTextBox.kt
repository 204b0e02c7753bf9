/*
 * A ConstraintLayout container for the label input, the right icon and the disabled and error
 * flags, whose background drawable can react to a custom error state. setErrorState stores the
 * flag and refreshes the drawable state, and onCreateDrawableState then adds state_error on top of
 * the inherited states, including those taken from children.
 */
package com.cydaza.rider.presentation.customviews.editText

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LabeledEditTextBoxBinding
import com.google.android.material.textfield.CabifyTextInputLayout
import com.solvovo.passenger.android.R

class LabeledEditTextBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
  private var errorState: Boolean = false

  private val binding = LabeledEditTextBoxBinding.inflate(LayoutInflater.from(context), this)

  init {
    setAddStatesFromChildren(true)
    setBackgroundResource(R.drawable.labeled_edit_text_backgound)
  }

  override fun onCreateDrawableState(extraSpace: Int): IntArray {
    // One extra slot is reserved so state_error can be merged in without overflowing the array.
    val drawableStates = super.onCreateDrawableState(extraSpace + 1)
    if (errorState) {
      View.mergeDrawableStates(drawableStates, intArrayOf(R.attr.state_error))
    }
    return drawableStates
  }

  val disabledFlag: ImageView
    get() = binding.disabledFlag

  val errorFlag: ImageView
    get() = binding.errorFlag

  val labeledEditTextLabel: CabifyTextInputLayout
    get() = binding.labeledEditTextLabel

  val rightIcon: ImageView
    get() = binding.rightIcon

  fun setErrorState(isError: Boolean) {
    errorState = isError
    refreshDrawableState()
  }
}
