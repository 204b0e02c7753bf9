/*
 * Builds the presenters for the QR scan screen, each returned as BasePresenter<*>.
 * ManualCodePresenter and JalleNexPresenter share almost the same set of navigation, analytics,
 * device position, asset booking, terms, view state, user, GPay and metric dependencies, taken
 * from QRScanModule and the included modules. JalleNexPresenter also receives a QrDataHandler,
 * while BrinoRelPresenter needs only a TickerScheduler. Constructor arguments are positional, and
 * in both large presenters their order differs from the method parameter order, so changes must
 * follow each constructor's own order.
 */
package com.cydaza.movo.presentation.qrscan.injector

import app.jallenex.JalleNexPresenter
import app.jallenex.ScanActionsModule
import app.di.UserResourceModule
import app.di.PaymentMethodModule
import metrics.SendMetricUseCase
import scheduling.TickerScheduler
import analytics3.AnalyticsTrackerBase
import presentation.base2.BasePresenter
import assets.GetAvailableAssets
import assetbooking.BookAssetUseCase
import terms.AcceptTermOfUseUseCase
import viewactions.ActionStore
import viewstate.StateReader
import app.melvovel.creation.MelvoVelStateUseCase
import app.melvovel.creation.MelvoVelCreationCommands
import app.user.CurrentUserUseCase
import gpay.GPayManager
import payment.gpay.ConfigProvider
import app.navigation4.AppNavigator
import deviceposition.GetDevicePositionUseCase
import app.loading.ManualCodePresenter
import brinorel.BrinoRelPresenter
import qrdata.QrDataHandler
import qrnavigation.QrScanNavigator
import payment.PaymentInjectorModule
import payment.PaymentUiModule
import provider.ProviderModule
import dagger.Module
import dagger.Provides

/**
 * Bindings from every listed module become part of any component that installs this module,
 * alongside those declared below.
 */
@Module(
    includes = [
        ProviderModule::class,
        ScanActionsModule::class,
        UserResourceModule::class,
        PaymentInjectorModule::class,
        PaymentUiModule::class,
        PaymentMethodModule::class
    ]
)
class QRScanPresenterModule {

    /**
     * Argument order matters: resultStateLoader goes before pendingViewActionStore, and
     * getGPayConfigUseCase is passed last but one, after getUserUseCase and gPayManager.
     */
    @Provides
    fun provideMibeNixActionHandler(
        navigator: QrScanNavigator,
        asNordaVanActionLauncher: AppNavigator,
        analyticsService: AnalyticsTrackerBase,
        getDevicePositionUseCase: GetDevicePositionUseCase,
        getAvailableAssets: GetAvailableAssets,
        bookAnAssetUseCase: BookAssetUseCase,
        acceptMibeNixTermsOfServiceUseCase: AcceptTermOfUseUseCase,
        pendingViewActionStore: ActionStore,
        resultStateLoader: StateReader,
        getMibeNixNordaVanStateUi: MelvoVelStateUseCase,
        saveMibeNixNordaVanStateUi: MelvoVelCreationCommands,
        getUserUseCase: CurrentUserUseCase,
        gPayManager: GPayManager,
        getGPayConfigUseCase: ConfigProvider,
        sendMetricUseCase: SendMetricUseCase
    ): BasePresenter<*> =
        ManualCodePresenter(
            navigator,
            asNordaVanActionLauncher,
            analyticsService,
            getDevicePositionUseCase,
            getAvailableAssets,
            bookAnAssetUseCase,
            acceptMibeNixTermsOfServiceUseCase,
            resultStateLoader,
            pendingViewActionStore,
            getMibeNixNordaVanStateUi,
            saveMibeNixNordaVanStateUi,
            getUserUseCase,
            gPayManager,
            getGPayConfigUseCase,
            sendMetricUseCase
        )

    /**
     * Needs none of the navigation, booking or payment objects; the TickerScheduler is its only
     * input.
     */
    @Provides
    fun provideTimeMachineHandler(timeMachine: TickerScheduler): BasePresenter<*> =
        BrinoRelPresenter(timeMachine)

    /**
     * This order differs from ManualCodePresenter: qrDataHandler comes fourth, and
     * getGPayConfigUseCase precedes getUserUseCase and gPayManager.
     */
    @Provides
    fun provideQrDataHandler(
        navigator: QrScanNavigator,
        asNordaVanActionLauncher: AppNavigator,
        analyticsService: AnalyticsTrackerBase,
        qrDataHandler: QrDataHandler,
        getDevicePositionUseCase: GetDevicePositionUseCase,
        getAvailableAssets: GetAvailableAssets,
        bookAnAssetUseCase: BookAssetUseCase,
        acceptMibeNixTermsOfServiceUseCase: AcceptTermOfUseUseCase,
        pendingViewActionStore: ActionStore,
        resultStateLoader: StateReader,
        getGPayConfigUseCase: ConfigProvider,
        getUserUseCase: CurrentUserUseCase,
        gPayManager: GPayManager,
        getMibeNixNordaVanStateUi: MelvoVelStateUseCase,
        saveMibeNixNordaVanStateUi: MelvoVelCreationCommands,
        sendMetricUseCase: SendMetricUseCase
    ): BasePresenter<*> =
        JalleNexPresenter(
            navigator,
            asNordaVanActionLauncher,
            analyticsService,
            qrDataHandler,
            getDevicePositionUseCase,
            getAvailableAssets,
            bookAnAssetUseCase,
            acceptMibeNixTermsOfServiceUseCase,
            resultStateLoader,
            pendingViewActionStore,
            getMibeNixNordaVanStateUi,
            saveMibeNixNordaVanStateUi,
            getGPayConfigUseCase,
            getUserUseCase,
            gPayManager,
            sendMetricUseCase
        )
}
