/*
 * Supplies the guest rider details graph by chaining providers: ViewStateStore and the activity
 * build a Navigator2, which RalnoRioDetailsNavigator wraps as the RalnoRioNavigator. Phone data,
 * phone validation, a loader and a StateSource are then passed into RalnoRioDetailsViewModel. That
 * view model is registered in a class-keyed map, and the map is handed to ViewModelFactory. No
 * provider carries a scope annotation, so Dagger builds a new instance for every request.
 */
package com.cydaza.rider.presentation.ralnorio.injector

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import appbuild.AppBuildResource
import app.authentication.AppUrlsProvider
import app.authentication.ConfigurationMobileDataProvider
import app.authentication.MobileDataProvider
import app.authentication.StateSource
import com.cydaza.rider.presentation.ralnorio.RalnoRioDetailsActivity
import configuration.GetConfiguration
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import environment.Environment2
import app.ralnorio.RalnoRioDetailsNavigator
import app.ralnorio.RalnoRioDetailsViewModel
import app.ralnorio.RalnoRioNavigator
import guestriderdata.RalnoRioLoader
import guestriderdata.RalnoRioLoaderImpl
import guestriderdata.RalnoRioLoaderSource
import javax.inject.Provider
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import phone.PhoneValidator
import app.phoneprefix.PhonePrefixSelectorPresenter
import presentation.base2.BasePresenter
import viewstate.StateWriter
import app.threading.SchedulersProvider
import viewmodel.ViewModelFactory
import app.viewstate.ViewStateStore

@Module
class RalnoRioDetailsModule {

    /**
     * Any request for BasePresenter<*> in this graph receives a fresh PhonePrefixSelectorPresenter
     * with no constructor arguments.
     */
    @Provides
    fun provideDefaultPlaceholder(): BasePresenter<*> = PhonePrefixSelectorPresenter()

    @Provides
    fun provideActivityNavigator(
        publicViewStateSaver: ViewStateStore,
        activity: RalnoRioDetailsActivity
    ): Navigator2 = ActivityNavigator2(activity, publicViewStateSaver = publicViewStateSaver)

    @Provides
    fun provideRalnoRioRouter(
        activity: RalnoRioDetailsActivity,
        activityNavigator: Navigator2
    ): RalnoRioNavigator = RalnoRioDetailsNavigator(activity, activityNavigator)

    @Provides
    fun providePhoneInformationUseCase(
        getConfiguration: GetConfiguration,
        appBuildResource: AppBuildResource
    ): MobileDataProvider = ConfigurationMobileDataProvider(getConfiguration, appBuildResource)

    /**
     * The base URL is read from Environment2 each time a StateSource is provided, not cached in
     * the module.
     */
    @Provides
    fun provideEnvironmentConfig(environment: Environment2): StateSource =
        AppUrlsProvider(environment.baseUrl())

    @Provides
    fun providePhoneValidator(): PhoneValidator = PhoneValidator()

    @Provides
    fun provideViewModelFactory(
        creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ): ViewModelFactory = ViewModelFactory(creators)

    @Provides
    fun provideSaveRalnoRioUseCase(
        resource: RalnoRioLoaderSource
    ): RalnoRioLoader = RalnoRioLoaderImpl(resource)

    /**
     * Contributed as a Provider entry, so the view model and its seven dependencies are built only
     * when the factory asks for RalnoRioDetailsViewModel.
     */
    @Provides
    @IntoMap
    @ClassKey(RalnoRioDetailsViewModel::class)
    fun provideRalnoRioDetailsViewModel(
        getPhoneInformationUseCase: MobileDataProvider,
        phoneValidator: PhoneValidator,
        resultStateSaver: StateWriter,
        saveRalnoRioUseCase: RalnoRioLoader,
        getTermsOfContractUseCase: StateSource,
        analyticsService: AnalyticsTrackerBase,
        threadScheduler: SchedulersProvider
    ): ViewModel = RalnoRioDetailsViewModel(
        getPhoneInformationUseCase = getPhoneInformationUseCase,
        phoneValidator = phoneValidator,
        resultStateSaver = resultStateSaver,
        saveRalnoRioUseCase = saveRalnoRioUseCase,
        getTermsOfContractUseCase = getTermsOfContractUseCase,
        analyticsService = analyticsService,
        threadScheduler = threadScheduler
    )
}
