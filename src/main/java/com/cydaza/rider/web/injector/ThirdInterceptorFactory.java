/*
 * Supplies the third UrlActionParser of the web activity component's parser set from the module's
 * third parser method, rejecting a null result with NullPointerException. Every get() calls the
 * module again, so nothing is cached.
 */
package com.cydaza.rider.web.injector;

import urlaction.UrlActionParser;

public final class ThirdInterceptorFactory implements dagger.internal.Factory<UrlActionParser> {
    public final WebActivityModule module;

    public ThirdInterceptorFactory(WebActivityModule module) {
        this.module = module;
    }

    public static ThirdInterceptorFactory create(WebActivityModule module) {
        return new ThirdInterceptorFactory(module);
    }

    public static UrlActionParser provideThirdInterceptor(WebActivityModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCydazaUrlParser());
    }

    @Override
    public UrlActionParser get() {
        return provideThirdInterceptor(this.module);
    }
}
