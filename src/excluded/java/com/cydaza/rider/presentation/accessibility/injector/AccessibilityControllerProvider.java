/*
 * Creates an AccessibilityController from AccessibilityModule, a String-keyed tiered cache of
 * AccessibilityOption and an AccessibilityService. get() pulls both inputs from their providers on
 * every call and hands them to the static provideController. The component can also call
 * provideController directly with values it has already built. The module method that actually
 * makes the controller is provideAccessibilityOptionsUseCase.
 */
package com.cydaza.rider.presentation.accessibility.injector;

import accessibilityoptions.AccessibilityController;
import accessibilityoptions.AccessibilityService;

import cache.RxTieredCache;

import com.cydaza.rider.domain.accessibility.model.AccessibilityOption;

public final class AccessibilityControllerProvider implements nd0.c_2<AccessibilityController> {
    public final AccessibilityModule module;
    public final nd0.f<RxTieredCache<String, AccessibilityOption>> executorProvider;
    public final nd0.f<AccessibilityService> serviceProvider;

    public AccessibilityControllerProvider(AccessibilityModule module2, nd0.f<RxTieredCache<String, AccessibilityOption>> executorProvider2, nd0.f<AccessibilityService> serviceProvider2) {
        this.module = module2;
        this.executorProvider = executorProvider2;
        this.serviceProvider = serviceProvider2;
    }

    @Override
    public AccessibilityController get() {
        // Each get() yields a new controller. Whether the cache is shared depends only on what
        // executorProvider returns.
        return provideController(this.module, this.executorProvider.get(), this.serviceProvider.get());
    }

    public static AccessibilityControllerProvider create(AccessibilityModule module2, nd0.f<RxTieredCache<String, AccessibilityOption>> executorProvider2, nd0.f<AccessibilityService> serviceProvider2) {
        return new AccessibilityControllerProvider(module2, executorProvider2, serviceProvider2);
    }

    public static AccessibilityController provideController(AccessibilityModule instance, RxTieredCache<String, AccessibilityOption> executor, AccessibilityService service) {
        return nd0.e_2.e(instance.provideAccessibilityOptionsUseCase(executor, service));
    }
}
