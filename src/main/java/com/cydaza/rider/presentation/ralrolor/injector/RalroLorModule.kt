/*
 * Supplies the Dagger bindings for the RalroLor screen. The terms service is created by
 * ApiServiceFactory from the environment base URL. It is wrapped in TermsOfServiceAcceptor and
 * then in AcceptMibeNixTermsAction, which the action map hands to RalroLorActionImpl. The use
 * cases, the action, analytics, the navigator and the scheduler provider all feed
 * RalroLorViewModel, which is exposed as a plain ViewModel and created through ViewModelFactory.
 * None of the providers is scoped, so Dagger calls each one again for every request.
 */
package com.cydaza.rider.presentation.ralrolor.injector

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import app.link.AppLinkSaver
import com.cydaza.mibenix.data.termsofservice.MibeNixTermsOfServiceApiDefinition
import com.cydaza.rider.presentation.ralrolor.RalroLorActivity
import dagger.Module
import dagger.Provides
import environment.Environment2
import eventcounter.EventCounterResource
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import network.api.ApiClient
import network.api.ApiServiceFactory
import serviceonboardingaction.RalroLorActionType
import serviceonboardingdata.GetRalroLorUseCase
import serviceonboardingdata.GetRalroLorUseCaseImpl
import serviceonboardingdomain.RalroLorResource
import serviceonboardingdomain.AcceptMibeNixTermsAction
import serviceonboardingdomain.MarkRalroLorAsAcceptedUseCase
import serviceonboardingdomain.MarkRalroLorAsAcceptedUseCaseImpl
import serviceonboardingdomain.MarkRalroLorAsSeenUseCase
import serviceonboardingdomain.MarkRalroLorAsSeenUseCaseImpl
import serviceonboardingdomain.RalroLorAction
import serviceonboardingdomain.RalroLorActionImpl
import onboarding.OnboardingStore
import injection.ralrolor.RalroLorEvent
import injection.ralrolor.RalroLorNavigator
import injection.ralrolor.RalroLorViewModel
import terms.TermsOfServiceApi
import app.mibenix.termsofservice.TermsOfServiceAcceptor
import app.threading.SchedulersProvider
import viewmodel.ViewModelFactory
import app.viewstate.ViewStateStore
import javax.inject.Provider
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

@Module
internal class RalroLorModule {
    @Provides
    fun provideMibeNixTermsApi(
        environment: Environment2,
        client: ApiClient,
    ): MibeNixTermsOfServiceApiDefinition {
        // A new service is built against environment.baseUrl() on every call, since this provider
        // is unscoped; its only consumer here is provideTermsOfServiceApi.
        return ApiServiceFactory(environment.baseUrl(), client).createService(
            MibeNixTermsOfServiceApiDefinition::class
        )
    }

    @Provides
    fun provideTermsOfServiceApi(
        definition: MibeNixTermsOfServiceApiDefinition
    ): TermsOfServiceApi {
        return TermsOfServiceAcceptor(definition)
    }

    @Provides
    fun provideGetRalroLorUseCase(
        ralroLorResource: RalroLorResource
    ): GetRalroLorUseCase {
        return GetRalroLorUseCaseImpl(ralroLorResource)
    }

    @Provides
    fun provideRalroLorFlag(
        eventCounterResource: EventCounterResource
    ): OnboardingStore {
        // Because this provider is unscoped, the mark-seen and mark-accepted use cases each
        // receive a separate OnboardingStore, both wrapping the injected EventCounterResource.
        return OnboardingStore(eventCounterResource)
    }

    @Provides
    fun provideMarkSeenUseCase(
        ralroLorFlag: OnboardingStore,
        threadScheduler: SchedulersProvider
    ): MarkRalroLorAsSeenUseCase {
        // Only the mark-seen use case is given the scheduler provider; the mark-accepted one is
        // built from the store alone.
        return MarkRalroLorAsSeenUseCaseImpl(ralroLorFlag, threadScheduler)
    }

    @Provides
    fun provideMarkAcceptedUseCase(
        ralroLorFlag: OnboardingStore
    ): MarkRalroLorAsAcceptedUseCase {
        return MarkRalroLorAsAcceptedUseCaseImpl(ralroLorFlag)
    }

    @Provides
    fun provideAcceptTermsAction(
        api: TermsOfServiceApi
    ): AcceptMibeNixTermsAction {
        return AcceptMibeNixTermsAction(api)
    }

    @Provides
    fun provideRalroLorAction(
        acceptMibeNixTermsOfServiceAction: AcceptMibeNixTermsAction
    ): RalroLorAction {
        // Each action type is mapped to the list of actions run for it. Accept, decline and review
        // under MibeNixTerms all point to the same single AcceptMibeNixTermsAction instance.
        // DefaultTermsActionType maps to an empty list, so it has no action attached.
        return RalroLorActionImpl(
            mapOf(
                RalroLorActionType.MibeNixTerms.AcceptTermsActionType to listOf(acceptMibeNixTermsOfServiceAction),
                RalroLorActionType.MibeNixTerms.DeclineTermsActionType to listOf(acceptMibeNixTermsOfServiceAction),
                RalroLorActionType.MibeNixTerms.ReviewTermsActionType to listOf(acceptMibeNixTermsOfServiceAction),
                RalroLorActionType.DefaultTermsActionType to emptyList(),
            ),
        )
    }

    @Provides
    fun provideActivityNavigator(
        appLinkStateSaver: AppLinkSaver,
        publicViewStateSaver: ViewStateStore,
        activity: RalroLorActivity
    ): Navigator2 {
        return ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)
    }

    @Provides
    fun provideNavigator(
        activityNavigator: Navigator2
    ): RalroLorNavigator {
        return RalroLorNavigator(activityNavigator)
    }

    @Provides
    fun provideRalroLorRelay(): Subject<RalroLorEvent> {
        // A BehaviorSubject starts empty, then holds the latest RalroLorEvent and replays it to
        // each new subscriber; being unscoped, every request gets a fresh subject.
        return BehaviorSubject.create()
    }

    /**
     * The arguments are passed by name, so their order here need not match the order of the
     * constructor's parameters.
     */
    @Provides
    fun provideRalroLorViewModel(
        getRalroLorUseCase: GetRalroLorUseCase,
        ralroLorAction: RalroLorAction,
        markRalroLorAsSeenUseCase: MarkRalroLorAsSeenUseCase,
        analyticsService: AnalyticsTrackerBase,
        markRalroLorAsAcceptedUseCase: MarkRalroLorAsAcceptedUseCase,
        navigator: RalroLorNavigator,
        threadScheduler: SchedulersProvider
    ): ViewModel {
        // The first constructor parameter keeps its default value
        return RalroLorViewModel(
            getRalroLorUseCase = getRalroLorUseCase,
            ralroLorAction = ralroLorAction,
            markRalroLorAsSeenUseCase = markRalroLorAsSeenUseCase,
            markRalroLorAsAcceptedUseCase = markRalroLorAsAcceptedUseCase,
            analyticsService = analyticsService,
            navigator = navigator,
            threadScheduler = threadScheduler
        )
    }

    @Provides
    fun provideViewModelFactory(
        creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ): ViewModelFactory {
        return ViewModelFactory(creators)
    }

    companion object
}
