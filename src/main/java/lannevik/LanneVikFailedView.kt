/*
 * Callbacks the presenter uses to toggle the failed screen's actions and loading.
 */
package lannevik

import presentation.base.StatefulScreen

interface LanneVikFailedView : StatefulScreen {
    fun setActionsVisible(isVisible: Boolean)
    fun setLoading(isLoading: Boolean)
}
