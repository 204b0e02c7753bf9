/*
 * Builds SplashTasks through SplashModule.provideSplashInitializationTasks from twelve startup
 * collaborators. SplashTasks is the input to both the splash AppInitializer and the
 * SplashInitializer. The component calls this method once for each of those two, so each gets its
 * own SplashTasks and its own set of collaborators.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.cydaza.rider.permission.PermissionRequester;
import com.cydaza.rider.permission.PermissionRequester2;

import analytics3.AnalyticsTrackerBase;
import app.notifications.NotificationsCheckUseCase;
import app.session2.AppVersionSaver;
import app.session2.DeviceUnassignUseCase;
import app.session2.PlayServicesChecker;
import app.splash.MapPreloadSource;
import app.splash.SplashTasks;
import dagger.internal.Factory;
import app.systemnotifications.NotificationManager2;
import position.GetDevicePositionUseCase;
import settings.RemoteSettingsRefresher;
import startup.SaveFirstOpenPropertyUseCase;

public abstract class SplashPresenterFactory implements Factory<SplashTasks> {
    public static SplashTasks provideSplashPresenter(SplashModule splashModule, AppVersionSaver trackingInteractor,
            SaveFirstOpenPropertyUseCase splashNavigationInteractor, AnalyticsTrackerBase analyticsRepository,
            PlayServicesChecker splashView, PermissionRequester permissionsManager,
            GetDevicePositionUseCase router, RemoteSettingsRefresher remoteConfigDataSource,
            PermissionRequester2 permissionsInteractor, NotificationsCheckUseCase notificationsCheckInteractor,
            MapPreloadSource configInteractor, NotificationManager2 notificationManager,
            DeviceUnassignUseCase sessionInteractor) {
        // All twelve arguments go to the module unchanged and in order. permissionsManager is the
        // raw PermissionRequester, while permissionsInteractor is the PermissionRequester2 the
        // component builds from that same manager and the activity. A null result throws
        // NullPointerException.
        return checkNotNullFromProvides(splashModule.provideSplashInitializationTasks(trackingInteractor,
                splashNavigationInteractor, analyticsRepository, splashView, permissionsManager, router,
                remoteConfigDataSource, permissionsInteractor, notificationsCheckInteractor, configInteractor,
                notificationManager, sessionInteractor));
    }
}
