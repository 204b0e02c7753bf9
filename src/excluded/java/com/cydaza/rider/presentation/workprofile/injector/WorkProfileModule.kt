/*
 * Wires the work-profile data layer from the network up. The environment's API URL and the
 * ApiClient yield a WorkProfileApiDefinition service, WorkProfileApiClient wraps it as
 * WorkProfileApi, and WorkProfileRepository wraps that API. Most use cases are then built on the
 * repository, some also taking the current-user use case, the user repository or the thread
 * scheduler, while ReportsFrequencyUpdaterImpl takes the API directly. The module also supplies
 * the navigator and the resource-backed frequency formatter. No method is scoped, so each request
 * rebuilds its whole chain, down to a new service factory.
 */
package com.cydaza.rider.presentation.workprofile.injector

import app.di.UserResourceModule
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.threading.SchedulersProvider
import app.user.CurrentUserUseCase
import app.viewstate.ViewStateWriter
import app.workprofile3.CompleteUserSetup
import app.workprofile3.CompletableUseCase
import app.workprofile3.FiscalDataUpdater
import app.workprofile3.FiscalDataUpdaterImpl
import app.workprofile3.GetDefaultFiscalData
import app.workprofile3.GetDefaultFiscalDataUseCase
import app.workprofile3.PageSource
import app.workprofile3.PageSourceImpl
import app.workprofile3.ReceiptUrlSource
import app.workprofile3.ReceiptUrlSourceImpl
import app.workprofile3.ReportsFrequencyOptions
import app.workprofile3.ReportsFrequencyOptionsImpl
import app.workprofile3.ReportsFrequencyUpdater
import app.workprofile3.ReportsFrequencyUpdaterImpl
import app.workprofile3.WorkProfileApi
import app.workprofile3.WorkProfileCheck
import app.workprofile3.WorkProfileCheckImpl
import app.workprofile3.WorkProfileRepository
import com.cydaza.rider.data.workprofile.WorkProfileApiDefinition
import network.api.ApiClient
import network.api.ApiServiceFactory
import com.cydaza.rider.presentation.workprofile.WorkProfileActivity
import resources.ResourceProvider
import serialization.ApiSerializer
import user.UserRepository
import workprofileapi.WorkProfileApiClient
import analytics.overview.WorkProfileNavigator
import workprofile.overview.ResourcesReportsFrequencyFormatter
import workprofile.overview.ReportsFrequencyFormatter
import dagger.Provides
import config.Environment2
import dagger.Module

@Module(includes = [(UserResourceModule::class)])
class WorkProfileModule {

    /**
     * Combines the activity navigator with the view-state writer; ViewStateWriter has no provider
     * in this module, so it must be bound elsewhere in the graph.
     */
    @Provides
    fun provideViewStateNavigator(
        activityNavigator: Navigator2,
        viewStateSaver: ViewStateWriter
    ): WorkProfileNavigator {
        return WorkProfileNavigator(
            activityNavigator = activityNavigator,
            viewStateWriter = viewStateSaver
        )
    }

    /**
     * The navigator is created around the WorkProfileActivity instance, so navigation is driven
     * from that activity.
     */
    @Provides
    fun provideActivityNavigator(activity: WorkProfileActivity): Navigator2 = ActivityNavigator2(activity)

    /**
     * Exposes CompleteUserSetup, which needs both the work-profile and the user repository, under
     * the CompletableUseCase type that the activation view model consumes.
     */
    @Provides
    fun provideWorkProfileRepository(
        resource: WorkProfileRepository,
        userResource: UserRepository
    ): CompletableUseCase {
        return CompleteUserSetup(resource, userResource)
    }

    @Provides
    fun provideGetFiscalDataFormUseCase(
        getCurrentUserUseCase: CurrentUserUseCase,
        resource: WorkProfileRepository,
        threadScheduler: SchedulersProvider
    ): GetDefaultFiscalDataUseCase {
        return GetDefaultFiscalData(
            getCurrentUserUseCase = getCurrentUserUseCase,
            workProfileRepository = resource,
            threadScheduler = threadScheduler
        )
    }

    @Provides
    fun provideReportsFrequencyMapper(resourcesProvider: ResourceProvider): ReportsFrequencyFormatter =
        ResourcesReportsFrequencyFormatter(resourcesProvider)

    @Provides
    fun provideValidateFiscalDataFormUseCase(
        getCurrentUserUseCase: CurrentUserUseCase,
        resource: WorkProfileRepository,
        threadScheduler: SchedulersProvider
    ): FiscalDataUpdater {
        return FiscalDataUpdaterImpl(
            currentUserUseCase = getCurrentUserUseCase,
            workProfileRepository = resource,
            threadScheduler = threadScheduler
        )
    }

    /**
     * The options source is built with no dependencies at all.
     */
    @Provides
    fun provideGetReportsFrequencyOptionsUseCase(): ReportsFrequencyOptions = ReportsFrequencyOptionsImpl()

    @Provides
    fun provideGetInvoicesUseCase(resource: WorkProfileRepository): PageSource {
        return PageSourceImpl(resource)
    }

    @Provides
    fun provideGetInvoiceReceiptUseCase(resource: WorkProfileRepository): ReceiptUrlSource {
        return ReceiptUrlSourceImpl(resource)
    }

    @Provides
    fun provideSubmitFiscalDataUseCase(
        resource: WorkProfileRepository,
        userResource: UserRepository,
        threadScheduler: SchedulersProvider
    ): WorkProfileCheck {
        return WorkProfileCheckImpl(resource, userResource, threadScheduler)
    }

    @Provides
    fun provideUpdateReportsFrequencyUseCase(workProfileApi: WorkProfileApi): ReportsFrequencyUpdater {
        return ReportsFrequencyUpdaterImpl(workProfileApi)
    }

    @Provides
    fun provideResource(api: WorkProfileApi): WorkProfileRepository = WorkProfileRepository(api)

    /**
     * The base URL is read from environment.apiUrl() on each call, and the factory pairs it with
     * the ApiClient and the serializer from ApiSerializer.create() to build a service for the
     * WorkProfileApiDefinition class.
     */
    @Provides
    fun provideWorkProfileApiDefinition(environment: Environment2, client: ApiClient): WorkProfileApiDefinition {
        val serviceFactory = ApiServiceFactory(environment.apiUrl(), client, ApiSerializer.create())

        return serviceFactory.createService(WorkProfileApiDefinition::class)
    }

    /**
     * Adapts the service definition to the WorkProfileApi type that both the repository and the
     * frequency updater depend on.
     */
    @Provides
    fun provideWorkProfileApi(definition: WorkProfileApiDefinition): WorkProfileApi {
        return WorkProfileApiClient(definition)
    }
}
