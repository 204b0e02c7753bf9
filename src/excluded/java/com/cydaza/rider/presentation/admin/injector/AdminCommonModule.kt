/*
 * Declares the Dagger bindings shared by the admin screens: a ViewModelFactory built from a map of
 * ViewModel providers, a RemoteSettingsViewModel exposed as ViewModel, and a group of presenters
 * and bindings that are each exposed only as BasePresenter<*>. Every provider forwards its
 * injected use cases, navigator and schedulers straight to a constructor and holds no state, so
 * any reuse of instances is decided by the components that install it. The class is open so that
 * AdminFeatureModule can extend it and inherit these providers.
 */
package com.cydaza.rider.presentation.admin.injector

import adminanalytics.AdminAnalyticsBinding
import adminitems.AdminItemsListBinding
import app.payments.di.PaymentGateway
import app.navigation.FlowNavigator
import adminusecase.EnableAdminFlagUseCase
import adminusecase.GetAdminItemsUseCase
import adminusecase.GetLoggedAnalyticsEventsUseCase
import adminusecase.GetLogsUseCase
import admin.analyticsevents.AnalyticsEventsModule
import admin.analyticsevents.AnalyticsEventsPresenter
import androidx.lifecycle.ViewModel
import app.belribex.BelriBexModule
import app.threading.SchedulersProvider
import dagger.Module
import dagger.Provides
import experiments.ExperimentsPresenter
import viewmodel.ViewModelFactory
import logs.LogsBinding
import logs.LogsModule
import team.TeamBinding
import remotesettingspanel.RemoteSettingsViewModel
import notifications.NotificationsBinding
import presentation.base2.BasePresenter
import javax.inject.Provider
import experiments.GetAllExperimentsUseCase
import experiments.GetExperimentVariantUseCase
import experiments.ResetAllExperimentsLocallyUseCase
import experiments.SaveExperimentVariantLocallyUseCase
import ui.components.UiComponentsPresenter
import remotesettings.GetRemoteSettingsUseCase
import remotesettings.ResetLocalRemoteSettingsUseCase
import remotesettings.UpdateLocalRemoteSettingUseCase

/**
 * Including these modules makes their bindings available to any component that installs this
 * module or its subclass.
 */
@Module(
    includes = [
        PaymentGateway::class,
        AnalyticsEventsModule::class,
        BelriBexModule::class,
        LogsModule::class,
    ]
)
open class AdminCommonModule {


    @Provides
    fun provideViewModelFactory(
        creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ) =
        ViewModelFactory(creators)

    /**
     * The FlowNavigator is injected from the graph; AdminAuthModule and AdminNoAuthModule each
     * provide one built around their own activity.
     */
    @Provides
    fun provideAdminItemsListBinding(
        adminNavigator: FlowNavigator,
        getAdminItemsUseCase: GetAdminItemsUseCase,
        enableAdminFlagUseCase: EnableAdminFlagUseCase,
    ): BasePresenter<*> =
        AdminItemsListBinding(
            adminNavigator = adminNavigator,
            getAdminItemsUseCase = getAdminItemsUseCase,
            enableAdminFlagUseCase = enableAdminFlagUseCase,
        )

    @Provides
    fun provideLoggedAnalyticsEventsBinding(
        getLoggedAnalyticsEventsUseCase: GetLoggedAnalyticsEventsUseCase,
    ): BasePresenter<*> =
        AnalyticsEventsPresenter(
            getLoggedAnalyticsEventsUseCase = getLoggedAnalyticsEventsUseCase,
        )

    @Provides
    fun provideExperimentsBinding(
        getExperimentVariantUseCase: GetExperimentVariantUseCase,
        resetAllExperimentsLocallyUseCase: ResetAllExperimentsLocallyUseCase,
        saveExperimentVariantLocally: SaveExperimentVariantLocallyUseCase,
        getAllExperimentsUseCase: GetAllExperimentsUseCase,
    ): BasePresenter<*> =
        ExperimentsPresenter(
            getExperimentVariantUseCase = getExperimentVariantUseCase,
            resetAllExperimentsLocallyUseCase = resetAllExperimentsLocallyUseCase,
            saveExperimentVariantLocally = saveExperimentVariantLocally,
            getAllExperimentsUseCase = getAllExperimentsUseCase,
        )

    @Provides
    fun provideAdminAnalyticsBinding(
        adminNavigator: FlowNavigator,
    ): BasePresenter<*> =
        AdminAnalyticsBinding(
            adminNavigator = adminNavigator,
        )

    /**
     * This is the only provider here typed as ViewModel rather than BasePresenter<*>, and the
     * scheduler is handed over under the parameter name schedulers.
     */
    @Provides
    fun provideRemoteSettingsViewModel(
        getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
        updateLocalRemoteSettingUseCase: UpdateLocalRemoteSettingUseCase,
        resetLocalRemoteSettingsUseCase: ResetLocalRemoteSettingsUseCase,
        threadScheduler: SchedulersProvider
    ): ViewModel =
        RemoteSettingsViewModel(
            getRemoteSettingsUseCase = getRemoteSettingsUseCase,
            updateLocalRemoteSettingUseCase = updateLocalRemoteSettingUseCase,
            resetLocalRemoteSettingsUseCase = resetLocalRemoteSettingsUseCase,
            schedulers = threadScheduler
        )

    /**
     * It uses the same navigator and scheduler inputs as the other providers, but here the
     * scheduler goes to the schedulersProvider parameter.
     */
    @Provides
    fun provideLogsBinding(
        adminNavigator: FlowNavigator,
        getLogsUseCase: GetLogsUseCase,
        threadScheduler: SchedulersProvider
    ): BasePresenter<*> =
        LogsBinding(
            adminNavigator = adminNavigator,
            getLogsUseCase = getLogsUseCase,
            schedulersProvider = threadScheduler,
        )

    /**
     * TeamBinding, NotificationsBinding and the presenter below take no dependencies, so each
     * request just calls the no-argument constructor.
     */
    @Provides
    fun provideTeamBinding(): BasePresenter<*> =
        TeamBinding()

    @Provides
    fun provideNotificationsBinding(): BasePresenter<*> =
        NotificationsBinding()

    /**
     * The instance returned is a UiComponentsPresenter, created with no arguments.
     */
    @Provides
    fun provideCrashBinding(): BasePresenter<*> =
        UiComponentsPresenter()
}
