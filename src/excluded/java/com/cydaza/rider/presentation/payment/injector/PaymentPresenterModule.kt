/*
 * Supplies the presenters of the payment screens to Dagger. Each provider method takes its
 * collaborators as parameters and passes them straight into one presenter's constructor, returning
 * the result as BasePresenter<*>. The class holds no fields, so providers share nothing except
 * what Dagger passes in. ViewStateReader reaches all of them, and AnalyticsTrackerBase,
 * PaymentNavigator and SchedulersProvider reach all but the last. None of the methods has a scope
 * annotation, so Dagger calls the method and builds a fresh presenter on every request.
 */
package com.cydaza.rider.presentation.payment.injector

import addpayment.PaymentDataUseCase
import paymentmethod.add.AddPaymentMethodPresenter
import alliances.AlliancesNavigator
import navigation.di.NavigationModule
import analytics3.AnalyticsTrackerBase
import cards.CreateCreditCardUseCase
import com.cydaza.rider.presentation.profile.injector.ProfileModule
import com.cydaza.rider.presentation.states.injector.RalroLorModule
import payment.creditcard.AddCreditCardPresenter
import payment.creditcard.CardTypeDetector
import payment.creditcard.CreditCardModule
import app.user.CurrentUserUseCase
import app.user.GetPaymentDebtInfoUseCase
import dagger.Module
import dagger.Provides
import app.payment.debt.PaymentDebtPresenter
import devfeatures.GetDevFeatureUseCase
import app.analytics5.CydazaAnalyticsSender
import extras.PaymentExtrasModule
import payment.gateway.AddGatewayPresenter
import payment.gateway.WebModule
import app.di.factories.AppLinkModule
import loyalty.AlliancesNavigationSource
import app.loyalty2.LoyaltyBenefitAvailability
import app.core.PaymentMethodOptionsPresenter
import app.core.PaymentModule
import methods.GetPaymentMethodsUseCase
import methods.PaymentMethodsUseCase
import methods.UserConfigurationUseCase
import app.user2.PaymentMethodUpdater
import app.navigation2.WebNavigator
import paydebt.AddPaymentMethodUseCase
import payment.flow.PaymentNavigator
import payment.list.PaymentMethodModule
import payment.list.PaymentMethodsPresenter
import paymentoptions.GetPaymentMethodOptionsUseCase
import paymentoptions.GetRequestForNewPayments
import paymentoptions.GetUrlTypeForNewPayments
import paymentoptions.IsExternalGatewayAvailable
import popupdisplay.PopupDisplayPresenter
import presentation.base2.BasePresenter
import profileverification.TrackProfileVerificationEventUseCase
import psd2.Psd2Authenticator
import app.payment.di.Psd2ConfirmModule
import viewstate.StateReader
import viewstate.StateWriter
import scheduling.TickerScheduler
import app.support.route.SupportUrlBuilder
import app.threading.SchedulersProvider
import validation.CompositeFieldValidator
import app.viewstate.ViewStateReader

/**
 * Includes are transitive: any component that installs this module also installs all twelve listed
 * here, and their bindings join the graph that must satisfy the parameters below.
 * PaymentDataModule, for example, adds PaymentRepository and the payment API bindings.
 */
@Module(includes = [
    PaymentMethodModule::class,
    PaymentModule::class,
    CreditCardModule::class,
    WebModule::class,
    PaymentDataModule::class,
    ProfileModule::class,
    ValidationModule::class,
    Psd2ConfirmModule::class,
    RalroLorModule::class,
    NavigationModule::class,
    AppLinkModule::class,
    PaymentExtrasModule::class
])
/**
 * Has no constructor parameters or state, so Dagger can create it itself and only ever calls its
 * provider methods.
 */
class PaymentPresenterModule {
    /**
     * Passes its eight parameters to AddPaymentMethodPresenter in their declared order, so a new
     * constructor dependency needs a parameter at the matching position. PaymentDataUseCase is the
     * type that PaymentNavigationModule binds to PaymentDataUseCaseImpl. Among the presenters
     * built here, only this one takes LoyaltyBenefitAvailability and GetDevFeatureUseCase.
     */
    @Provides
    fun provideAddPaymentMethodPresenter(addPaymentMethodUseCase: PaymentDataUseCase,
                                         navigator: PaymentNavigator,
                                         viewStateLoader: ViewStateReader,
                                         timeMachine: TickerScheduler,
                                         analyticsService: AnalyticsTrackerBase,
                                         isLoyaltyBenefitEnabled: LoyaltyBenefitAvailability,
                                         getDevFeatureUseCase: GetDevFeatureUseCase,
                                         threadScheduler: SchedulersProvider): BasePresenter<*> =
            AddPaymentMethodPresenter(addPaymentMethodUseCase,
                    navigator,
                    viewStateLoader,
                    timeMachine,
                    analyticsService,
                    isLoyaltyBenefitEnabled,
                    getDevFeatureUseCase,
                    threadScheduler)

    /**
     * Builds an AddGatewayPresenter. Argument order departs from the parameter list only by moving
     * paymentNavigator, declared fourth, to the front. The other eight keep their relative order,
     * so getRequestForNewPayments is passed second and threadScheduler last.
     * GetRequestForNewPayments and GetUrlTypeForNewPayments are used by no other provider here.
     */
    @Provides
    fun provideNewPaymentsPresenter(getRequestForNewPayments: GetRequestForNewPayments,
                                    getURLTypeForNewPayments: GetUrlTypeForNewPayments,
                                    viewStateLoader: ViewStateReader,
                                    paymentNavigator: PaymentNavigator,
                                    analyticsService: AnalyticsTrackerBase,
                                    getCurrentUserUseCase: CurrentUserUseCase,
                                    timeMachine: TickerScheduler,
                                    trackProfileVerificationEventUseCase: TrackProfileVerificationEventUseCase,
                                    threadScheduler: SchedulersProvider): BasePresenter<*> =
            AddGatewayPresenter(paymentNavigator,
                    getRequestForNewPayments,
                    getURLTypeForNewPayments,
                    viewStateLoader,
                    analyticsService,
                    getCurrentUserUseCase,
                    timeMachine,
                    trackProfileVerificationEventUseCase,
                    threadScheduler)

    /**
     * Builds a PaymentMethodOptionsPresenter with all eight arguments in their declared order.
     * Parameter names mean nothing to Dagger. getAlliesDiscountLink here and
     * getAlliancesNavigationTarget in provideSavedPaymentMethodsPresenter resolve the same
     * AlliancesNavigationSource key. Likewise, GetPaymentMethodOptionsUseCase and
     * IsExternalGatewayAvailable are the same keys that provideDebtPaymentPresenter asks for.
     */
    @Provides
    fun provideAlliesPaymentPresenter(getPaymentMethodOptions: GetPaymentMethodOptionsUseCase,
                                      getAlliesDiscountLink: AlliancesNavigationSource,
                                      paymentNavigator: PaymentNavigator,
                                      analyticsService: AnalyticsTrackerBase,
                                      viewStateLoader: ViewStateReader,
                                      isExternalGatewayAvailable: IsExternalGatewayAvailable,
                                      threadScheduler: SchedulersProvider,
                                      alliancesNavigator: AlliancesNavigator): BasePresenter<*> =
            PaymentMethodOptionsPresenter(getPaymentMethodOptions,
                    getAlliesDiscountLink,
                    paymentNavigator,
                    analyticsService,
                    viewStateLoader,
                    isExternalGatewayAvailable,
                    threadScheduler,
                    alliancesNavigator)

    /**
     * Positional order differs from the parameters. paymentNavigator goes first, and
     * sendCydazaEvent goes before trackProfileVerificationEventUseCase, the reverse of their order
     * above. The validator and card type detector come from ValidationModule.
     */
    @Provides
    fun provideCreditCardPresenter(viewStateLoader: ViewStateReader,
                                   paymentNavigator: PaymentNavigator,
                                   analyticsService: AnalyticsTrackerBase,
                                   createCreditCardUseCase: CreateCreditCardUseCase,
                                   getCurrentUserUseCase: CurrentUserUseCase,
                                   timeMachine: TickerScheduler,
                                   creditCardValidator: CompositeFieldValidator,
                                   creditCardTypeManager: CardTypeDetector,
                                   psd2Manager: Psd2Authenticator,
                                   getHelpInAppUrlUseCase: SupportUrlBuilder,
                                   webNavigator: WebNavigator,
                                   trackProfileVerificationEventUseCase: TrackProfileVerificationEventUseCase,
                                   sendCydazaEvent: CydazaAnalyticsSender,
                                   threadScheduler: SchedulersProvider): BasePresenter<*> =
            AddCreditCardPresenter(paymentNavigator,
                    createCreditCardUseCase,
                    viewStateLoader,
                    analyticsService,
                    getCurrentUserUseCase,
                    timeMachine,
                    creditCardValidator,
                    creditCardTypeManager,
                    psd2Manager,
                    getHelpInAppUrlUseCase,
                    webNavigator,
                    sendCydazaEvent,
                    trackProfileVerificationEventUseCase,
                    threadScheduler)

    /**
     * Argument order departs from the parameters in the first eight places.
     * getPaymentMethodsUseCase is declared eighth but passed fourth. paymentNavigator is declared
     * fourth but passed sixth, after payCurrentDebtUseCase. That shifts analyticsService and
     * timeMachine one place later, to seventh and eighth. From viewStateLoader on, declared and
     * passed positions match. Any reordering of PaymentDebtPresenter's constructor has to be
     * mirrored here.
     */
    @Provides
    fun provideDebtPaymentPresenter(getCurrentUserUseCase: CurrentUserUseCase,
                                    getCurrentUserDebtUseCase: GetPaymentDebtInfoUseCase,
                                    getPaymentMethodOptions: GetPaymentMethodOptionsUseCase,
                                    paymentNavigator: PaymentNavigator,
                                    payCurrentDebtUseCase: AddPaymentMethodUseCase,
                                    analyticsService: AnalyticsTrackerBase,
                                    timeMachine: TickerScheduler,
                                    getPaymentMethodsUseCase: GetPaymentMethodsUseCase,
                                    viewStateLoader: ViewStateReader,
                                    isExternalGatewayAvailable: IsExternalGatewayAvailable,
                                    threadScheduler: SchedulersProvider): BasePresenter<*> =
            PaymentDebtPresenter(getCurrentUserUseCase,
                    getCurrentUserDebtUseCase,
                    getPaymentMethodOptions,
                    getPaymentMethodsUseCase,
                    payCurrentDebtUseCase,
                    paymentNavigator,
                    analyticsService,
                    timeMachine,
                    viewStateLoader,
                    isExternalGatewayAvailable,
                    threadScheduler)

    /**
     * Passes all thirteen arguments in their declared order. It is the only presenter here that
     * receives both StateWriter and StateReader, as resultStateSaver and resultStateLoader, on top
     * of ViewStateReader. PaymentNavigationModule builds PaymentNavigator2 with the same
     * StateWriter type.
     */
    @Provides
    fun provideSavedPaymentMethodsPresenter(getPaymentMethodsUseCase: GetPaymentMethodsUseCase,
                                            getCurrentUserUseCase: CurrentUserUseCase,
                                            removePaymentMethod: PaymentMethodsUseCase,
                                            updatePaymentMethodUseCase: PaymentMethodUpdater,
                                            paymentNavigator: PaymentNavigator,
                                            analyticsService: AnalyticsTrackerBase,
                                            viewStateLoader: ViewStateReader,
                                            resultStateSaver: StateWriter,
                                            resultStateLoader: StateReader,
                                            shouldShowPMExpiredAlertUseCase: UserConfigurationUseCase,
                                            getAlliancesNavigationTarget: AlliancesNavigationSource,
                                            alliancesNavigator: AlliancesNavigator,
                                            threadScheduler: SchedulersProvider): BasePresenter<*> =
            PaymentMethodsPresenter(getPaymentMethodsUseCase,
                    getCurrentUserUseCase,
                    removePaymentMethod,
                    updatePaymentMethodUseCase,
                    paymentNavigator,
                    analyticsService,
                    viewStateLoader,
                    resultStateSaver,
                    resultStateLoader,
                    shouldShowPMExpiredAlertUseCase,
                    getAlliancesNavigationTarget,
                    alliancesNavigator,
                    threadScheduler)

    /**
     * Needs nothing but the view state reader. Unlike every other provider here, it gets no
     * navigator, analytics tracker or SchedulersProvider.
     */
    @Provides
    fun provideLoadingPresenter(viewStateLoader: ViewStateReader): BasePresenter<*> =
            PopupDisplayPresenter(viewStateLoader)
}
