/*
 * Declares the Dagger bindings for the startup tasks and gathers five of them into one
 * StartupTasks instance. Each task provider wraps use cases, metrics or analytics dependencies
 * from the graph, and three of the tasks also receive a CompositeDisposable injected as
 * userDisposeBag.
 */
package inject

import analytics3.AnalyticsTrackerBase
import app.startup.StartupTasks
import app.startup2.FetchRemoteSettingsTask
import app.startup2.HereStreamAnalyticsTask
import app.startup2.NotificationMetricTask
import app.startup2.RefreshUserOnUnauthorizedTask
import app.startup2.StartupPerformanceTask
import app.journey.notification.ProcessorNameQueue
import app.user.CurrentUserUseCase
import app.user.GetUserUseCase
import disposal.CompositeDisposable
import dagger.Module
import dagger.Provides
import here.HereStream
import metrics.MetricsManager
import cash.UpdateCashForUserUseCase
import useractions.UserActionSaver
import payment.gpay.GPayUpdater
import remotesettings.FetchUserRemoteSettingsUseCase
import settings.RemoteSettings

@Module
class StartupModule {

    /**
     * The return type is inferred as StartupTasks from the expression body, and the five tasks are
     * passed positionally in the order its constructor takes them.
     */
    @Provides
    fun provideStartupBootstrapper(
        fetchRemoteSettingsBootstrap: FetchRemoteSettingsTask,
        startupTimeObserverBootstrap: StartupPerformanceTask,
        subscribeToHereBootstrap: HereStreamAnalyticsTask,
        notificationMetricsBootstrap: NotificationMetricTask,
        syncUserBootstrap: RefreshUserOnUnauthorizedTask,
    ) = StartupTasks(
        fetchRemoteSettingsBootstrap,
        startupTimeObserverBootstrap,
        subscribeToHereBootstrap,
        notificationMetricsBootstrap,
        syncUserBootstrap
    )

    @Provides
    fun provideFetchRemoteSettingsBootstrap(fetchUserRemoteSettingsUseCase: FetchUserRemoteSettingsUseCase): FetchRemoteSettingsTask {
        return FetchRemoteSettingsTask(fetchUserRemoteSettingsUseCase)
    }

    /**
     * The constructor takes the metrics manager before the notification queue, unlike this
     * method's parameter order; Dagger resolves parameters by type, so only the order in the
     * constructor call matters.
     */
    @Provides
    fun provideNotificationMetricsBootstrap(
        remoteSettingsResource: RemoteSettings,
        notificationMetricManager: ProcessorNameQueue,
        metricsManager: MetricsManager,
        userDisposeBag: CompositeDisposable,
    ): NotificationMetricTask {
        return NotificationMetricTask(remoteSettingsResource, metricsManager, notificationMetricManager, userDisposeBag)
    }

    /**
     * Whether the three tasks receiving userDisposeBag share one CompositeDisposable instance
     * depends on how that type is bound elsewhere, since these providers are unscoped.
     */
    @Provides
    fun provideStartupTimeObserverBootstrap(
        metricsManager: MetricsManager,
        userDisposeBag: CompositeDisposable,
    ): StartupPerformanceTask {
        return StartupPerformanceTask(metricsManager, userDisposeBag)
    }

    @Provides
    fun provideSubscribeToHereBootstrap(
        hereStream: HereStream,
        analyticsService: AnalyticsTrackerBase,
        userDisposeBag: CompositeDisposable,
    ): HereStreamAnalyticsTask {
        return HereStreamAnalyticsTask(hereStream, analyticsService, userDisposeBag)
    }

    /**
     * The five dependencies are forwarded to RefreshUserOnUnauthorizedTask in the same order they
     * are declared here.
     */
    @Provides
    fun provideSyncUserBootstrap(
        getCurrentUserUseCase: CurrentUserUseCase,
        updateGooglePayForUserUseCase: GPayUpdater,
        updateCashForUserUseCase: UpdateCashForUserUseCase,
        userActionSaver: UserActionSaver,
        refreshCurrentUserDataUseCase: GetUserUseCase,
    ) : RefreshUserOnUnauthorizedTask {
        return RefreshUserOnUnauthorizedTask(
            getCurrentUserUseCase,
            updateGooglePayForUserUseCase,
            updateCashForUserUseCase,
            userActionSaver,
            refreshCurrentUserDataUseCase,
        )
    }
}
