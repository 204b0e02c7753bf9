/*
 * Opens the soft keyboard for a field in a bottom sheet, then expands the sheet. The window is
 * told not to resize for the keyboard, and the keyboard request is posted to the calling thread's
 * handler so it runs after the current message.
 */
package inputsheet

import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.KeyboardInsetHelper
import com.cydaza.rider.presentation.utils.showKeyboardAndNotify
import com.google.android.material.bottomsheet.BottomSheetBehavior
import presentation.base.BottomSheetPresenterFragment

fun BottomSheetPresenterFragment.showKeyboardForField(
    view: View,
    editText: View
) {
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    activity?.let { KeyboardInsetHelper(it, view, 0) }
    Handler().post {
        activity?.let { activity ->
            activity.showKeyboardAndNotify(editText) { displayHeight ->
                // Expand the bottom sheet
                val parent = view.parent.parent as CoordinatorLayout

                // Once the keyboard reports being shown, view.parent must carry the
                // BottomSheetBehavior and view.parent.parent must be a CoordinatorLayout, or these
                // lookups throw.
                with(BottomSheetBehavior.from((view.parent as View))) {
                    state = BottomSheetBehavior.STATE_EXPANDED
                }

                parent.parent.requestLayout()
            }
        }
    }
}
