/*
 * Passes dialog custom-view calls through to the Material Dialogs extension functions, as plain
 * methods on an object so that Java callers can use them.
 */
package app.ui.dialog

import android.view.View
import androidx.annotation.LayoutRes
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView

/** The dialogs' name for Material Dialogs' custom-view calls (DialogCustomViewExt), called Java-style. */
object DialogBuilder {

    /**
     * Every argument goes unchanged to Material Dialogs' customView, and the same dialog comes
     * back, so calls can be chained.
     */
    fun customView(
        dialog: MaterialDialog,
        @LayoutRes viewRes: Int? = null,
        view: View? = null,
        scrollable: Boolean = false,
        noVerticalPadding: Boolean = false,
        horizontalPadding: Boolean = false,
        dialogWrapContent: Boolean = false,
    ): MaterialDialog = dialog.customView(viewRes, view, scrollable, noVerticalPadding, horizontalPadding, dialogWrapContent)

    fun getCustomView(dialog: MaterialDialog): View = dialog.getCustomView()
}
