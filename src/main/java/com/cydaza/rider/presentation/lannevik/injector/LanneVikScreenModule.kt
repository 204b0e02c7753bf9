/*
 * Provides the LanneVik activity's controller, navigators and main presenter. It includes
 * LanneVikModule for the upload and partial-result use cases and ProfileVerificationEventModule
 * for the profile-verification use cases. The activity bound by the component builder feeds the
 * controller and both navigators. The presenter receives the navigator, the controller and those
 * use cases together with state reading, analytics and the current user.
 */
package com.cydaza.rider.presentation.lannevik.injector

import analytics3.AnalyticsTrackerBase
import app.link.AppLinkSaver
import com.cydaza.rider.injector.perUser.ProfileVerificationEventModule
import com.cydaza.rider.presentation.lannevik.LanneVikActivity
import app.user.CurrentUserUseCase
import dagger.Module
import dagger.Provides
import dagger.Reusable
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import profileverification.SaveVerificationRequestParamsUseCase
import profileverification.TrackProfileVerificationEventUseCase
import viewstate.StateReader
import viewstate.StateWriter
import app.selfie.result.IncodeSelfieController
import selfiedomain.ClearPartialResultUseCase
import selfiedomain.GetLastPartialResultUseCase
import selfiedomain.SavePartialResultUseCase
import selfiedomain.UploadResultUseCase
import app.lannevik.LanneVikNavigator
import app.lannevik.LanneVikPresenter
import app.threading.SchedulersProvider
import app.viewstate.ViewStateStore
import app.viewstate.ViewStateWriter

@Module(includes = [LanneVikModule::class, ProfileVerificationEventModule::class])
internal class LanneVikScreenModule {

    @Provides
    @Reusable
    fun provideCaptureManager(activity: LanneVikActivity): IncodeSelfieController = IncodeSelfieController(activity)

    /**
     * The generic activity navigator that provideNavigator wraps. It also receives the app-link
     * saver and the public view-state saver.
     */
    @Provides
    fun provideActivityNavigator(appLinkStateSaver: AppLinkSaver, publicViewStateSaver: ViewStateStore, activity: LanneVikActivity): Navigator2 =
        ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)

    /**
     * The constructor order differs from this parameter order: activity, activity navigator, view
     * state writer, then result state writer.
     */
    @Provides
    fun provideNavigator(
        activity: LanneVikActivity,
        resultStateSaver: StateWriter,
        viewStateSaver: ViewStateWriter,
        activityNavigator: Navigator2,
    ): LanneVikNavigator = LanneVikNavigator(activity, activityNavigator, viewStateSaver, resultStateSaver)

    /**
     * An unscoped binding, so each injection creates a new presenter.
     */
    @Provides
    fun providePresenter(
        navigator: LanneVikNavigator,
        lanneVikCaptureManager: IncodeSelfieController,
        uploadLanneVikResult: UploadResultUseCase,
        savePartialLanneVikResult: SavePartialResultUseCase,
        getLastPartialLanneVikResult: GetLastPartialResultUseCase,
        clearPartialLanneVikResult: ClearPartialResultUseCase,
        resultLoader: StateReader,
        analyticsService: AnalyticsTrackerBase,
        trackProfileVerificationEventUseCase: TrackProfileVerificationEventUseCase,
        saveVerificationRequestParamsUseCase: SaveVerificationRequestParamsUseCase,
        getCurrentUser: CurrentUserUseCase,
        threadScheduler: SchedulersProvider,
    ): LanneVikPresenter = LanneVikPresenter(
        navigator,
        lanneVikCaptureManager,
        uploadLanneVikResult,
        savePartialLanneVikResult,
        getLastPartialLanneVikResult,
        clearPartialLanneVikResult,
        resultLoader,
        analyticsService,
        saveVerificationRequestParamsUseCase,
        trackProfileVerificationEventUseCase,
        threadScheduler,
        getCurrentUser
    )
}
