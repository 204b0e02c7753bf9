/*
 * Provides the accessibility options presenter and pulls in AccessibilityModule, which supplies
 * the get and post use cases the presenter depends on.
 */
package com.cydaza.rider.presentation.accessibility.injector

import dagger.Module
import dagger.Provides
import accessibilityoptions.GetAccessibilityOptionsUseCase
import accessibilityoptions.PostAccessibilityOptionUseCase
import analytics3.AnalyticsTrackerBase
import app.accessibility2.AccessibilityOptionsPresenter

@Module(
    includes = [AccessibilityModule::class]
)
class AccessibilityPresenterModule {
    /**
     * Builds a new presenter on each request, passing in analytics and both use cases.
     */
    @Provides
    fun providePresenter(
        getAccessibilityOptionsUseCase: GetAccessibilityOptionsUseCase,
        postAccessibilityOptionUseCase: PostAccessibilityOptionUseCase,
        analyticsService: AnalyticsTrackerBase
    ): AccessibilityOptionsPresenter = AccessibilityOptionsPresenter(
        analyticsService = analyticsService,
        getAccessibilityOptionsUseCase = getAccessibilityOptionsUseCase,
        postAccessibilityOptionsUseCase = postAccessibilityOptionUseCase
    )
}
