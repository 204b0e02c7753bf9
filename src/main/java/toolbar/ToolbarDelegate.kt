package toolbar

import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar

/** A screen that lends its toolbar to the steps it hosts. */
interface ToolbarDelegate {
    fun getToolbar(): PlainToolbar
}
