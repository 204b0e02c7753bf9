/*
 * Holds everything needed to show a bottom sheet dialog: text, an optional image, action buttons
 * and the top close-button behaviour.
 */
package bottomsheet

import androidx.compose.runtime.Stable
import app.ui.ImageSource

/**
 * By default the dialog is not cancellable, shows no close button and has no extra action.
 */
@Stable
data class BottomSheetDialogConfiguration(
	val title: String?,
	val description: CharSequence,
	val image: ImageSource?,
	val placeHolder: Int? = null,
	val dialogCancellable: Boolean = false,
	val actions: List<BottomSheetDynamicOptionItem>,
	val extraAction: BottomSheetDynamicOptionItem? = null,
	val roundedImage: Boolean = false,
	val showCloseTopButton: Boolean = false,
	val onCloseTopButtonTap: () -> Unit = { },
)
