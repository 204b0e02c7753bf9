/*
 * Creates a PostAccessibilityOptionUseCase from AccessibilityModule, a SchedulersProvider and an
 * AccessibilityController, using the module's providePostAccessibilityOptionUseCase. get()
 * resolves both providers on each call, while the static provideInteractor accepts ready values.
 */
package com.cydaza.rider.presentation.accessibility.injector;

import accessibilityoptions.AccessibilityController;
import accessibilityoptions.PostAccessibilityOptionUseCase;

import app.threading.SchedulersProvider;

public final class AccessibilityInteractorProvider implements nd0.c_2<PostAccessibilityOptionUseCase> {
    public final AccessibilityModule module;
    /**
     * Yields the SchedulersProvider, which is passed first to the module method.
     */
    public final nd0.f<SchedulersProvider> preferencesProvider;
    public final nd0.f<AccessibilityController> executorProvider;

    public AccessibilityInteractorProvider(AccessibilityModule module2, nd0.f<SchedulersProvider> preferencesProvider2, nd0.f<AccessibilityController> executorProvider2) {
        this.module = module2;
        this.preferencesProvider = preferencesProvider2;
        this.executorProvider = executorProvider2;
    }

    @Override
    public PostAccessibilityOptionUseCase get() {
        // The argument order (schedulers, then controller) follows provideInteractor's parameters.
        // Every call builds a new use case.
        return provideInteractor(this.module, this.preferencesProvider.get(), this.executorProvider.get());
    }

    public static AccessibilityInteractorProvider create(AccessibilityModule module2, nd0.f<SchedulersProvider> preferencesProvider2, nd0.f<AccessibilityController> executorProvider2) {
        return new AccessibilityInteractorProvider(module2, preferencesProvider2, executorProvider2);
    }

    public static PostAccessibilityOptionUseCase provideInteractor(AccessibilityModule instance, SchedulersProvider preferences, AccessibilityController executor) {
        return nd0.e_2.e(instance.providePostAccessibilityOptionUseCase(preferences, executor));
    }
}
