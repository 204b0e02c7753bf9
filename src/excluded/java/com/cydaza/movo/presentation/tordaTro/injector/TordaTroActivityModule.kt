/*
 * Supplies the TordaTro activity's navigation, permission, capture and view-model objects to
 * Dagger, and pulls in DocumentValidationModule's bindings. The providers chain together: the
 * activity-level Navigator feeds WebNavigator, and both feed TordaTroNavigatorImpl, which
 * TordaTroPresenter then receives. DocumentOnBoardingNavigator and the permission requester in
 * turn feed DocumentOnBoardingViewModel. No provider carries a scope annotation, so Dagger calls
 * each one anew for every request.
 */
package com.cydaza.movo.presentation.tordaTro.injector

import androidx.lifecycle.ViewModel
import analytics.AnalyticsTrackerInterface
import com.cydaza.movo.presentation.tordaTro.TordaTroActivity
import com.cydaza.rider.permission.ActivityPermissionRequester
import com.cydaza.rider.permission.PermissionChecker
import com.cydaza.rider.permission.PermissionRequester
import dagger.Module
import dagger.Provides
import app.document.DocumentCaptureManager
import app.tordatro.TordaTroNavigator
import app.tordatro.TordaTroNavigatorImpl
import app.tordatro.TordaTroPresenter
import navigation.ActivityNavigator
import app.navigation2.ActivityWebNavigator
import navigation.Navigator
import app.navigation2.WebNavigator
import onboarding3.DocumentOnBoardingNavigator
import onboarding3.DocumentOnBoardingNavigatorImpl
import onboarding3.DocumentOnBoardingViewModel
import resources.ResourceProvider
import viewstate.StateWriter
import selfie.ZenratroSelfieCaptureManager
import documentvalidation.di.DocumentValidationModule
import viewmodel.ViewModelFactory
import viewstate.ViewStateLoader
import viewstate.ViewStateSaver
import app.viewstate.ViewStateWriter
import javax.inject.Provider

@Module( includes = [DocumentValidationModule::class])
class TordaTroActivityModule {

    /**
     * Passes the ViewStateSaver in under the navigator's viewStateWriter parameter, while other
     * providers here take a ViewStateWriter instead.
     */
    @Provides
    fun provideActivityNavigator(
            publicViewStateSaver: ViewStateSaver,
            activity: TordaTroActivity
    ): Navigator =
            ActivityNavigator(activity, viewStateWriter = publicViewStateSaver)

    @Provides
    fun provideNavigator(
        activity: TordaTroActivity,
        viewStateSaver: ViewStateWriter
    ) : DocumentOnBoardingNavigator {
        return DocumentOnBoardingNavigatorImpl(activity, viewStateSaver)
    }

    /**
     * Depends on both the Navigator and the WebNavigator, so those two providers resolve first. It
     * also gets a StateWriter for result state next to the ViewStateWriter.
     */
    @Provides
    fun provideTordaTroNavigator(
        activity: TordaTroActivity,
        activityNavigator: Navigator,
        viewStateSaver: ViewStateWriter,
        resultStateSaver: StateWriter,
        webNavigatorInterface: WebNavigator
    ) : TordaTroNavigator {
        return TordaTroNavigatorImpl(activity, activityNavigator, viewStateSaver, resultStateSaver, webNavigatorInterface)
    }

    @Provides
    fun provideViewModelFactory(creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>): ViewModelFactory {
        return ViewModelFactory(creators)
    }

    /**
     * Builds the onboarding view model and hands it out typed only as ViewModel. Constructor
     * arguments are positional, and their order here differs from the parameter list.
     */
    @Provides
    fun provideViewModel(
            analyticsService: AnalyticsTrackerInterface,
            resourcesProvider: ResourceProvider,
            navigator: DocumentOnBoardingNavigator,
            permissionRequester: PermissionRequester,
            viewStateLoader: ViewStateLoader
    ): ViewModel {
        return DocumentOnBoardingViewModel(analyticsService, resourcesProvider, viewStateLoader, permissionRequester,
                navigator)
    }

    @Provides
    fun providePresenter(
        tordaTroNavigator: TordaTroNavigator,
        viewStateLoader: ViewStateLoader
    ) = TordaTroPresenter(tordaTroNavigator, viewStateLoader)

    @Provides
    fun providePermissionRequester(
            analyticsService: AnalyticsTrackerInterface,
            permissionCheckerUseCase: PermissionChecker,
            activity: TordaTroActivity
    ): PermissionRequester =
            ActivityPermissionRequester(activity, analyticsService, permissionCheckerUseCase)

    /**
     * Unscoped, so every injection point gets a separate capture manager tied to the activity.
     */
    @Provides
    fun provideZenratroDocumentCaptureManager(activity: TordaTroActivity): DocumentCaptureManager =
        DocumentCaptureManager(activity)

    @Provides
    fun provideZenratroPhotoSelfieCaptureManager(activity: TordaTroActivity): ZenratroSelfieCaptureManager = ZenratroSelfieCaptureManager(activity)

    @Provides
    fun provideWebNavigator(
        viewStateSaver: ViewStateWriter,
        activityNavigator: Navigator
    ): WebNavigator {
        return ActivityWebNavigator(activityNavigator, viewStateSaver)
    }

}
