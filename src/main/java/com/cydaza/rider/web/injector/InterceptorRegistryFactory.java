/*
 * Supplies the UrlActionProcessor: get() reads the whole parser set from its provider and passes
 * it to the module's provideUrlActionProcessor, rejecting a null result. The set provider in the
 * web activity component builds its set on every call, so each get() here gives the module a
 * freshly collected set of the four parsers.
 */
package com.cydaza.rider.web.injector;

import java.util.Set;

import urlaction.UrlActionParser;
import urlaction.UrlActionProcessor;

public final class InterceptorRegistryFactory implements dagger.internal.Factory<UrlActionProcessor> {
    public final WebActivityModule module;
    public final dagger.internal.Provider<Set<UrlActionParser>> interceptorSetProvider;

    public InterceptorRegistryFactory(WebActivityModule module, dagger.internal.Provider<Set<UrlActionParser>> interceptorSetProvider) {
        this.module = module;
        this.interceptorSetProvider = interceptorSetProvider;
    }

    public static InterceptorRegistryFactory create(WebActivityModule module, dagger.internal.Provider<Set<UrlActionParser>> interceptorSetProvider) {
        return new InterceptorRegistryFactory(module, interceptorSetProvider);
    }

    public static UrlActionProcessor provideInterceptorRegistry(WebActivityModule module, Set<UrlActionParser> interceptorSet) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUrlActionProcessor(interceptorSet));
    }

    @Override
    public UrlActionProcessor get() {
        return provideInterceptorRegistry(this.module, this.interceptorSetProvider.get());
    }
}
