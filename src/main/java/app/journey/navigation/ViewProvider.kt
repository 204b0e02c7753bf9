/*
 * Supplies the main View that a screen exposes to callers.
 */
package app.journey.navigation

import android.view.View

interface ViewProvider {
    fun getView(): View
}
