/*
 * Shows a bottom sheet built entirely from a BottomSheetDialogConfiguration: a header with title,
 * description and optional image, a list of options, and an optional extra button. onSheetReady
 * binds the header, list, dialog behaviour and extra button in turn, each reading only the
 * configuration and the view binding. Tapping a list row or the extra button goes through
 * onListItemClick, which runs the item's callback and then dismisses the sheet. A global layout
 * listener on the list shrinks or hides the image once the options overflow their scroll
 * container, using imageHeight to keep the image's first measured height.
 */
package dialogs2

import android.text.method.LinkMovementMethod
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DynamicBottomSheetBinding
import app.ui.dpToPxInt
import app.ui.hide
import app.ui.setImage
import app.ui.setVisibleState
import app.ui.show
import app.ui.runIfAdded
import views.onLayoutChange
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import bottomsheet.ButtonStyle
import com.solvovo.passenger.android.R
import options.sheet.DividerItemDecoration
import presentation.base.BottomSheetPresenterFragment
import presentation.base.RendererAdapter
import app.util.isNotNull
import scheduling.isNotNullOrEmpty
import viewbinding.ViewBindingProperty

class DynamicBottomSheetFragment(
    private val configuration: BottomSheetDialogConfiguration,
) : BottomSheetPresenterFragment() {

    override val layoutResId: Int = R.layout.fragment_dynamic_bottom_sheet_with_options

    /**
     * Set at the first overflowing layout and never reset, so the shrunken height is always
     * derived from the image's original height rather than an already reduced one.
     */
    private var imageHeight: Int? = null

    private val binding by ViewBindingProperty(this, DynamicBottomSheetBinding::bind)
    /**
     * The row holder is handed onListItemClick, so row taps share the same invoke-then-dismiss
     * path as the extra button.
     */
    private val adapter = RendererAdapter(OptionItemViewHolder(::onListItemClick))

    override fun onSheetReady() {
        super.onSheetReady()

        bindHeader()
        setupRecyclerView()
        setupDialog()
        bindExtraButton()
    }

    // True when the scroll container is laid out and its content is taller than it.
    private fun isContentOverflowing(nestedScrollView: NestedScrollView): Boolean {
        // With no child there is nothing to measure, and getChildAt(0) would return null.
        if (nestedScrollView.childCount == 0) {
            return false
        }

        return nestedScrollView.height > 0 && nestedScrollView.height < nestedScrollView.getChildAt(0).height
    }

    fun onListItemClick(item: BottomSheetDynamicOptionItem) {
        // The callback receives the item's actionId; dismissing right after means every selection
        // closes the sheet.
        item.onClicked.invoke(item.actionId)
        dismiss()
    }

    private fun setupDialog() {
        isCancelable = configuration.dialogCancellable
        dialog?.setOnShowListener {
            // Clears the background of the Material sheet container so only this layout's own card
            // background is drawn.
            dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.background = null
            // Expanding is done on show, once the dialog and its sheet container exist.
            expandSheet()
        }
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@DynamicBottomSheetFragment.context!!)
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(this@DynamicBottomSheetFragment.context!!))
            adapter = this@DynamicBottomSheetFragment.adapter.apply {
                setItems(configuration.actions)
            }
        }
        // Once the options overflow, shrink the image to make room for them, or hide it if it would get too small.
        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val nestedScrollOptionsContainer = binding.nestedScrollOptionsContainer
                // Layout passes that are not overflowing leave the listener attached, so it keeps
                // checking until the first overflowing pass.
                if (isContentOverflowing(nestedScrollOptionsContainer)) {
                    if (imageHeight == null) {
                        imageHeight = binding.dynamicBottomSheetImage.height
                    }
                    val totalHeight = binding.nestedScrollOptionsContainer.height
                    val listHeight = binding.recyclerView.height
                    // Example: container 400 px, list 500 px gives 100 px to subtract; a 300 px
                    // image becomes 200 px.
                    val heightToSubtract = listHeight - totalHeight
                    val calculatedHeight = (imageHeight!! - heightToSubtract)
                    // Rather than showing a very small image, anything computed below the
                    // threshold is hidden.
                    if (calculatedHeight < defaultImageSize) {
                        binding.dynamicBottomSheetImage.hide()
                    } else {
                        binding.dynamicBottomSheetImage.show()
                        val lp = binding.dynamicBottomSheetImage.layoutParams
                        lp.height = calculatedHeight
                        binding.dynamicBottomSheetImage.layoutParams = lp
                    }
                    // Removed after one overflowing pass so the image resize it triggers does not
                    // recompute the height again.
                    binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    private fun bindHeader() = with(binding) {
        dynamicBottomSheetCard.clipToOutline = true

        dynamicBottomSheetTitle.text = configuration.title
        dynamicBottomSheetTitle.isVisible = configuration.title.isNotNullOrEmpty()

        dynamicBottomSheetMessage.text = configuration.description
        // A whitespace-only description hides the message, while the title is hidden only when
        // null or empty.
        dynamicBottomSheetMessage.isVisible = configuration.description.isNotBlank()
        // Makes link spans in the description clickable.
        dynamicBottomSheetMessage.movementMethod = LinkMovementMethod.getInstance()

        dynamicBottomSheetImage.isVisible = configuration.image.isNotNull()
        dynamicBottomSheetImage.setImage(
            configuration.image,
            configuration.placeHolder
        ) {
            // Skips rounding if the fragment view is already gone; half the height as radius gives
            // fully rounded ends.
            if (view != null && configuration.roundedImage) {
                binding.dynamicBottomSheetImage.onLayoutChange {
                    runIfAdded {
                        binding.dynamicBottomSheetImage.radius = binding.dynamicBottomSheetImage.height / 2
                    }
                }
            }
        }
    }

    fun bindExtraButton() {
        with(binding) {
            // The container's visibility follows whether an extra action exists, and the button is
            // only bound when it does.
            extraButtonContainer.setVisibleState(configuration.extraAction.isNotNull())
            configuration.extraAction?.let { option ->
                extraButton.text = option.text
                // Same mapping as the list rows: only DESTRUCTIVE gets the negative colour.
                val colorRes = when (option.style) {
                    ButtonStyle.PRIMARY,
                    ButtonStyle.SECONDARY,
                    ButtonStyle.TERTIARY,
                        -> R.color.default_action_primary
                    ButtonStyle.DESTRUCTIVE -> R.color.default_action_negative
                }
                extraButton.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
                extraButton.setOnClickListener {
                    // Reuses the row click path, so the extra button also dismisses the sheet.
                    onListItemClick(option)
                }
            }
        }
    }

    companion object {
        /**
         * 64dp in pixels, computed once on first use; images computed smaller than this are
         * hidden.
         */
        private val defaultImageSize: Int by lazy { 64.dpToPxInt() }

        fun newInstance(
            configuration: BottomSheetDialogConfiguration,
        ): DynamicBottomSheetFragment =
            DynamicBottomSheetFragment(configuration = configuration)
    }
}
