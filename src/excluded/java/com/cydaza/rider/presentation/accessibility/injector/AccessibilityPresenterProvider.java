/*
 * Static helper that asks AccessibilityPresenterModule for an AccessibilityOptionsPresenter built
 * from the get-options use case, the post-option use case and the analytics tracker, so callers
 * supply all three already built.
 */
package com.cydaza.rider.presentation.accessibility.injector;

import accessibilityoptions.GetAccessibilityOptionsUseCase;
import accessibilityoptions.PostAccessibilityOptionUseCase;

import analytics3.AnalyticsTrackerBase;

import app.accessibility2.AccessibilityOptionsPresenter;

public final class AccessibilityPresenterProvider implements nd0.c_2<AccessibilityOptionsPresenter> {
    public static AccessibilityOptionsPresenter providePresenter(AccessibilityPresenterModule instance, GetAccessibilityOptionsUseCase useCase, PostAccessibilityOptionUseCase interactor, AnalyticsTrackerBase tracker) {
        return nd0.e_2.e(instance.providePresenter(useCase, interactor, tracker));
    }
}
