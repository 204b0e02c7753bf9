package scheduling

import android.view.View

object CallbackChecks {
    fun isNotNull(value: Any?) = value != null

    fun isPresent(value: Any?) = value != null

    /** The view exists and is still attached to its window. */
    fun isViewReady(view: View?) = view?.isAttachedToWindow == true
}
