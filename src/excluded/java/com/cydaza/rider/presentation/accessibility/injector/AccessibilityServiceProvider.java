/*
 * Turns an AccessibilityApiDefinition into an AccessibilityService through AccessibilityModule.
 * get() fetches a definition from its provider on each call, and the static provideService serves
 * callers that already hold one.
 */
package com.cydaza.rider.presentation.accessibility.injector;

import accessibilityoptions.AccessibilityService;

import com.cydaza.rider.data.accessibility.AccessibilityApiDefinition;

public final class AccessibilityServiceProvider implements nd0.c_2<AccessibilityService> {
    public final AccessibilityModule module;
    public final nd0.f<AccessibilityApiDefinition> apiDefinitionProvider;

    public AccessibilityServiceProvider(AccessibilityModule module2, nd0.f<AccessibilityApiDefinition> apiDefinitionProvider2) {
        this.module = module2;
        this.apiDefinitionProvider = apiDefinitionProvider2;
    }

    @Override
    public AccessibilityService get() {
        return provideService(this.module, this.apiDefinitionProvider.get());
    }

    public static AccessibilityServiceProvider create(AccessibilityModule module2, nd0.f<AccessibilityApiDefinition> apiDefinitionProvider2) {
        return new AccessibilityServiceProvider(module2, apiDefinitionProvider2);
    }

    /**
     * The module method used is provideAccessibilityApiDataSource, and the result passes through
     * nd0.e_2.e before being returned.
     */
    public static AccessibilityService provideService(AccessibilityModule instance, AccessibilityApiDefinition apiDefinition) {
        return nd0.e_2.e(instance.provideAccessibilityApiDataSource(apiDefinition));
    }
}
