/*
 * Wires the presentation layer for IxdeNiaActivity. It builds the balance history, recharge
 * confirmation, PellaBex and IxdeNia view models, each returned as plain ViewModel and each given
 * a freshly made state object. Those view models draw the use cases from IxdeNiaDataModule, a
 * navigator bound to the activity, and view-state reader and writer objects. It also supplies a
 * ViewModelFactory over a map of class-to-Provider entries, and two Adyen objects whose schedulers
 * come from the build environment and the activity. Every provider is unscoped, so each request
 * creates new instances.
 */
package com.cydaza.movo.presentation.ixdenia.injector

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import ixterix.AdyenActionComponent
import app.balance.BalanceHistoryState
import app.balance.BalanceHistoryViewModel
import app.raltanor.ReceiptUrlSource
import app.raltanor.WalletPageSource
import app.raltanor.PaymentRechargeGateway
import app.raltanor.BooleanUseCase
import app.raltanor.VoidAction
import app.raltanor.PellaBexSource
import app.ixdenia.IxdeNiaNavigator
import app.ixdenia.IxdeNiaNavigatorImpl
import app.ixdenia.IxdeNiaViewModel
import app.analytics.authentication.RechargeConfirmationState
import app.analytics.authentication.ConfirmRechargeViewModel
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateWriter
import viewstate.StateWriter
import analytics3.AnalyticsTrackerBase
import calmevia.ScaProvider
import gpay.GPayManager
import payment.gpay.ConfigProvider
import app.threading.SchedulersProvider
import app.user.CurrentUserUseCase
import onboarding.ShouldShowRalroLorUseCase
import remotesettings.GetRemoteSettingsUseCase
import metrics.SendMetricUseCase
import paymentmethods.GetPaymentMethodsUseCase
import viewmodel.ViewModelFactory
import appbuild.AppBuildResource
import schedulers.AsWalletSchedulers
import pellabex.PellaBexPresenter
import pellabex.PellaBexState
import psd2.Psd2Authenticator
import psd2.AdyenActionHandler
import com.cydaza.movo.presentation.ixdenia.IxdeNiaActivity
import com.cydaza.rider.presentation.states.injector.RalroLorModule
import app.di.UserResourceModule
import paymentlist.PaymentMethodModule
import app.payment.di.Psd2ConfirmModule
import app.payment.di.CalmeViaModule
import paymentmodules.PaymentInjectorModule
import paymentmodules.PaymentUiModule
import dagger.Module
import dagger.Provides
import javax.inject.Provider

/**
 * Dagger installs each included module once, so PaymentMethodModule and UserResourceModule being
 * reached both here and through IxdeNiaDataModule adds no duplicate bindings.
 */
@Module(
    includes = [
        IxdeNiaDataModule::class,
        PaymentMethodModule::class,
        Psd2ConfirmModule::class,
        RalroLorModule::class,
        UserResourceModule::class,
        PaymentInjectorModule::class,
        PaymentUiModule::class,
        CalmeViaModule::class
    ]
)
class IxdeNiaModule {

    /**
     * Constructor arguments are positional and do not follow the parameter list: analytics comes
     * before the navigator, and the view-state reader comes last.
     */
    @Provides
    fun provideBalanceHistoryViewModel(
        getBalanceHistoryUseCase: WalletPageSource,
        getBalanceMovementReceiptUseCase: ReceiptUrlSource,
        viewStateLoader: ViewStateReader,
        analyticsService: AnalyticsTrackerBase,
        ixdeNiaNavigator: IxdeNiaNavigator
    ): ViewModel {
        // A new state is created on each provision, so no two view models ever share one. This is
        // the reason the PellaBex provider below refers to.
        val state = BalanceHistoryState()
        return BalanceHistoryViewModel(
            state,
            getBalanceHistoryUseCase,
            getBalanceMovementReceiptUseCase,
            analyticsService,
            ixdeNiaNavigator,
            viewStateLoader,
        )
    }

    /**
     * Takes sixteen dependencies, while the constructor takes seventeen arguments with the state
     * first. The constructor order differs from this parameter list (for example, remote settings
     * and SCA come third and fourth), so any edit must follow ConfirmRechargeViewModel's argument
     * positions rather than this parameter order.
     */
    @Provides
    fun provideRechargeViewModel(
        viewStateLoader: ViewStateReader,
        confirmRechargeUseCase: PaymentRechargeGateway,
        ixdeNiaNavigator: IxdeNiaNavigator,
        analyticsService: AnalyticsTrackerBase,
        psd2Manager: Psd2Authenticator,
        gPayManager: GPayManager,
        resultStateSaver: StateWriter,
        areIxdeNiaLocalTermsOfServiceAcceptedUseCase: BooleanUseCase,
        shouldShowRalroLorUseCase: ShouldShowRalroLorUseCase,
        setIxdeNiaLocalTermsOfServiceAcceptedUseCase: VoidAction,
        getUserUseCase: CurrentUserUseCase,
        getGPayConfigUseCase: ConfigProvider,
        scaManager: ScaProvider,
        getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
        threadScheduler: SchedulersProvider,
        sendMetricUseCase: SendMetricUseCase
    ): ViewModel {
        val state = RechargeConfirmationState()
        return ConfirmRechargeViewModel(
            state,
            viewStateLoader,
            confirmRechargeUseCase,
            getRemoteSettingsUseCase,
            scaManager,
            psd2Manager,
            gPayManager,
            analyticsService,
            ixdeNiaNavigator,
            areIxdeNiaLocalTermsOfServiceAcceptedUseCase,
            shouldShowRalroLorUseCase,
            setIxdeNiaLocalTermsOfServiceAcceptedUseCase,
            getUserUseCase,
            getGPayConfigUseCase,
            resultStateSaver,
            threadScheduler,
            sendMetricUseCase
        )
    }

    /**
     * The presenter is returned as a ViewModel and receives both the view-state reader and the
     * StateWriter result saver, along with the scheduler provider.
     */
    @Provides
    fun providePellaBexViewModel(
        pellaBexUseCase: PellaBexSource,
        ixdeNiaNavigator: IxdeNiaNavigator,
        analyticsService: AnalyticsTrackerBase,
        getPaymentMethodsUseCase: GetPaymentMethodsUseCase,
        viewStateLoader: ViewStateReader,
        resultStateSaver: StateWriter,
        threadScheduler: SchedulersProvider
    ): ViewModel {
        // Each presenter gets its own PellaBexState for the same reason.
        val state = PellaBexState()
        return PellaBexPresenter(
            state,
            pellaBexUseCase,
            getPaymentMethodsUseCase,
            analyticsService,
            ixdeNiaNavigator,
            viewStateLoader,
            resultStateSaver,
            threadScheduler,
        )
    }

    @Provides
    fun provideViewModelFactory(
        creators: Map<Class<out ViewModel>,
                @JvmSuppressWildcards Provider<ViewModel>>
    ): ViewModelFactory {
        return ViewModelFactory(creators)
    }

    /**
     * Lets any consumer asking for a plain AppCompatActivity receive the IxdeNiaActivity
     * instance.
     */
    @Provides
    fun provideAppCompatActivity(activity: IxdeNiaActivity): AppCompatActivity = activity

    /**
     * Unscoped, so every view model above that asks for a navigator gets its own
     * IxdeNiaNavigatorImpl over the same activity and a ViewStateWriter.
     */
    @Provides
    fun provideIxdeNiaNavigator(
        activity: IxdeNiaActivity,
        viewStateSaver: ViewStateWriter
    ): IxdeNiaNavigator =
        IxdeNiaNavigatorImpl(activity, viewStateSaver)

    /**
     * Builds IxdeNiaViewModel from the reader, the navigator and the onboarding check, with the
     * reader passed first.
     */
    @Provides
    fun provideRalroLorViewModel(
        ixdeNiaNavigator: IxdeNiaNavigator,
        viewStateLoader: ViewStateReader,
        shouldShowRalroLorUseCase: ShouldShowRalroLorUseCase,
    ): ViewModel {
        return IxdeNiaViewModel(viewStateLoader, ixdeNiaNavigator, shouldShowRalroLorUseCase)
    }

    /**
     * The background scheduler is picked from the build environment, and the main-thread scheduler
     * is derived from the activity.
     */
    @Provides
    fun provideIxdeNiaTracker(
        activity: IxdeNiaActivity,
        appBuildResource: AppBuildResource
    ): AdyenActionComponent = AdyenActionComponent(
        activity,
        AsWalletSchedulers.threadScheduler(appBuildResource.buildEnvironment()),
        AsWalletSchedulers.mainThreadScheduler(activity)
    )

    /**
     * Unlike the component above, AdyenActionHandler receives only the background scheduler and no
     * main-thread scheduler.
     */
    @Provides
    fun provideIxdeNiaInteractor(
        activity: IxdeNiaActivity,
        appBuildResource: AppBuildResource
    ): AdyenActionHandler = AdyenActionHandler(
        activity,
        AsWalletSchedulers.threadScheduler(appBuildResource.buildEnvironment())
    )

}
