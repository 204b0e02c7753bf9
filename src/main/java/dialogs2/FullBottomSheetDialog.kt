/*
 * Shows a bottom sheet dialog fragment whose content is drawn in Compose from a
 * BottomSheetDialogConfiguration. When the base class reports the sheet ready, cancellability is
 * applied and a show listener is registered. On show, the sheet container is made transparent,
 * expanded and locked against dragging. onCreateView hosts FullBottomSheetDialogScreen, which gets
 * dismiss as its way to close the fragment.
 */
package dialogs2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import bottomsheet.BottomSheetDialogConfiguration
import dialog.FullBottomSheetDialogScreen
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solvovo.passenger.android.R
import presentation.base.BottomSheetPresenterFragment
import theme.AppTheme2

class FullBottomSheetDialog(
    private val configuration: BottomSheetDialogConfiguration
) : BottomSheetPresenterFragment() {

    override val layoutResId: Int = 0


    companion object Factory {
        fun create(configuration: BottomSheetDialogConfiguration) =
            FullBottomSheetDialog(configuration)
    }

    /**
     * super runs first. If dialog is still null at this point, setupDialog's safe call means no
     * show listener is registered.
     */
    override fun onSheetReady() {
        super.onSheetReady()
        setupDialog()
    }

    private fun setupDialog() {
        isCancelable = configuration.dialogCancellable
        // The sheet adjustments wait until the dialog is shown, so they act on its view hierarchy
        // at display time.
        dialog?.setOnShowListener { onShow(it) }
    }

    private fun onShow(dialogInterface: DialogInterface) {
        // If the Material container id is not found, the behavior tweaks are skipped but
        // expandSheet still runs.
        val bottomSheet =
            dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            // Clearing the container background lets the Compose content's own shape and colors
            // show.
            bottomSheet.background = null
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isFitToContents = true
            // With dragging off, the sheet cannot be swiped away; it closes through dismissAction
            // or the dialog's cancel handling when cancellable.
            behavior.isDraggable = false
        }
        expandSheet()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view-tree lifecycle is destroyed,
            // not when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // Dark mode is read from a boolean resource, so resource qualifiers decide it.
                AppTheme2(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                    FullBottomSheetDialogScreen(
                        configuration = configuration,
                        dismissAction = ::dismiss
                    )
                }
            }
        }
    }
}
