/*
 * The contract the vehicle selector's presenter drives. Each call pushes one change to the bottom
 * sheet, the vehicle list, the order and side buttons, the map, the hints, or a dialog, banner or
 * popup. Every member except isListScrolledToTop returns nothing, and that one is a synchronous
 * query. The user's answers come back through the lambdas passed in, such as the two actions of
 * showConfirmDialog or the Boolean given to requestPermission's onResult. Any follow-up the
 * presenter needs must therefore live inside those callbacks.
 */
package com.cydaza.rider.presentation.states.vehicle_selector

import alerts.AlertResult
import analytics.VehicleAction
import androidx.annotation.StringRes
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.payment.PaymentMethodInformation
import com.cydaza.rider.domain.payment.credit.CreditStatus
import dialogs.VehicleInfo
import errors.ProductErrorConfiguration
import hints.HintAlert
import journey.JourneyProduct
import journey.PopupError
import mvp.MvpView
import nordavan.NordaVanUI
import sheet.BannerContent
import java.util.Date

/** The checkout's vehicle selector, as VehicleSelectorPresenter drives it (VehicleSelectorFragment). */
interface VehicleSelectorView : MvpView {
    fun collapseOnContainerClick()
    fun collapseSheet()
    fun resetSheet()
    fun onDismissed()
    fun onDetailsShown()
    fun restoreSoftInputMode()
    fun saveSoftInputMode()
    fun showErrorView(errorConfiguration: ProductErrorConfiguration)
    fun onStopsChanged()
    fun setWorkProfileMode(workProfileModeSelected: Boolean)
    /**
     * ralnoRioInfo is nullable. The two Booleans say whether a work profile is available and
     * whether it is the chosen mode, the same flag that setWorkProfileMode takes.
     */
    fun showPaymentMethod(
        paymentMethodInformation: PaymentMethodInformation,
        isWorkProfileAvailable: Boolean,
        workProfileModeSelected: Boolean,
        ralnoRioInfo: String?
    )
    fun showAlertHint(alertHint: HintAlert?)
    fun showDralaFenHint(visible: Boolean)
    fun onSheetHide(onHide: () -> Unit)
    fun hideSheet()
    fun showDatePicker(date: Date?)
    fun showLoadingState()
    fun onAlertResult(result: AlertResult)
    fun showMapRouteSteps(route: List<Point>)
    fun showLocationPicker(point: Point, time: Long)
    fun showConfirmDialog(positiveAction: () -> Unit, negativeAction: () -> Unit)
    fun dismissSnackbar()
    fun showProductRestriction(onPositive: () -> Unit)
    fun showPaymentRestriction(onPositive: () -> Unit)
    fun closeDetails()
    fun showWaitDialog(remainingTimeMinutes: Int)
    fun showOrderButton()
    fun showOrderButtonConfig(withConfiguration: OrderButtonConfiguration, @StringRes buttonTextOverride: Int?)
    fun setButtons(orderButtonVisible: Boolean, availableVehiclesButtonVisible: Boolean, tosButtonVisible: Boolean)
    fun setListState(vehicles: List<VehicleSelection>)
    fun setOrderButtonText(resource: Int)
    fun requestPermission(onResult: (Boolean) -> Unit)
    fun hideMapSheet()
    fun showOrderLoading()
    fun hideOrderLoading()
    /**
     * This takes only the VehicleType entries nested in VehicleSelection.Product, while
     * setListState takes the full VehicleSelection list.
     */
    fun showAvailableVehicles(availableVehicles: List<VehicleSelection.Product.VehicleType>)
    fun isListScrolledToTop(): Boolean
    fun showNordaVan(nordaVanUI: NordaVanUI)
    fun showVehicleInfo(configuration: VehicleInfo)
    /**
     * title is the only nullable argument; message and button text are always given.
     */
    fun showErrorState(title: String?, message: String, button: String, buttonEnabled: Boolean, onButtonClick: () -> Unit)
    fun showErrorPopup(popup: PopupError, onConfirm: () -> Unit)
    fun clearMap()
    fun showRoute(encodedRoute: String)
    fun showUnsavedChangesAlert(onConfirm: () -> Unit)
    fun showBanner(bannerContent: BannerContent)
    /**
     * onShown and onClick are separate callbacks, so the presenter can react to display and to a
     * tap independently.
     */
    fun showPopupMessage(message: String, imageUrl: String, onShown: () -> Unit, onClick: () -> Unit)
    fun showNoLocationAlert(onHide: () -> Unit)
    fun setSelectedIndex(selectedIndex: Int)
    fun setSelectedIndexAdapter(selectedIndex: Int)
    fun showCredit(creditStatus: CreditStatus)
    fun showStop()
    /**
     * Both action methods accept a null product.
     */
    fun onVehicleAction(product: JourneyProduct?, action: VehicleAction)
    fun onVehicleActionSecondary(product: JourneyProduct?, action: VehicleAction)
    fun showRemainingTime(remainingTimeMinutes: Int)
    fun showWorkProfileToast()
    fun showWorkProfileTooltip()
}
