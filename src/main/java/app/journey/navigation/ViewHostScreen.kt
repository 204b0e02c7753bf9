/*
 * Combines toolbar, game view, text view, view and map view access with a root view for one host
 * screen.
 */
package app.journey.navigation

import android.view.View
import mapview.MapViewHolder
import toolbar.ui.HasToolbar

interface ViewHostScreen : HasToolbar, GameViewProvider, TextViewProvider, ViewProvider,
    MapViewHolder {
    fun getRootView(): View
}
