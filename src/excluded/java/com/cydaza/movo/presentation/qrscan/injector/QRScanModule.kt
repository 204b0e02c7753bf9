/*
 * Provides the navigation, permission and device position objects for the QR scan screen, each
 * built from QrScanActivity and other injected services. Control flows from the activity into
 * Navigator2, which AppNavigatorImpl wraps with a ViewStateWriter and DeeplinkRouter. That
 * AppNavigator and the QrScanNavigator feed ScannerNavigatorDelegate, while QrScanNavigator,
 * PermissionRequester2 and the analytics tracker feed QrScanViewNavigator. No method carries a
 * scope annotation, so Dagger builds a new instance for each request.
 */
package com.cydaza.movo.presentation.qrscan.injector

import androidx.appcompat.app.AppCompatActivity
import app.di.factories.AppLinkModule
import app.modules.ResourceModule
import app.threading.SchedulersProvider
import app.jallenex.ScannerNavigatorDelegate
import app.link.AppLinkSaver
import app.viewstate.ViewStateStore
import app.viewstate.ViewStateWriter
import navigation.Navigator2
import app.navigation2.ActivityNavigator2
import app.navigation4.AppNavigator
import nordavan.AppNavigatorImpl
import app.navigation5.DeeplinkRouter
import qrnavigation.QrScanNavigator
import qrnavigation.QrScanNavigatorImpl
import qrnavigation.QrScanViewNavigator
import analytics3.AnalyticsTrackerBase
import location.DevicePositionResource
import deviceposition.DevicePositionUpdatesImpl
import deviceposition.GetDevicePositionUseCase
import com.cydaza.movo.presentation.qrscan.QrScanActivity
import com.cydaza.rider.permission.PermissionRequester
import com.cydaza.rider.permission.PermissionRequester2
import com.cydaza.rider.permission.PermissionRequester3
import dagger.Module
import dagger.Provides

@Module(includes = [AppLinkModule::class, ResourceModule::class])
class QRScanModule {

    /**
     * Combines the activity with the app link saver and view state store; this Navigator2 is what
     * provideAsNordaVanActionLauncher wraps.
     */
    @Provides
    fun provideActivityNavigator(
        appLinkStateSaver: AppLinkSaver,
        publicViewStateSaver: ViewStateStore,
        activity: QrScanActivity
    ): Navigator2 = ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)

    /**
     * Lets bindings that ask for a plain AppCompatActivity receive the QrScanActivity instance.
     */
    @Provides
    fun provideActivity(activity: QrScanActivity): AppCompatActivity = activity

    @Provides
    fun provideAsNordaVanActionLauncher(
        activityNavigator: Navigator2,
        viewStateSaver: ViewStateWriter,
        appRouter: DeeplinkRouter
    ): AppNavigator =
        AppNavigatorImpl(activityNavigator, viewStateSaver, appRouter)

    /**
     * The return type is inferred, so this binding is keyed on the concrete
     * ScannerNavigatorDelegate class rather than an interface.
     */
    @Provides
    fun provideScanAction(
        scannerNavigator: QrScanNavigator,
        asNordaVanActionLauncher: AppNavigator
    ) = ScannerNavigatorDelegate(
        scannerNavigator,
        asNordaVanActionLauncher
    )

    /**
     * Both presenters in QRScanPresenterModule receive this use case, which reads positions from
     * DevicePositionResource using the given schedulers.
     */
    @Provides
    fun provideDevicePositionUseCase(
        threadScheduler: SchedulersProvider,
        devicePositionResource: DevicePositionResource
    ): GetDevicePositionUseCase = DevicePositionUpdatesImpl(threadScheduler, devicePositionResource)

    /**
     * PermissionRequester3 takes its arguments in a different order from this method: activity,
     * then analytics, then the permission checker.
     */
    @Provides
    fun providePermissionRequester(
        analyticsService: AnalyticsTrackerBase,
        permissionCheckerUseCase: PermissionRequester,
        activity: QrScanActivity
    ): PermissionRequester2 = PermissionRequester3(
        activity,
        analyticsService,
        permissionCheckerUseCase
    )

    /**
     * Each consumer, including both presenters, gets its own navigator because the binding is
     * unscoped.
     */
    @Provides
    fun provideQrScanNavigator(activity: QrScanActivity): QrScanNavigator =
        QrScanNavigatorImpl(activity)

    @Provides
    fun provideQrScanViewNavigator(
        qrScanNavigator: QrScanNavigator,
        permissionRequester: PermissionRequester2,
        analyticsService: AnalyticsTrackerBase
    ): QrScanViewNavigator = QrScanViewNavigator(
        qrScanNavigator,
        permissionRequester,
        analyticsService
    )
}
