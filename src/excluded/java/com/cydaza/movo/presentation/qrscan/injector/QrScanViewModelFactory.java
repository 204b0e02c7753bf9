/*
 * Produces a BasePresenter from QRScanPresenterModule.provideMibeNixActionHandler, feeding it
 * fifteen dependencies. Construction only stores the module and one Provider per dependency. Each
 * get() resolves all fifteen providers and hands the values to the static provideViewModel, which
 * calls the module. Unlike QrScanAltViewModelFactory, no QrDataHandler is involved, and a
 * different module method is called.
 */
package com.cydaza.movo.presentation.qrscan.injector;

import analytics3.AnalyticsTrackerBase;

import app.navigation4.AppNavigator;

import app.melvovel.creation.MelvoVelCreationCommands;

import app.melvovel.creation.MelvoVelStateUseCase;

import assets.GetAvailableAssets;

import booking.BookAssetUseCase;

import payment.gpay.ConfigProvider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import gpay.GPayManager;

import app.user.CurrentUserUseCase;

import position.GetDevicePositionUseCase;

import metrics.SendMetricUseCase;

import navigation.Navigator;

import presentation.base2.BasePresenter;

import terms.AcceptTermOfUseUseCase;

import viewactions.ActionStore;

import viewstate.StateReader;

public final class QrScanViewModelFactory implements Factory<BasePresenter<?>> {
    /**
     * Kept as a direct instance, so every get() calls the module method on this same object.
     */
    public final QRScanPresenterModule qRScanPresenterModule;
    /**
     * Field names do not say what they supply; read the type argument. For example, cameraProvider
     * yields GetAvailableAssets and localeProvider yields the GPayManager.
     */
    public final Provider<Navigator> scannerProvider;
    public final Provider<AppNavigator> routerProvider;
    public final Provider<AnalyticsTrackerBase> pageProvider;
    public final Provider<GetDevicePositionUseCase> tripProvider;
    public final Provider<GetAvailableAssets> cameraProvider;
    public final Provider<BookAssetUseCase> trackerProvider;
    public final Provider<AcceptTermOfUseUseCase> analyticsProvider;
    public final Provider<ActionStore> resourceProvider;
    public final Provider<StateReader> sessionProvider;
    public final Provider<MelvoVelStateUseCase> permissionProvider;
    /**
     * configProvider supplies MelvoVelCreationCommands, while the ConfigProvider value comes from
     * mapperProvider. The parameter named configProvider in provideViewModel is the
     * ConfigProvider.
     */
    public final Provider<MelvoVelCreationCommands> configProvider;
    public final Provider<CurrentUserUseCase> errorProvider;
    public final Provider<GPayManager> localeProvider;
    public final Provider<ConfigProvider> mapperProvider;
    public final Provider<SendMetricUseCase> storeProvider;

    /**
     * Every parameter has a distinct Provider type, so passing providers in the wrong order fails
     * to compile rather than silently mixing dependencies. This order differs from
     * QrScanAltViewModelFactory's constructor, so follow this signature when wiring.
     */
    public QrScanViewModelFactory(QRScanPresenterModule qRScanPresenterModule, Provider<Navigator> scannerProvider, Provider<AppNavigator> routerProvider, Provider<AnalyticsTrackerBase> pageProvider, Provider<GetDevicePositionUseCase> tripProvider, Provider<GetAvailableAssets> cameraProvider, Provider<BookAssetUseCase> trackerProvider, Provider<AcceptTermOfUseUseCase> analyticsProvider, Provider<ActionStore> resourceProvider, Provider<StateReader> sessionProvider, Provider<MelvoVelStateUseCase> permissionProvider, Provider<MelvoVelCreationCommands> configProvider, Provider<CurrentUserUseCase> errorProvider, Provider<GPayManager> localeProvider, Provider<ConfigProvider> mapperProvider, Provider<SendMetricUseCase> storeProvider) {
        this.qRScanPresenterModule = qRScanPresenterModule;
        this.scannerProvider = scannerProvider;
        this.routerProvider = routerProvider;
        this.pageProvider = pageProvider;
        this.tripProvider = tripProvider;
        this.cameraProvider = cameraProvider;
        this.trackerProvider = trackerProvider;
        this.analyticsProvider = analyticsProvider;
        this.resourceProvider = resourceProvider;
        this.sessionProvider = sessionProvider;
        this.permissionProvider = permissionProvider;
        this.configProvider = configProvider;
        this.errorProvider = errorProvider;
        this.localeProvider = localeProvider;
        this.mapperProvider = mapperProvider;
        this.storeProvider = storeProvider;
    }

    /**
     * Static counterpart of the constructor, with the same parameter order.
     */
    public static QrScanViewModelFactory create(QRScanPresenterModule qRScanPresenterModule, Provider<Navigator> scannerProvider, Provider<AppNavigator> routerProvider, Provider<AnalyticsTrackerBase> pageProvider, Provider<GetDevicePositionUseCase> tripProvider, Provider<GetAvailableAssets> cameraProvider, Provider<BookAssetUseCase> trackerProvider, Provider<AcceptTermOfUseUseCase> analyticsProvider, Provider<ActionStore> resourceProvider, Provider<StateReader> sessionProvider, Provider<MelvoVelStateUseCase> permissionProvider, Provider<MelvoVelCreationCommands> configProvider, Provider<CurrentUserUseCase> errorProvider, Provider<GPayManager> localeProvider, Provider<ConfigProvider> mapperProvider, Provider<SendMetricUseCase> storeProvider) {
        return new QrScanViewModelFactory(qRScanPresenterModule, scannerProvider, routerProvider, pageProvider, tripProvider, cameraProvider, trackerProvider, analyticsProvider, resourceProvider, sessionProvider, permissionProvider, configProvider, errorProvider, localeProvider, mapperProvider, storeProvider);
    }

    /**
     * Usable without a factory instance when the caller already holds every dependency. The result
     * goes through checkNotNullFromProvides, so provideMibeNixActionHandler must not return
     * null.
     */
    public static BasePresenter<?> provideViewModel(QRScanPresenterModule qRScanPresenterModule, Navigator navigator, AppNavigator appNavigator, AnalyticsTrackerBase analyticsTrackerBase, GetDevicePositionUseCase getDevicePositionUseCase, GetAvailableAssets getAvailableAssets, BookAssetUseCase bookAssetUseCase, AcceptTermOfUseUseCase acceptTermOfUseUseCase, ActionStore actionStore, StateReader stateReader, MelvoVelStateUseCase melvoVelStateUseCase, MelvoVelCreationCommands melvoVelCreationCommands, CurrentUserUseCase currentUserUseCase, GPayManager gPayManager, ConfigProvider configProvider, SendMetricUseCase sendMetricUseCase) {
        return Preconditions.checkNotNullFromProvides(qRScanPresenterModule.provideMibeNixActionHandler(navigator, appNavigator, analyticsTrackerBase, getDevicePositionUseCase, getAvailableAssets, bookAssetUseCase, acceptTermOfUseUseCase, actionStore, stateReader, melvoVelStateUseCase, melvoVelCreationCommands, currentUserUseCase, gPayManager, configProvider, sendMetricUseCase));
    }

    @Override
    public BasePresenter<?> get() {
        // Arguments are evaluated left to right, so providers are queried in field order, and an
        // exception from one leaves the later ones uncalled. Nothing is cached here: each get()
        // takes new values from all fifteen providers and calls the module again.
        return provideViewModel(this.qRScanPresenterModule, this.scannerProvider.get(), this.routerProvider.get(), this.pageProvider.get(), this.tripProvider.get(), this.cameraProvider.get(), this.trackerProvider.get(), this.analyticsProvider.get(), this.resourceProvider.get(), this.sessionProvider.get(), this.permissionProvider.get(), this.configProvider.get(), this.errorProvider.get(), this.localeProvider.get(), this.mapperProvider.get(), this.storeProvider.get());
    }
}
