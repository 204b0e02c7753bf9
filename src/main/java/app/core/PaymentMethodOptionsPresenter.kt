/*
 * Drives the payment options screen, choosing toolbar, disclaimer and back handling from the entry
 * point returned by getEntryPoint. The base presenter supplies the use cases and navigators and
 * calls back into the overrides here. Most of those overrides only send an analytics event or
 * forward a UI change to the view. The view is nullable, so each view call does nothing while no
 * view is attached. getPaymentSource maps the entry point to the options source the base presenter
 * works with.
 */
package app.core

import analytics3.AnalyticsTrackerBase as NewAnalytics
import app.loyalty2.AlliesNavigationSource
import app.payment.options.PaymentMethodOptionsBasePresenter
import app.threading.SchedulersProvider
import app.viewstate.ViewStateReader
import destinations.DiscountType
import domain.payment.GetPaymentMethodOptionsUseCase
import domain.payment.IsExternalGatewayAvailable
import domain.payment.PaymentMethodOption
import paymentoptions.PaymentMethodOptionsSource
import navigation.di.Navigator as Navigator2
import payment.flow.PaymentFlow.AlliancesEvent
import payment.flow.PaymentFlow.EntryPoint
import payment.flow.PaymentFlow.EntryPointShown
import payment.flow.PaymentFlow.GatewayTypeSelected
import payment.flow.PaymentFlow.PaymentOptionsShown
import payment.flow.PaymentNavigator
import payment.list.PaymentMethodUiItem.AlliesDiscountBanner as AlliesDiscountBannerItem

internal class PaymentMethodOptionsPresenter(
    getPaymentMethodOptions: GetPaymentMethodOptionsUseCase,
    getAlliesDiscountLink: AlliesNavigationSource,
    private val paymentNavigator: PaymentNavigator,
    private val analyticsService: NewAnalytics,
    viewStateLoader: ViewStateReader,
    isExternalGatewayAvailable: IsExternalGatewayAvailable,
    threadScheduler: SchedulersProvider,
    alliancesNavigator: Navigator2
) : PaymentMethodOptionsBasePresenter<PaymentMethodOptionsView>(
    getPaymentMethodOptions = getPaymentMethodOptions,
    getAlliancesNavTarget = getAlliesDiscountLink,
    paymentNavigator = paymentNavigator,
    viewStateLoader = viewStateLoader,
    isExternalGatewayAvailable = isExternalGatewayAvailable,
    threadScheduler = threadScheduler,
    alliancesNavigator = alliancesNavigator
) {

    /**
     * Records which entry point opened the screen.
     */
    override fun setupInitialState() {
        analyticsService.trackEvent(EntryPointShown(getEntryPoint()))
    }

    /**
     * Sends only the gateway type values of the options, e.g. a list of three options yields three
     * strings.
     */
    override fun showPaymentOptions(
        paymentMethodOptions: List<PaymentMethodOption>
    ) {
        analyticsService.trackEvent(
            PaymentOptionsShown(
                options = paymentMethodOptions.map { it.gatewayType.value }
            )
        )
    }

    /**
     * Entry points without a mapping here, such as DEEPLINK or SIGNUP, fall back to NONE.
     */
    override fun getPaymentSource(): PaymentMethodOptionsSource {
        return when (getEntryPoint()) {
            EntryPoint.JOURNEY_CHECKOUT -> PaymentMethodOptionsSource.CHECKOUT_V4
            EntryPoint.AS_WALLET -> PaymentMethodOptionsSource.KASH_TOP_UPS
            EntryPoint.ONBOARDING_NEW_USERS -> PaymentMethodOptionsSource.ONBOARDING_NEW_USERS
            else -> PaymentMethodOptionsSource.NONE
        }
    }

    /**
     * Finishing a selection only hides the disclaimer here.
     */
    override fun finishSelection() {
        view?.hideDisclaimer()
    }

    override fun saveGatewayType(gatewayType: String) {
        analyticsService.trackEvent(
            GatewayTypeSelected(
                gatewayType = gatewayType
            )
        )
    }

    override fun dismissAlliancesSelection() {
        analyticsService.trackEvent(AlliancesEvent.DISMISSED)
    }

    // Only the signup flow consumes the back press itself.
    fun handleBackPress(): Boolean = when (getEntryPoint()) {
        // The navigator finishes with the entry point itself, so this branch returns true and the
        // host does not also handle the back press.
        EntryPoint.SIGNUP -> {
            paymentNavigator.finishWithEntryPointCallback(
                entryPoint = getEntryPoint(),
                isModalFlow = false,
                // SIGNUP always finishes or routes on (PaymentNavigator2.handleEntryResult).
                notFinished = {}
            )
            true
        }
        else -> false
    }

    /**
     * The toolbar variant and disclaimer visibility are recomputed on each start, since onStop
     * resets the toolbar.
     */
    override fun onStart() {
        super.onStart()
        updateToolbar()
        updateDisclaimer()
    }

    /**
     * On stop, the host's collapsing toolbar is put back to the default add-method variant,
     * whatever the entry point.
     */
    override fun onStop() {
        super.onStop()
        view?.showAddPaymentMethodToolbar()
    }

    fun updateToolbar() {
        when (getEntryPoint()) {
            EntryPoint.DEEPLINK -> view?.showDeeplinkToolbar()
            EntryPoint.SIGNUP -> view?.showSignupToolbar()
            else -> view?.showAddPaymentMethodToolbar()
        }
    }

    /**
     * Only the signup entry point shows the disclaimer; every other entry point hides it.
     */
    fun updateDisclaimer() {
        when (getEntryPoint()) {
            EntryPoint.SIGNUP -> view?.showDisclaimer()
            else -> view?.hideDisclaimer()
        }
    }

    /**
     * Two placeholder rows stand in for the list until real options arrive.
     */
    override fun showProgress() {
        view?.showLoading(loadingConfig = listOf(PaymentMethodLoadingItem, PaymentMethodLoadingItem))
    }

    /**
     * Builds the rows in order, options first and then at most one banner. For example, three
     * options with a target that has a benefit give four rows with the banner last, and without a
     * benefit give three.
     */
    override fun showGatewayOptions(
        paymentGatewayTypes: List<PaymentMethodOption>,
        alliancesNavTarget: DiscountType
    ) {
        val uiGatewayOptions = mutableListOf<PaymentMethodListItem>()
            .apply { addAll(paymentGatewayTypes.map { PaymentMethodOptionUI(it) }) }
            .apply {
                if (alliancesNavTarget.hasBenefit) {
                    add(AlliesDiscountBannerItem(alliancesNavTarget))
                }
            }.toList()

        view?.showPaymentMethodOptions(paymentMethodOptions = uiGatewayOptions)
    }
}
