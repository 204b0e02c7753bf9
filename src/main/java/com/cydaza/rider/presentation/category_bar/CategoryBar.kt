/*
 * Drives a horizontal bar of category tabs through a presenter. The host sets container and calls
 * onCreate, which fetches the CategoryBarPresenter and attaches this view; after that, lifecycle
 * calls are forwarded to the presenter. The presenter pushes CategoryBarItemUI lists into
 * showItems, which rebuilds one CategoryBarItemView per item. A tap reports the item to the
 * presenter and moves the checked state to the tapped view. Badges are toggled later by finding
 * the child whose view id equals an ItemType value.
 */
package com.cydaza.rider.presentation.category_bar

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TabWidget
import androidx.core.view.children
import app.binding.CategoryBarBinding
import com.solvovo.passenger.android.R
import listeners.CategoryBarListener
import presentation.base.PresenterProvider
import presentation.base.TtlState
import app.ui.hide
import app.ui.setVisibleState
import app.ui.show

@Suppress("RedundantNullableReturnType", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class CategoryBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), CategoryBarContract {

    /**
     * Accessibility services are told this bar is a tab widget rather than a plain frame.
     */
    @Suppress("UnsafeCallOnNullableType")
    override fun getAccessibilityClassName(): CharSequence = TabWidget::class.java.name
    /**
     * The state hooks do nothing: nothing is stored, and getState2 always returns null.
     */
    override var state: TtlState = TtlState.LongLivedState()
    override fun getState2(name: String): String? = null
    override fun addState(name: String, state: () -> Any) { }
    /**
     * Must be assigned before onCreate runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var container: PresenterProvider
    /**
     * Set only in onCreate, so every lifecycle and click path that uses it must run after
     * onCreate.
     */
    lateinit var presenter: CategoryBarPresenter

    private val binding = CategoryBarBinding.inflate(LayoutInflater.from(context), this)

    var listener: CategoryBarListener? = null

    init {
        background = context.getDrawable(R.color.default_background_base)
        // Children may draw past the bar's own bounds and padding.
        clipChildren = false
        clipToPadding = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast throws if the provider returns another presenter type for this key.
        presenter = container.findPresenter(CategoryBar::class.java) as CategoryBarPresenter
        presenter.setView(this)
        presenter.onAttachedHook()
    }

    fun onStart() {
        presenter.resetState()
        hide()
    }

    fun onStop() {
        presenter.loadItemsIfNeeded()
        show()
    }

    override fun onResume() = presenter.onResume2()

    override fun onPause() = presenter.onPause()

    override fun onDestroy() {
        presenter.onDestroy2()
        listener = null
    }

    override fun setCategoryBarVisibility(visible: Boolean) {
        binding.divider.setVisibleState(visible)
        binding.itemsContainer.setVisibleState(visible)
    }

    override fun showItems(items: List<CategoryBarItemUI>) {
        binding.itemsContainer.removeAllViews()
        // Width 0 with weight 1 splits the row evenly: with four items, each gets a quarter of the
        // width.
        val layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)

        for (item in items) {
            CategoryBarItemView(context).also { itemView ->
                itemView.bind(item)
                itemView.setOnClickListener {
                    performHapticFeedback(
                        HapticFeedbackConstants.LONG_PRESS,
                        HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                    )
                    presenter.onItemSelected(item)
                    // Every child is cast, so the container must hold only item views; after the
                    // loop, only views whose id equals the tapped item's menuItemId are checked.
                    binding.itemsContainer.children.forEach {
                        it as CategoryBarItemView
                        it.isChecked = it.id == item.menuItemId
                    }
                }
                binding.itemsContainer.addView(itemView, layoutParams)
                // The initial checked state comes from the model and is applied once the view is
                // in the container.
                itemView.isChecked = item.selected
            }
        }
        // Fires once per call, after all items are added.
        listener?.onItemsShown()
    }

    override fun hideBadgeOnItem(itemId: CategoryBarItemUI.ItemType) {
        findItemView(itemId)?.hideBadge()
    }

    override fun setBadgeOnItem(itemId: CategoryBarItemUI.ItemType) {
        findItemView(itemId)?.showBadge()
    }

    /**
     * Ids come from bind, which copies menuItemId; with no match this returns null and the badge
     * call does nothing.
     */
    private fun findItemView(type: CategoryBarItemUI.ItemType): CategoryBarItemView? =
        binding.itemsContainer.children.find { it.id == type.value } as? CategoryBarItemView
}
