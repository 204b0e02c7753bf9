/*
 * Builds the work-profile view models by hand from use cases and shared services, and turns a
 * class-to-provider map into the ViewModelFactory. Dagger matches every parameter by type, so
 * parameter names that differ from their types, such as a PageSource named getInvoicesUseCase,
 * carry no meaning for the graph. The formatter and the use cases come from WorkProfileModule,
 * while the user, scheduler, support URL, resource and analytics services must be bound elsewhere
 * in the component. No method is scoped, so every request runs the method again and yields a new
 * instance.
 */
package com.cydaza.rider.presentation.workprofile.injector

import androidx.lifecycle.ViewModel
import analytics3.AnalyticsTrackerBase
import app.support.route.SupportUrlBuilder
import app.threading.SchedulersProvider
import app.user.CurrentUserUseCase
import app.workprofile.registration.WorkProfileRegistrationViewModel
import helpinapp.HelpInAppViewModel
import app.workprofile3.CompletableUseCase
import app.workprofile3.FiscalDataUpdater
import app.workprofile3.GetDefaultFiscalDataUseCase
import app.workprofile3.PageSource
import app.workprofile3.ReceiptUrlSource
import app.workprofile3.ReportsFrequencyOptions
import app.workprofile3.ReportsFrequencyUpdater
import app.workprofile3.WorkProfileCheck
import reports.frequency.ReportsFrequencyViewModel
import resources.ResourceProvider
import activation.WorkProfileActivationViewModel
import workprofile.fiscaldata.WorkProfileFiscalDataViewModel
import workprofile.invoicing.InvoicesViewModel
import workprofile.overview.OverviewViewModel
import workprofile.overview.ReportsFrequencyFormatter
import dagger.Module
import dagger.Provides
import viewmodelfactory.ViewModelFactory
import javax.inject.Provider
import devfeatures.GetDevFeatureUseCase

@Module
class ViewModelModule {

    /**
     * The map passes through unchanged and this method adds no entries, so the classes the factory
     * can serve depend on what is bound into the map elsewhere.
     */
    @Provides
    fun provideViewModelFactory(creators: MutableMap<Class<out ViewModel>, Provider<ViewModel>>): ViewModelFactory = ViewModelFactory(creators)

    /**
     * Each provider declares ViewModel as its return type, so consumers see only the base class;
     * named arguments pin each dependency to its constructor slot.
     */
    @Provides
    fun provideReportsFrequencyViewModel(
        updateReportsFrequencyUseCase: ReportsFrequencyUpdater,
        getReportsFrequencyOptionsUseCase: ReportsFrequencyOptions,
        getCurrentUserUseCase: CurrentUserUseCase,
        reportsFrequencyMapper: ReportsFrequencyFormatter,
        threadScheduler: SchedulersProvider
    ): ViewModel {
        return ReportsFrequencyViewModel(
            updateReportsFrequencyUseCase = updateReportsFrequencyUseCase,
            getReportsFrequencyOptionsUseCase = getReportsFrequencyOptionsUseCase,
            getCurrentUserUseCase = getCurrentUserUseCase,
            reportsFrequencyFormatter = reportsFrequencyMapper,
            threadScheduler = threadScheduler
        )
    }

    /**
     * The CompletableUseCase received here is the CompleteUserSetup built in WorkProfileModule,
     * and the SchedulersProvider fills the disposableLifecycle slot, as it does for
     * InvoicesViewModel.
     */
    @Provides
    fun provideWorkProfileViewModel(
        activateWorkProfile: CompletableUseCase,
        analyticsService: AnalyticsTrackerBase,
        threadScheduler: SchedulersProvider
    ): ViewModel {
        return WorkProfileActivationViewModel(
            activateWorkProfile = activateWorkProfile,
            analytics = analyticsService,
            disposableLifecycle = threadScheduler
        )
    }

    /**
     * The same ReportsFrequencyFormatter binding used above also feeds this overview model;
     * GetDevFeatureUseCase has no provider in this module or in WorkProfileModule, so it must be
     * bound elsewhere.
     */
    @Provides
    fun provideReportsViewModel(
        getCurrentUserUseCase: CurrentUserUseCase,
        getHelpInAppUrl: SupportUrlBuilder,
        reportsFrequencyMapper: ReportsFrequencyFormatter,
        getDevFeatureUseCase: GetDevFeatureUseCase,
        analyticsService: AnalyticsTrackerBase
    ): ViewModel {
        return OverviewViewModel(
            getCurrentUserUseCase = getCurrentUserUseCase,
            supportUrlBuilder = getHelpInAppUrl,
            reportsFrequencyFormatter = reportsFrequencyMapper,
            getDevFeatureUseCase = getDevFeatureUseCase,
            analyticsTracker = analyticsService
        )
    }

    @Provides
    fun provideTrackingViewModel(analyticsService: AnalyticsTrackerBase): ViewModel {
        return WorkProfileRegistrationViewModel(analytics = analyticsService)
    }

    @Provides
    fun provideHelpInAppViewModel(
        getHelpInAppUrl: SupportUrlBuilder,
        analyticsService: AnalyticsTrackerBase
    ): ViewModel {
        return HelpInAppViewModel(
            getHelpInAppUrl = getHelpInAppUrl,
            analyticsTracker = analyticsService
        )
    }

    /**
     * All three fiscal-data use cases sit on WorkProfileRepository; the default-data and updater
     * ones also read the current user, and the check also uses the user repository.
     */
    @Provides
    fun provideFiscalDataViewModel(
        getFiscalDataFormUseCase: GetDefaultFiscalDataUseCase,
        validateFiscalDataFormUseCase: FiscalDataUpdater,
        submitFiscalDataUseCase: WorkProfileCheck,
        getHelpInAppUrl: SupportUrlBuilder,
        analyticsService: AnalyticsTrackerBase,
        resourcesProvider: ResourceProvider
    ): ViewModel {
        return WorkProfileFiscalDataViewModel(
            getDefaultFiscalDataUseCase = getFiscalDataFormUseCase,
            fiscalDataUpdater = validateFiscalDataFormUseCase,
            workProfileCheck = submitFiscalDataUseCase,
            getHelpInAppUrl = getHelpInAppUrl,
            resourceProvider = resourcesProvider,
            analyticsTracker = analyticsService
        )
    }

    /**
     * Invoice pages and receipt links both come through WorkProfileRepository, via PageSourceImpl
     * and ReceiptUrlSourceImpl.
     */
    @Provides
    fun provideInvoicesViewModel(
        getInvoicesUseCase: PageSource,
        getHelpInAppUrl: SupportUrlBuilder,
        getInvoiceReceiptUseCase: ReceiptUrlSource,
        analyticsService: AnalyticsTrackerBase,
        threadScheduler: SchedulersProvider
    ): ViewModel {
        return InvoicesViewModel(
            pagedSource = getInvoicesUseCase,
            getHelpInAppUrl = getHelpInAppUrl,
            getInvoiceReceiptUseCase = getInvoiceReceiptUseCase,
            analytics = analyticsService,
            disposableLifecycle = threadScheduler
        )
    }

}
