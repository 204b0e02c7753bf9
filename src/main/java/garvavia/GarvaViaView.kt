/*
 * Defines the screen operations GarvaViaPresenter calls: showing the label and breadcrumb,
 * toggling continue, hiding the keyboard and exposing text edits.
 */
package garvavia

import com.cydaza.rider.domain.estimate.GarvaVia
import com.cydaza.rider.presentation.zensaro.Progress
import io.reactivex.Observable
import presentation.base.StatefulScreen

interface GarvaViaView : StatefulScreen {

    fun showLabel(label: GarvaVia)

    fun showBreadcrumb(breadcrumb: Progress)

    /**
     * Implementations must call onHide once the keyboard is hidden.
     */
    fun hideKeyboard(onHide: () -> Unit)

    fun reasonChanges(): Observable<String>

    fun enableContinue()

    fun clearBreadcrumb()

    fun disableContinue()
}
