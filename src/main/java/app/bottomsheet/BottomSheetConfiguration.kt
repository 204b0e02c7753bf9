/*
 * Settings read by BottomSheetListFragment: selection rules checked on accept, sheet size and
 * cancellability, optional title and subtitle resources, accept button style and text, and back
 * and close buttons.
 */
package app.bottomsheet

import androidx.annotation.StringRes
import com.cydaza.rider.presentation.customviews.ButtonStyle
import com.solvovo.passenger.android.R

class BottomSheetConfiguration(
    val isSingleSelection: Boolean = false,
    val allowEmptySelection: Boolean = false,
    val isFullScreen: Boolean = true,
    val isCancellable: Boolean = true,
    @StringRes val titleResId: Int? = null,
    @StringRes val subtitleResId: Int? = null,
    val acceptButtonType:ButtonStyle = ButtonStyle.PRIMARY,
    @StringRes val acceptButtonText:Int = R.string.general_accept,
    val showBackButton:Boolean = false,
    val showCloseButton:Boolean = false
)
