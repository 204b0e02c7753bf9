/*
 * Shows an icon with an optional label and is announced to accessibility services as a Button. The
 * init block reads the icon and label from XML attributes. The text property keeps the label and
 * the icon's content description in step, and expanded shows or collapses the label.
 */
package com.cydaza.rider.presentation.customviews.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import app.binding.ExpandableButtonBinding
import app.res.AttrIds

class ExpandableButton @JvmOverloads constructor(context: Context, private val attributes: AttributeSet, defStyleAttr: Int = 0) : LinearLayout(context, attributes, defStyleAttr) {

    private val binding = ExpandableButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        applyStyleAttributes()
    }

    private fun setIconResource(@DrawableRes resId: Int) {
        binding.expandableButtonIcon.setImageResource(resId)
    }

    fun applyStyleAttributes() {
        val typedArray = context.obtainStyledAttributes(attributes, AttrIds.ExpandableButton)

        // index 0: icon resource, index 1: label text
        var icon = typedArray.getResourceId(0, -1)
        var text = typedArray.getString(1)

        typedArray.recycle()

        // -1 is the fallback used above, so when no icon attribute is set the inflated icon is
        // left unchanged.
        if (icon != -1) setIconResource(icon)

        this.text = text
    }

    override fun getAccessibilityClassName(): CharSequence {
        return Button::class.java.name
    }

    var text: String?
        get() = binding.expandableButtonText.text.toString()
        set(text) {
            binding.expandableButtonText.text = text
            // The label also serves as the icon's content description, so the icon stays described
            // while the label is collapsed.
            binding.expandableButtonIcon.contentDescription = text
        }

    var expanded: Boolean
        get() = binding.expandableButtonText.visibility == VISIBLE
        set(expanded) {
            binding.expandableButtonText.visibility = if (expanded) VISIBLE else HIDDEN
        }

    companion object {

        /**
         * GONE rather than INVISIBLE, so a collapsed label takes no space and the view shrinks to
         * the icon.
         */
        private const val HIDDEN = GONE

    }

}
