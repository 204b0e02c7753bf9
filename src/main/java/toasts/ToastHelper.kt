/*
 * Exposes a show call that takes a context and a flag but performs no work.
 */
package toasts

import android.content.Context

object ToastHelper {

    // Intentionally does nothing.
    fun show(context: Context, enableThreadToasts: Boolean = true) {
    }
}
