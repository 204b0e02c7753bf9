package toolbar.ui

import com.cydaza.rider.presentation.toolbar.Toolbar

/** A screen with the app's toolbar. */
interface HasToolbar {
    fun getToolbar(): Toolbar
}
