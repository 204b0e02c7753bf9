/*
 * Drives the payment methods screen: it reads the entry point and product id handed in on attach,
 * loads the user's payment methods on every appearance and resume, and renders them followed by an
 * add row and an optional alliances banner. Selecting, removing and reloading each set a transient
 * view mode and start an Rx request. On success they reload the list; on failure they restore the
 * row they touched. All requests share one subscriptions container that loadPaymentMethods clears
 * first, so a new load drops any request still in flight. The view's own mode doubles as this
 * presenter's state and is read back through viewState.
 */
package payment.list

import analytics3.AnalyticsTrackerBase
import api.ApiException
import app.loyalty2.AlliesNavigationSource
import app.payment.PaymentErrorException
import app.payment.PaymentMethodStatus
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import app.threading.applySingleScheduler
import app.user.CurrentUserUseCase
import app.user2.PaymentMethodUpdater
import app.viewstate.ViewStateReader
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.addTo
import com.cydaza.rider.domain.user.DomainUser
import destinations.DiscountType
import logging.Logger
import navigation.di.Navigator
import payment.flow.PaymentFlow
import payment.flow.PaymentNavigator
import payment.flow.PaymentResult
import payment.flow.PaymentStateHolder
import paymentoptions.GatewayType
import app.paymentmethods.GetPaymentMethodsUseCase
import paymentmethods.PaymentMethod
import paymentmethods.PaymentMethodType
import paymentmethods.PaymentMethodsUseCase
import app.paymentmethods.UserConfigurationUseCase
import paymentmethods.mapTo
import presentation.base2.BasePresenter
import viewstate.StateReader
import viewstate.StateWriter

@SuppressWarnings("TooManyFunctions")
internal class PaymentMethodsPresenter(
    private val getPaymentMethodsUseCase: GetPaymentMethodsUseCase,
    private val currentUserProvider: CurrentUserUseCase,
    private val removePaymentMethodUseCase: PaymentMethodsUseCase,
    private val updatePaymentMethodUseCase: PaymentMethodUpdater,
    private val paymentNavigator: PaymentNavigator,
    private val analyticsService: AnalyticsTrackerBase,
    private val viewStateLoader: ViewStateReader,
    private val resultStateSaver: StateWriter,
    private val resultStateLoader: StateReader,
    private val shouldShowPMExpiredAlert: UserConfigurationUseCase,
    private val getAlliancesNavigationTarget: AlliesNavigationSource,
    private val alliancesNavigator: Navigator,
    private val threadScheduler: SchedulersProvider,
) : BasePresenter<PaymentMethodsView>() {

    /**
     * Passed to the navigator when leaving for the debt, options or product screens, and set only
     * from the view state read on attach.
     */
    private var productId: String? = null
    /**
     * Last list handed to showPaymentMethods, read by back handling, wallet actions and selection;
     * it is replaced on each successful load and emptied on load error.
     */
    private var paymentMethods = emptyList<PaymentMethod>()
    /**
     * Stays MENU when no view state is handed in, and also decides whether the load asks for
     * PaymentMethodType.MENU or NONE.
     */
    private var navigationSource: PaymentFlow.EntryPoint = PaymentFlow.EntryPoint.MENU
    /**
     * Keeps the exit dialog from being shown again until one of its three callbacks resets this
     * flag.
     */
    private var exitDialogShown: Boolean = false

    fun findDefaultPaymentMethod(paymentMethods: List<PaymentMethod>) =
        paymentMethods.find { it.isDefault }

    /**
     * The mode lives on the view, so this falls back to SELECTABLE while no view is attached.
     */
    val viewState: PaymentMethodsViewMode
        get() = view?.viewMode ?: PaymentMethodsViewMode.SELECTABLE

    /**
     * Re-read from the use case on each access, so debt and the current method id reflect the
     * latest user.
     */
    private val currentUser get() = currentUserProvider.getCurrentUser()
    private val shouldShowDebt get() = currentUser.shouldShowDebt

    override fun onAttachedHook() {
        super.onAttachedHook()

        // When the reader returns null, the source and product id keep their current values.
        val viewState = viewStateLoader.consumeState(PaymentMethodsView::class) as MyPaymentMethodsViewState?

        viewState?.let {
            navigationSource = it.source
            productId = it.productId
        }

        analyticsService.trackEvent(PaymentFlow.ScreenOpenedEvent(navigationSource))

        // GETTING holds until the first load lands, and any saved dialog state is restored next.
        view?.viewMode = PaymentMethodsViewMode.GETTING
        view?.setDialogState(resultStateLoader.consumeState(PaymentMethodsView::class) as SavingMoneyDialogState?)
    }

    /**
     * Folds in-progress modes into the stable mode they came from, e.g. DELETING becomes EDITABLE
     * and GETTING becomes SELECTABLE; used after a failed load.
     */
    fun mapToViewState(viewMode: PaymentMethodsViewMode) = when (viewMode) {
        PaymentMethodsViewMode.SELECTING -> PaymentMethodsViewMode.SELECTABLE
        PaymentMethodsViewMode.GETTING -> PaymentMethodsViewMode.SELECTABLE
        PaymentMethodsViewMode.EDITABLE -> PaymentMethodsViewMode.EDITABLE
        PaymentMethodsViewMode.DELETING -> PaymentMethodsViewMode.EDITABLE
        PaymentMethodsViewMode.SELECTABLE -> PaymentMethodsViewMode.SELECTABLE
        PaymentMethodsViewMode.ORDER_CHECKOUT -> PaymentMethodsViewMode.ORDER_CHECKOUT
    }

    fun onWalletPaymentClicked() {
        val selectedMethod = findDefaultPaymentMethod(paymentMethods)

        // Acts only when the default method's gateway is AS_WALLET; with no default or another
        // gateway the click does nothing.
        selectedMethod
            ?.gatewayType
            ?.takeIf(GatewayType.AS_WALLET::equals)
            ?.let {
                analyticsService.trackEvent(PaymentFlow.WalletPaymentClicked)
                navigateToWallet()
            }
    }

    fun onAddPaymentClicked() {
        analyticsService.trackEvent(PaymentFlow.AddPaymentClicked)

        // Users with debt skip the options list and go straight to paying the debt.
        if (shouldShowDebt)
            paymentNavigator.goToPaymentDebt(navigationSource, productId)
        else
            paymentNavigator.goToPaymentMethodOptions(navigationSource, productId)
    }

    fun onAlliancesClicked(alliancesNavTarget: DiscountType) {
        analyticsService.trackEvent(PaymentFlow.AlliancesClicked)

        alliancesNavigator.navigate(alliancesNavTarget)
    }

    fun navigateToAddPayment() = paymentNavigator.goBack()

    fun navigateToWallet() = paymentNavigator.finishSuccessfully()

    /**
     * Returns true to consume the back press. Example: two methods whose default is EXPIRED and no
     * dialog shown yet, so the dialog appears and true is returned. A second press before any
     * callback returns false and lets back proceed. An empty list never shows the dialog.
     */
    fun onBackPressed(): Boolean {
        val default = findDefaultPaymentMethod(paymentMethods)
        val hasPaymentMethods = paymentMethods.isNotEmpty()
        // Extension on a nullable receiver, so a null default counts as not expired, which is why
        // null is tested separately below.
        val defaultIsExpired = default.isExpired()

        // Ask before leaving while there is no usable default payment method
        return if (hasPaymentMethods && (default == null || defaultIsExpired) && !exitDialogShown) {
            view?.showExitDialog(
                { onExitConfirmed() },
                { onExitCancelled() },
                { onExitDismissed() }
            )

            exitDialogShown = true
            true
        } else {
            false
        }
    }

    override fun viewWillAppear() {
        super.viewWillAppear()
        // Both viewWillAppear and onResume reload, and each load first cancels the previous one
        // through subscriptions.clear().
        loadPaymentMethods()
    }

    override fun onResume() {
        super.onResume()
        loadPaymentMethods()
    }

    /**
     * Only SELECTABLE and EDITABLE switch into each other; every other mode ignores the toggle.
     */
    fun onSelectionToggled() {
        when (viewState) {
            PaymentMethodsViewMode.SELECTABLE -> view?.viewMode = PaymentMethodsViewMode.EDITABLE
            PaymentMethodsViewMode.EDITABLE -> view?.viewMode = PaymentMethodsViewMode.SELECTABLE
            PaymentMethodsViewMode.DELETING -> Unit
            PaymentMethodsViewMode.GETTING -> Unit
            PaymentMethodsViewMode.SELECTING -> Unit
            PaymentMethodsViewMode.ORDER_CHECKOUT -> Unit
        }
    }

    fun onPaymentMethodClicked(paymentMethod: PaymentMethodUiItem.PaymentMethod) {
        // Unavailable rows, and any mode other than SELECTABLE, leave the click without effect.
        if (paymentMethod.state.isUnavailable()) return

        when (viewState) {
            PaymentMethodsViewMode.SELECTABLE -> selectPaymentMethod(paymentMethod)
            PaymentMethodsViewMode.EDITABLE -> Unit
            PaymentMethodsViewMode.DELETING -> Unit
            PaymentMethodsViewMode.GETTING -> Unit
            PaymentMethodsViewMode.SELECTING -> Unit
            PaymentMethodsViewMode.ORDER_CHECKOUT -> Unit
        }
    }

    fun onRemovePaymentMethod(paymentMethod: PaymentMethodUiItem.PaymentMethod) {
        // DELETING tells onPaymentMethodsLoaded to hide the delete progress when the reload after
        // removal arrives.
        view?.viewMode = PaymentMethodsViewMode.DELETING
        analyticsService.trackEvent(PaymentFlow.RemovePaymentMethodEvent(paymentMethod.gatewayType.value))
        view?.showSelectingPaymentMethod(
            paymentMethod.copy(
                uiState = PaymentMethodUiState.LoadingUiState,
            )
        )
        // Success reloads the whole list instead of dropping the row locally.
        removePaymentMethodUseCase.execute(paymentMethod.id)
            .subscribeBy(
                onError = { this.onRemoveError(paymentMethod, it) },
                onNext = { this.onRemoveSuccess(paymentMethod, it) }
            ).addTo(subscriptions)
    }

    private fun onRemoveError(paymentMethod: PaymentMethodUiItem.PaymentMethod, error: Throwable) {
        // Only PaymentErrorException supplies a message; any other error passes null to the view.
        val errorMessage = (error as? PaymentErrorException)?.errorMessage

        view?.showErrorMessage(errorMessage)
        // Returns to EDITABLE and restores the row, with its delete button enabled only when the
        // method is editable by the user.
        view?.viewMode = PaymentMethodsViewMode.EDITABLE
        view?.updatePaymentMethod(
            paymentMethod.copy(
                uiState = PaymentMethodUiState.Editable(isLoading = false, deleteButtonEnabled = paymentMethod.editableByUser)
            )
        )
    }

    private fun onRemoveSuccess(paymentMethod: PaymentMethodUiItem.PaymentMethod, removedMethod: PaymentMethod) {
        // onLoadError puts this editable copy back if the reload fails.
        loadPaymentMethods(
            paymentMethod.copy(
                uiState = PaymentMethodUiState.Editable(isLoading = false, deleteButtonEnabled = paymentMethod.editableByUser)
            )
        )
    }

    fun showPaymentMethodDetails(paymentMethod: PaymentMethodUiItem.PaymentMethod) {
        view?.showDetails(paymentMethod)
    }

    fun reloadPaymentMethods() {
        analyticsService.trackEvent(PaymentFlow.ReloadPaymentMethodsEvent())

        view?.viewMode = PaymentMethodsViewMode.GETTING
        loadPaymentMethods()
    }

    fun clearState() {
        view?.setDialogState(null)
    }

    fun clearStateAndNavigateHome() {
        view?.setDialogState(null)
        alliancesNavigator.navigate(DiscountType.Loyalty)
    }

    fun onWalletReturn() {
        val selectedMethod = findDefaultPaymentMethod(paymentMethods)

        selectedMethod
            ?.gatewayType
            ?.takeIf(GatewayType.AS_WALLET::equals)
            ?.let {
                analyticsService.trackEvent(PaymentFlow.WalletReturn)
                navigateToPaymentSettings()
            }
    }

    fun navigateToPaymentSettings() = paymentNavigator.goBack()

    private fun onExitConfirmed() {
        analyticsService.trackEvent(PaymentFlow.ExitDialogEvent(PaymentFlow.ExitDialogEvent.Action.EXIT))

        view?.goBack()

        exitDialogShown = false
    }

    private fun onExitCancelled() {
        analyticsService.trackEvent(PaymentFlow.ExitDialogEvent(PaymentFlow.ExitDialogEvent.Action.CANCEL))

        exitDialogShown = false
    }

    private fun onExitDismissed() {
        exitDialogShown = false
    }

    fun saveResultState() {
        resultStateSaver.saveState(PaymentStateHolder::class, PaymentResult.Dismissed)
    }

    fun selectPaymentMethod(paymentMethod: PaymentMethodUiItem.PaymentMethod) {
        val currentPaymentMethodId = currentUser.currentPaymentMethodId
        // Captured before the update so analytics can report the previous gateway and status; null
        // when the user's current method isn't in the loaded list.
        val currentPaymentMethod = paymentMethods.find { it.id == currentPaymentMethodId }
        view?.viewMode = PaymentMethodsViewMode.SELECTING
        view?.showSelectingPaymentMethod(
            paymentMethod.copy(
                uiState = PaymentMethodUiState.ProgressUiState
            )
        )
        view?.setLoadingVisible(false)
        // Maps the domain method with the clicked id; the !! throws if that id is missing from
        // paymentMethods, e.g. after a load error emptied the list.
        val paymentMethodChanged = paymentMethods.find { it.id == paymentMethod.id }?.mapTo()!!

        updatePaymentMethodUseCase.updatePaymentMethod(paymentMethodChanged)
            .subscribeBy(
                onError = { this.onUpdateError(paymentMethod, it) },
                onNext = { this.onUpdateUserLoaded(currentPaymentMethod, paymentMethod, it) }
            ).addTo(subscriptions)
    }

    private fun onUpdateError(paymentMethod: PaymentMethodUiItem.PaymentMethod, error: Throwable) {
        // Update errors take their message from ApiException, and the row returns to Default while
        // the mode goes back to SELECTABLE.
        val errorMessage = (error as? ApiException)?.message
        view?.showError(errorMessage)
        view?.viewMode = PaymentMethodsViewMode.SELECTABLE
        view?.updatePaymentMethod(
            paymentMethod.copy(
                uiState = PaymentMethodUiState.Default(isLoading = false)
            )
        )
    }

    private fun onUpdateUserLoaded(
        currentPaymentMethod: PaymentMethod?,
        paymentMethod: PaymentMethodUiItem.PaymentMethod,
        user: DomainUser
    ) {
        analyticsService.trackEvent(
            PaymentFlow.UpdatePaymentMethodEvent(
                currentPaymentMethod?.gatewayType,
                paymentMethod.gatewayType,
                currentPaymentMethod?.status
            )
        )
        // Reloads with a Selected copy as the fallback row, then records PaymentResult.Dismissed
        // under PaymentStateHolder.
        loadPaymentMethods(
            paymentMethod.copy(
                uiState = PaymentMethodUiState.Selected(isLoading = false, viewClickable = false)
            )
        )
        saveResultState()

    }

    fun finishFlow() {
        paymentNavigator.finishSuccessfully()
    }

    private fun onPaymentMethodsLoaded(result: List<PaymentMethod>) {
        // Checked before the mode is reset to SELECTABLE below, because afterwards the pending
        // removal could no longer be seen.
        if (viewState == PaymentMethodsViewMode.DELETING) {
            view?.hideDeleteProgress()
        }

        view?.viewMode = PaymentMethodsViewMode.SELECTABLE

        showPaymentMethods(result)
    }

    fun loadPaymentMethods(loadingPaymentMethod: PaymentMethodUiItem.PaymentMethod? = null) {
        // Disposes every request held in subscriptions, not just earlier loads, so pending
        // removal, update, alliances or expired-alert calls are dropped too.
        subscriptions.clear()

        val source =
            if (navigationSource == PaymentFlow.EntryPoint.MENU) PaymentMethodType.MENU else PaymentMethodType.NONE
        getPaymentMethodsUseCase.execute(source)
            .applyObservableScheduler(threadScheduler)
            .doOnNext { paymentMethodsList ->
                val defaultPaymentMethod = findDefaultPaymentMethod(paymentMethodsList)
                // For each emitted list, logs its size, the names with null names sent as empty
                // strings, and the default's status and name, before the list reaches
                // onPaymentMethodsLoaded.
                analyticsService.trackEvent(
                    PaymentFlow.PaymentMethodsLoadedEvent(
                        paymentMethodsList.size,
                        paymentMethodsList.map { it.name ?: "" },
                        defaultPaymentMethod?.status?.value,
                        defaultPaymentMethod?.name
                    )
                )
            }
            .subscribeBy(
                onError = { this.onLoadError(loadingPaymentMethod, it) },
                onNext = { this.onPaymentMethodsLoaded(it) }
            ).addTo(subscriptions)
    }

    private fun onLoadError(loadingPaymentMethod: PaymentMethodUiItem.PaymentMethod?, error: Throwable) {
        // With the cached list empty, back no longer shows the exit dialog and selection finds no
        // method until a load succeeds.
        paymentMethods = emptyList()
        Logger.forClass(this).error(error) { "Error loading payment methods" }

        view?.clearPaymentMethods()
        view?.viewMode = mapToViewState(viewState)
        // Puts back the row passed in by removal or update; it is null when a plain load failed.
        view?.updatePaymentMethod(loadingPaymentMethod)
    }

    fun showPaymentMethods(payments: List<PaymentMethod>) {
        val default = findDefaultPaymentMethod(payments)

        // Only the default method is checked for expiry.
        default?.let(::checkExpiredAlert)

        this.paymentMethods = payments

        // An empty list leaves this screen, going to product details when the user should see debt
        // and to product selection otherwise.
        if (payments.isNotEmpty()) {
            loadAlliancesNavTarget(payments)
        } else {

            if (shouldShowDebt)
                paymentNavigator.showProductDetails(navigationSource, productId)
            else
                paymentNavigator.selectProduct(navigationSource, productId)
        }
    }

    fun loadAlliancesNavTarget(payments: List<PaymentMethod>) {

        // A failure here falls back to DiscountType.None, so the list is still rendered.
        getAlliancesNavigationTarget.execute().applySingleScheduler(threadScheduler)
            .subscribeBy(
                { this.onAlliancesNavTargetError(payments, it) },
                { this.onAlliancesNavTargetLoaded(payments, it) }
            ).addTo(subscriptions)
    }

    private fun onAlliancesNavTargetError(payments: List<PaymentMethod>, error: Throwable) {
        Logger.forClass(this).error(error) { "Error fetching alliances nav target" }
        updateView(payments, DiscountType.None)
    }

    private fun onAlliancesNavTargetLoaded(paymentMethods: List<PaymentMethod>, alliancesNavTarget: DiscountType) {
        updateView(paymentMethods, alliancesNavTarget)
    }

    fun updateView(
        paymentMethods: List<PaymentMethod>,
        alliancesNavTarget: DiscountType
    ) {
        // Rows are built with the mode current when the alliances result arrives, and loading
        // stays visible only when the selected row is a wallet.
        val paymentMethodsList = buildPaymentMethodsList(paymentMethods, alliancesNavTarget)
        view?.setLoadingVisible(hasWalletPaymentSelected(paymentMethodsList))
        view?.showPaymentMethods(paymentMethodsList)
    }

    fun buildPaymentMethodsList(
        paymentMethods: List<PaymentMethod>,
        alliancesNavTarget: DiscountType
    ): List<PaymentMethodUiItem> {
        // Order is one row per method, then the add row, then the alliances banner only when the
        // target has a benefit.
        val paymentMethodsList = buildList<PaymentMethodUiItem> {
            addAll(paymentMethods.toItems(viewState))
            add(PaymentMethodUiItem.AddPaymentMethodUI())
            if (alliancesNavTarget.hasBenefit) {
                add(PaymentMethodUiItem.AlliesDiscountBanner(alliancesNavTarget))
            }
        }

        return paymentMethodsList
    }

    /**
     * Looks only at the first Selected row; with none, null is compared to AS_WALLET and the
     * result is false.
     */
    fun hasWalletPaymentSelected(paymentMethods: List<PaymentMethodUiItem>): Boolean =
        paymentMethods
            .filterIsInstance<PaymentMethodUiItem.PaymentMethod>()
            .firstOrNull { it.uiState is PaymentMethodUiState.Selected }
            ?.gatewayType == GatewayType.AS_WALLET

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.clear()
    }

    fun PaymentMethod?.isExpired() = this?.status == PaymentMethodStatus.EXPIRED

    /**
     * Queries the configuration by method id and shows the debt alert only when it emits true;
     * errors are only logged.
     */
    fun checkExpiredAlert(current: PaymentMethod) {
        if (current.isExpired()) {

            shouldShowPMExpiredAlert.execute(current.id)
                .subscribeBy(
                    onError = { Logger.forClass(this).error(it) { "Error fetching expired alert configuration" } },
                    onNext = {
                        val shouldShow = it
                        if (shouldShow) {
                            view?.showDebtAlert()
                        }
                    })
                .addTo(subscriptions)
        }
    }

}
