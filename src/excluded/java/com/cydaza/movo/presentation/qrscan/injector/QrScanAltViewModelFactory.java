/*
 * Builds a BasePresenter by passing sixteen dependencies to
 * QRScanPresenterModule.provideQrDataHandler. An instance keeps the module plus one Provider per
 * dependency. Each get() pulls one value from every provider and hands them to the static
 * provideAltViewModel, which makes the module call and rejects a null result. The static create
 * and provideAltViewModel let callers build the factory, or the presenter itself, without calling
 * the constructor.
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

import qrdata.QrDataHandler;

import terms.AcceptTermOfUseUseCase;

import viewactions.ActionStore;

import viewstate.StateReader;

public final class QrScanAltViewModelFactory implements Factory<BasePresenter<?>> {
    /**
     * Held as a plain object rather than a Provider, so every get() calls provideQrDataHandler on
     * this same module instance.
     */
    public final QRScanPresenterModule qRScanPresenterModule;
    /**
     * Field names do not say what these providers supply; the type argument does. For example,
     * scannerProvider yields the Navigator and tripProvider yields the GetDevicePositionUseCase,
     * so match fields to module parameters by type.
     */
    public final Provider<Navigator> scannerProvider;
    public final Provider<AppNavigator> routerProvider;
    public final Provider<AnalyticsTrackerBase> pageProvider;
    public final Provider<QrDataHandler> qrDataHandlerProvider;
    public final Provider<GetDevicePositionUseCase> tripProvider;
    public final Provider<GetAvailableAssets> cameraProvider;
    public final Provider<BookAssetUseCase> trackerProvider;
    public final Provider<AcceptTermOfUseUseCase> analyticsProvider;
    public final Provider<ActionStore> resourceProvider;
    public final Provider<StateReader> sessionProvider;
    public final Provider<ConfigProvider> mapperProvider;
    public final Provider<CurrentUserUseCase> errorProvider;
    public final Provider<GPayManager> localeProvider;
    public final Provider<MelvoVelStateUseCase> permissionProvider;
    /**
     * This configProvider supplies MelvoVelCreationCommands, while the ConfigProvider value comes
     * from mapperProvider. In provideAltViewModel the parameter named configProvider is the
     * ConfigProvider, so the same name means different things in the two methods.
     */
    public final Provider<MelvoVelCreationCommands> configProvider;
    public final Provider<SendMetricUseCase> storeProvider;

    /**
     * Only stores the providers and calls none of them, so nothing is created until get(). A null
     * provider passed here fails only when get() dereferences it.
     */
    public QrScanAltViewModelFactory(QRScanPresenterModule qRScanPresenterModule, Provider<Navigator> scannerProvider, Provider<AppNavigator> routerProvider, Provider<AnalyticsTrackerBase> pageProvider, Provider<QrDataHandler> qrDataHandlerProvider, Provider<GetDevicePositionUseCase> tripProvider, Provider<GetAvailableAssets> cameraProvider, Provider<BookAssetUseCase> trackerProvider, Provider<AcceptTermOfUseUseCase> analyticsProvider, Provider<ActionStore> resourceProvider, Provider<StateReader> sessionProvider, Provider<ConfigProvider> mapperProvider, Provider<CurrentUserUseCase> errorProvider, Provider<GPayManager> localeProvider, Provider<MelvoVelStateUseCase> permissionProvider, Provider<MelvoVelCreationCommands> configProvider, Provider<SendMetricUseCase> storeProvider) {
        this.qRScanPresenterModule = qRScanPresenterModule;
        this.scannerProvider = scannerProvider;
        this.routerProvider = routerProvider;
        this.pageProvider = pageProvider;
        this.qrDataHandlerProvider = qrDataHandlerProvider;
        this.tripProvider = tripProvider;
        this.cameraProvider = cameraProvider;
        this.trackerProvider = trackerProvider;
        this.analyticsProvider = analyticsProvider;
        this.resourceProvider = resourceProvider;
        this.sessionProvider = sessionProvider;
        this.mapperProvider = mapperProvider;
        this.errorProvider = errorProvider;
        this.localeProvider = localeProvider;
        this.permissionProvider = permissionProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
    }

    /**
     * Static counterpart of the constructor, with the same parameter order.
     */
    public static QrScanAltViewModelFactory create(QRScanPresenterModule qRScanPresenterModule, Provider<Navigator> scannerProvider, Provider<AppNavigator> routerProvider, Provider<AnalyticsTrackerBase> pageProvider, Provider<QrDataHandler> qrDataHandlerProvider, Provider<GetDevicePositionUseCase> tripProvider, Provider<GetAvailableAssets> cameraProvider, Provider<BookAssetUseCase> trackerProvider, Provider<AcceptTermOfUseUseCase> analyticsProvider, Provider<ActionStore> resourceProvider, Provider<StateReader> sessionProvider, Provider<ConfigProvider> mapperProvider, Provider<CurrentUserUseCase> errorProvider, Provider<GPayManager> localeProvider, Provider<MelvoVelStateUseCase> permissionProvider, Provider<MelvoVelCreationCommands> configProvider, Provider<SendMetricUseCase> storeProvider) {
        return new QrScanAltViewModelFactory(qRScanPresenterModule, scannerProvider, routerProvider, pageProvider, qrDataHandlerProvider, tripProvider, cameraProvider, trackerProvider, analyticsProvider, resourceProvider, sessionProvider, mapperProvider, errorProvider, localeProvider, permissionProvider, configProvider, storeProvider);
    }

    /**
     * Passes the sixteen dependencies to provideQrDataHandler in the order they arrive.
     * checkNotNullFromProvides throws a NullPointerException if the module returns null, so this
     * method never returns null.
     */
    public static BasePresenter<?> provideAltViewModel(QRScanPresenterModule qRScanPresenterModule, Navigator navigator, AppNavigator appNavigator, AnalyticsTrackerBase analyticsTrackerBase, QrDataHandler qrDataHandler, GetDevicePositionUseCase getDevicePositionUseCase, GetAvailableAssets getAvailableAssets, BookAssetUseCase bookAssetUseCase, AcceptTermOfUseUseCase acceptTermOfUseUseCase, ActionStore actionStore, StateReader stateReader, ConfigProvider configProvider, CurrentUserUseCase currentUserUseCase, GPayManager gPayManager, MelvoVelStateUseCase melvoVelStateUseCase, MelvoVelCreationCommands melvoVelCreationCommands, SendMetricUseCase sendMetricUseCase) {
        return Preconditions.checkNotNullFromProvides(qRScanPresenterModule.provideQrDataHandler(navigator, appNavigator, analyticsTrackerBase, qrDataHandler, getDevicePositionUseCase, getAvailableAssets, bookAssetUseCase, acceptTermOfUseUseCase, actionStore, stateReader, configProvider, currentUserUseCase, gPayManager, melvoVelStateUseCase, melvoVelCreationCommands, sendMetricUseCase));
    }

    @Override
    public BasePresenter<?> get() {
        // Java evaluates these arguments left to right, so the providers are called in field
        // order, and one that throws leaves the later ones uncalled. Each get() fetches new values
        // from every provider; whether values are shared across calls depends on those providers,
        // not on this factory.
        return provideAltViewModel(this.qRScanPresenterModule, this.scannerProvider.get(), this.routerProvider.get(), this.pageProvider.get(), this.qrDataHandlerProvider.get(), this.tripProvider.get(), this.cameraProvider.get(), this.trackerProvider.get(), this.analyticsProvider.get(), this.resourceProvider.get(), this.sessionProvider.get(), this.mapperProvider.get(), this.errorProvider.get(), this.localeProvider.get(), this.permissionProvider.get(), this.configProvider.get(), this.storeProvider.get());
    }
}
