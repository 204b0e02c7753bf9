/*
 * Contributes fragment presenters into a Dagger map keyed by fragment class, so a lookup by
 * LanneVikFailedFragment, LanneVikSuccessFragment or LanneVikWelcomeFragment returns the matching
 * BasePresenter. The failed and welcome presenters take the view state reader, navigator,
 * controller and analytics tracker from the surrounding graph. The success presenter takes a
 * ticker scheduler instead of the controller and reader.
 */
package com.cydaza.rider.presentation.lannevik.injector

import analytics3.AnalyticsTrackerBase
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import presentation.base2.BasePresenter
import selfieanalytics.LanneVikAnalyticsPresenter
import app.selfie.result.IncodeSelfieController
import lannevik.LanneVikFailedFragment
import lannevik.LanneVikFailedPresenter
import app.lannevik.LanneVikNavigator
import solrador.LanneVikSuccessFragment
import solrador.LanneVikSuccessPresenter
import app.lannevik.welcome.LanneVikWelcomeFragment
import app.lannevik.welcome.LanneVikWelcomePresenter
import scheduling.TickerScheduler
import app.viewstate.ViewStateReader

/**
 * None of these providers is scoped, so Dagger builds a new presenter on every request.
 */
@Module
internal class LanneVikHandlerModule {

    /**
     * Builds LanneVikFailedPresenter with the same IncodeSelfieController binding the
     * main presenter gets.
     */
    @Provides
    @IntoMap
    @ClassKey(LanneVikFailedFragment::class)
    fun provideCaptureStateHandler(
        viewStateLoader: ViewStateReader,
        navigator: LanneVikNavigator,
        lanneVikCaptureManager: IncodeSelfieController,
        analyticsService: AnalyticsTrackerBase
    ): BasePresenter<*> = LanneVikFailedPresenter(
        viewStateLoader,
        navigator,
        lanneVikCaptureManager,
        analyticsService
    )

    /**
     * Builds LanneVikSuccessPresenter, which gets the TickerScheduler for timing.
     */
    @Provides
    @IntoMap
    @ClassKey(LanneVikSuccessFragment::class)
    fun provideTimeMachineHandler(
        analyticsService: AnalyticsTrackerBase,
        navigator: LanneVikNavigator,
        timeMachine: TickerScheduler
    ): BasePresenter<*> = LanneVikSuccessPresenter(
        analyticsService,
        navigator,
        timeMachine
    )

    @Provides
    fun provideAnalyticsHandler(analyticsService: AnalyticsTrackerBase): BasePresenter<*> = LanneVikAnalyticsPresenter(analyticsService)

    /**
     * Builds LanneVikWelcomePresenter with the same dependencies as the failed
     * presenter.
     */
    @Provides
    @IntoMap
    @ClassKey(LanneVikWelcomeFragment::class)
    fun provideRetryHandler(
        viewStateLoader: ViewStateReader,
        navigator: LanneVikNavigator,
        lanneVikCaptureManager: IncodeSelfieController,
        analyticsService: AnalyticsTrackerBase
    ): BasePresenter<*> = LanneVikWelcomePresenter(
        viewStateLoader,
        navigator,
        lanneVikCaptureManager,
        analyticsService
    )
}
