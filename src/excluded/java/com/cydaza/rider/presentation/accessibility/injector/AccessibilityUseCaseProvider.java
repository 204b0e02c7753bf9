/*
 * Creates a GetAccessibilityOptionsUseCase from AccessibilityModule, a SchedulersProvider and an
 * AccessibilityController. It has the same shape as AccessibilityInteractorProvider but calls the
 * module's provideAccessibilityInteractor instead.
 */
package com.cydaza.rider.presentation.accessibility.injector;

import accessibilityoptions.AccessibilityController;
import accessibilityoptions.GetAccessibilityOptionsUseCase;

import app.threading.SchedulersProvider;

public final class AccessibilityUseCaseProvider implements nd0.c_2<GetAccessibilityOptionsUseCase> {
    public final AccessibilityModule module;
    /**
     * Yields the SchedulersProvider, which is passed before the controller.
     */
    public final nd0.f<SchedulersProvider> preferencesProvider;
    public final nd0.f<AccessibilityController> executorProvider;

    public AccessibilityUseCaseProvider(AccessibilityModule module2, nd0.f<SchedulersProvider> preferencesProvider2, nd0.f<AccessibilityController> executorProvider2) {
        this.module = module2;
        this.preferencesProvider = preferencesProvider2;
        this.executorProvider = executorProvider2;
    }

    @Override
    public GetAccessibilityOptionsUseCase get() {
        // Both providers are read on every call, so each get() builds a new use case over whatever
        // controller executorProvider returns.
        return provideUseCase(this.module, this.preferencesProvider.get(), this.executorProvider.get());
    }

    public static AccessibilityUseCaseProvider create(AccessibilityModule module2, nd0.f<SchedulersProvider> preferencesProvider2, nd0.f<AccessibilityController> executorProvider2) {
        return new AccessibilityUseCaseProvider(module2, preferencesProvider2, executorProvider2);
    }

    public static GetAccessibilityOptionsUseCase provideUseCase(AccessibilityModule instance, SchedulersProvider preferences, AccessibilityController executor) {
        return nd0.e_2.e(instance.provideAccessibilityInteractor(preferences, executor));
    }
}
