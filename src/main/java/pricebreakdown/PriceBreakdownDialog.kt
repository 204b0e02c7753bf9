package pricebreakdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solvovo.passenger.android.R
import presentation.base.BottomSheetPresenterFragment
import theme.AppTheme2

/**
 * A bottom sheet that shows PriceBreakdownScreen for data passed in its constructor. When the
 * sheet is ready, a show listener is attached. On show, that listener opens the material sheet
 * container fully expanded, sized to its content and not draggable, then calls expandSheet. The
 * content is Compose inside a ComposeView, so no layout resource is used.
 */
class PriceBreakdownDialog(private val breakdownData: PriceBreakdownData) : BottomSheetPresenterFragment() {

    /**
     * Returns 0 because the view is built in onCreateView instead.
     */
    @get:LayoutRes
    override val layoutResId: Int
        get() = 0

    override fun onSheetReady() {
        super.onSheetReady()
        setupDismissListener()
    }

    private fun setupDismissListener() {
        // If no dialog exists yet, no listener is attached.
        val dialog = dialog ?: return

        dialog.setOnShowListener {
            val bottomSheetInternal =
                this.dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)

            bottomSheetInternal?.apply {
                // Clearing the container background leaves the composed content to draw its own
                // background.
                background = null
                BottomSheetBehavior.from(this).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    isFitToContents = true
                    isDraggable = false
                }
            }

            expandSheet()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // The composition is disposed when the view tree lifecycle is destroyed, not when the
            // view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The dark theme flag comes from a boolean resource.
                AppTheme2(resources.getBoolean(R.bool.dark_theme_enabled)) {
                    PriceBreakdownScreen(content = breakdownData, onClose = ::dismiss)
                }
            }
        }
    }

    companion object {

        fun newInstance(breakdownData: PriceBreakdownData): PriceBreakdownDialog {
            return PriceBreakdownDialog(breakdownData)
        }
    }
}
