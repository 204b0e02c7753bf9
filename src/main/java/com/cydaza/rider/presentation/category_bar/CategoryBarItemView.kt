/*
 * A single checkable tab. bind copies a CategoryBarItemUI into the text, icon, content description
 * and view id. setChecked feeds onCreateDrawableState, so state-list drawables can style the
 * checked tab. The id set in bind is what CategoryBar uses both to sync the checked state after a
 * tap and to find the view for showBadge and hideBadge.
 */
package com.cydaza.rider.presentation.category_bar

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.Button
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CategoryBarItemBinding
import com.cydaza.rider.presentation.category_bar.CategoryBarItemUI.IconType
import app.ui.hide
import app.ui.show

@Suppress("RedundantNullableReturnType", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class CategoryBarItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), Checkable {

    /**
     * Accessibility services are told each tab is a button.
     */
    @Suppress("UnsafeCallOnNullableType")
    override fun getAccessibilityClassName(): CharSequence = Button::class.java.name

    var item: CategoryBarItemUI? = null

    private val binding = CategoryBarItemBinding.inflate(LayoutInflater.from(context), this)

    private var checked = false
    /**
     * A reused state array, merged into the drawable state whenever the view is checked.
     */
    private val checkedState = intArrayOf(android.R.attr.state_checked)

    init {
        applySelectableBackground()
    }

    fun bind(item: CategoryBarItemUI) {
        this.item = item
        // The id equals one of the CategoryBarItemUI.ItemType values, so a lookup by type finds
        // this view.
        id = item.menuItemId
        binding.text.setText(item.titleResId)
        contentDescription = context.getString(item.titleResId)
        // IconType has only the Simple case, so this branch covers every icon.
        when (val iconType = item.iconType) {
            is IconType.Simple -> {
                binding.icon.setImageResource(iconType.iconResId)
                binding.icon.show()
            }
        }
    }

    override fun isChecked(): Boolean = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so that merging state_checked has room.
        val drawableState: IntArray = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, checkedState)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // The view redraws only when the value actually changes.
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun toggle() {
        this.isChecked = !checked
    }

    fun applySelectableBackground() {
        val outValue = TypedValue()
        // Resolving references yields the resource id of the theme's borderless ripple.
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackgroundBorderless,
            outValue,
            true,
        )
        setBackgroundResource(outValue.resourceId)
    }

    fun showBadge() {
        binding.badge.show()
    }

    fun hideBadge() {
        binding.badge.hide()
    }
}
