/*
 * Abstract bottom-sheet fragment that shows an optional image, title and message above a list of
 * options, with an optional cancel button. Subclasses describe the content by overriding the open
 * getters and handle taps in onItemSelected, which the adapter's delegate reaches through the
 * listener field. When the sheet is ready, onSheetReady fills the header, wires the list, then
 * registers a show listener that clears the default sheet background and expands the sheet. A
 * layout listener shrinks or hides the image when the options overflow their scroll container, and
 * setupBehaviors can lock the sheet against dragging.
 */
package options.sheet

import android.content.DialogInterface
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BottomSheetBinding
import viewbinding.ViewBindingProperty
import disposal.DisposeBag
import app.ui.dpToPxInt
import app.ui.getColorCompat
import app.ui.hide
import app.ui.show
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solvovo.passenger.android.R
import presentation.base.BottomSheetPresenterFragment
import presentation.base.SingleRendererAdapter

abstract class BaseOptionsBottomSheet<ITEM : OptionItem> : BottomSheetPresenterFragment() {

    /**
     * Image height recorded on the first layout where the list overflows, so the shrink is
     * computed from the unshrunk size; null until then.
     */
    private var contentHeight: Int? = null

    override val layoutResId: Int get() = R.layout.fragment_bottom_sheet_with_options

    private val disposables = DisposeBag()

    protected val binding: BottomSheetBinding by ViewBindingProperty(this, BottomSheetBinding::bind)

    /*----------------------------*
     | LISTENERS                  |
     *----------------------------*/

    private val listener = object : OptionItemDelegate.ItemListener<ITEM> {
        // Forwards taps from any option row to the subclass hook. This object must stay declared
        // above adapter, because properties initialise top to bottom and the delegate receives it
        // at construction.
        override fun onSelected(item: ITEM) {
            onItemSelected(item)
        }
    }

    /*-----------------------------*
     | SETUP SECTION               |
     *-----------------------------*/

    private fun NestedScrollView.isScrollable(): Boolean {
        // A container with no child never scrolls; otherwise it must be laid out (height > 0) and
        // shorter than its only content child.
        if (childCount == 0) return false
        return height > 0 && height < getChildAt(0).height
    }

    private fun setupShowListener() {
        dialog?.setOnShowListener { onDialogShown(it) }
    }

    private fun onDialogShown(di: DialogInterface) {
        //remove any default background to use only the one
        // defined by the root layout
        dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.background = null
        expandSheet()
    }

    private fun setupRecyclerView() {
        // context!! throws if the fragment is not attached, so this must only run while it is.
        binding.recyclerView.layoutManager = LinearLayoutManager(context!!)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(context!!))
        binding.recyclerView.adapter = adapter
        // The listener stays registered and re-checks on every layout pass until the first pass
        // where the options container can scroll; it then adjusts the image once and removes
        // itself.
        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (binding.optionsContainer.isScrollable()) {
                        if (contentHeight == null) {
                            contentHeight = binding.sheetImage.height
                        }
                        val scrollheight = binding.optionsContainer.height
                        val rvHeight = binding.recyclerView.height
                        // shrink the image by the part of the list that does not fit
                        val maxContentHeight = contentHeight!! - (rvHeight - scrollheight)
                        // Under the 64 dp floor the image is hidden rather than squeezed.
                        if (maxContentHeight < defaultMinHeight) {
                            binding.sheetImage.hide()
                        } else {
                            binding.sheetImage.show()
                            // The layout params are read, edited and set back, because reassigning
                            // them is what makes the view lay out again.
                            val params = binding.sheetImage.layoutParams
                            params.height = maxContentHeight
                            binding.sheetImage.layoutParams = params
                        }
                        binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
    }

    /**
     * Returns the drawable resource of the image
     * located on top of the message
     */
    open fun getImageRes(): Int? = null

    /**
     * Returns the text resource for the Title
     */
    open fun getTitleRes(): Int? = null

    /**
     * Returns the literal text for the Title
     */
    open fun getTitleText(): String? = null

    /**
     * Returns The text resource for the header message
     */
    open fun getMessageRes(): Int? = null

    /**
     * Returns the literal text for the header message
     */
    open fun getMessageText(): String? = null

    /**
     * Returns the color resource to apply to the header message
     */
    open fun getMessageColorRes(): Int? = null

    /**
     * Returns the string resource for the cancel button, or null
     * to hide the button
     */
    open fun getCancelTextRes(): Int? = null

    /**
     * Adapter rendering the option items of the list
     */
    val adapter = SingleRendererAdapter<ITEM>(OptionItemDelegate(listener))

    /*-----------------------------*
    | UI SETUP SECTION            |
    *-----------------------------*/

    /**
     * Returns whether the cancel button stands out
     * with inverse colors
     */
    open fun hasInverseCancel(): Boolean = false

    /**
     * Receives the item whose row was tapped. The sheet does not dismiss itself here, so the
     * subclass decides what happens next.
     */
    abstract fun onItemSelected(item: ITEM)

    /**
     * For the title and the message, the resource getter takes precedence over the literal text,
     * and the view is hidden only when both return null.
     */
    private fun bindContent() {
        //Image
        val imgRes = getImageRes()
        if (imgRes != null) {
            binding.sheetImage.setImageResource(imgRes)
        } else {
            binding.sheetImage.hide()
        }

        //Title
        val titleRes = getTitleRes()
        if (titleRes != null) {
            binding.sheetTitle.setText(titleRes)
        } else {
            val titleText = getTitleText()
            if (titleText != null) {
                binding.sheetTitle.text = titleText
            } else {
                binding.sheetTitle.hide()
            }
        }

        //Message
        val messageRes = getMessageRes()
        if (messageRes != null) {
            binding.sheetMessage.setText(messageRes)
        } else {
            val messageText = getMessageText()
            if (messageText != null) {
                binding.sheetMessage.text = messageText
            } else {
                binding.sheetMessage.hide()
            }
        }

        //Message color
        val messageColorRes = getMessageColorRes()
        if (messageColorRes != null) {
            binding.sheetMessage.setTextColor(
                binding.sheetMessage.context.getColorCompat(messageColorRes)
            )
        }

        //Cancel Button
        binding.cancelButton.apply {
            // Inverse mode gives the cancel button primary-coloured text on the inverse
            // background; otherwise the text is negative-coloured on the regular background.
            if (hasInverseCancel()) {
                setTextColor(context.getColorCompat(R.color.default_action_primary))
                setBackgroundResource(R.drawable.bottom_sheet_cancel_button_background_inverse)
            } else {
                setTextColor(context.getColorCompat(R.color.default_action_negative))
                setBackgroundResource(R.drawable.bottom_sheet_cancel_button_background)
            }
        }

        val cancelTextRes = getCancelTextRes()
        // A null text resource hides the cancel button, whatever hasInverseCancel returns.
        if (cancelTextRes != null) {
            binding.cancelButton.setText(cancelTextRes)
            binding.cancelButton.show()
        } else {
            binding.cancelButton.hide()
        }

        // A tap anywhere on the root view counts as a cancel, which dismisses the sheet only when
        // it is cancelable.
        binding.rootView.setOnClickListener { onCancelClick() }
    }

    private fun onCancelClick() {
        if (isCancelable) dismiss()
    }

    /*-----------------------------*
    | LIFECYCLE CALLBACK SECTION  |
    *-----------------------------*/

    /**
     * Sets a listener for the cancel button. The given block
     * will execute when the user taps on the button
     */
    fun setOnCancelListener(listener: () -> Unit) {
        // Reads binding, so call it only after the view exists. Each call replaces the previous
        // click listener, and this class sets no listener on the button itself.
        binding.cancelButton.setOnClickListener {
            listener()
        }
    }

    /**
     * Runs the three setup steps for each ready sheet: header content, option list, and the show
     * listener that later expands the sheet.
     */
    override fun onSheetReady() {
        super.onSheetReady()
        bindContent()
        setupRecyclerView()
        setupShowListener()
    }

    /**
     * Lets the blocking layout handle the touches of the options container
     */
    fun setupTouchGuard() {
        // binding.bottomSheet receives the container's touch events. It is also given a
        // ScrollTouchGate over the same container, which reports downward drags made while the
        // list is already at its top.
        binding.optionsContainer.setOnTouchListener(binding.bottomSheet)
        binding.bottomSheet.blockedView = ScrollTouchGate(binding.optionsContainer)
    }

    fun setupBottomSheetCallback() {
        view?.let { findCoordinatorChild(it) }?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // As soon as a drag starts, the behaviour is set back to expanded, so dragging
                    // does not carry the sheet toward collapsed or hidden.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            })
        }
    }

    /**
     * Opt-in: the touch gate and the drag lock apply only where a subclass calls this, after the
     * view exists.
     */
    fun setupBehaviors() {
        setupTouchGuard()
        setupBottomSheetCallback()
    }

    override fun onDestroyView() {
        disposables.dispose()
        super.onDestroyView()
    }

    companion object {
        /**
         * Minimum image height: 64 dp converted to pixels once, on first use, and shared by every
         * instance.
         */
        private val defaultMinHeight: Int by lazy { 64.dpToPxInt() }
    }

}
