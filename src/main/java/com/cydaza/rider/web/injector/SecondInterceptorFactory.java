/*
 * Supplies a UrlActionParser from the module's provideCloseUrlParser and rejects a null result
 * with NullPointerException. The web activity component adds it second to its parser set, and each
 * get() calls the module anew.
 */
package com.cydaza.rider.web.injector;

import urlaction.UrlActionParser;

public final class SecondInterceptorFactory implements dagger.internal.Factory<UrlActionParser> {
    public final WebActivityModule module;

    public SecondInterceptorFactory(WebActivityModule module) {
        this.module = module;
    }

    public static SecondInterceptorFactory create(WebActivityModule module) {
        return new SecondInterceptorFactory(module);
    }

    public static UrlActionParser provideSecondInterceptor(WebActivityModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCloseUrlParser());
    }

    @Override
    public UrlActionParser get() {
        return provideSecondInterceptor(this.module);
    }
}
