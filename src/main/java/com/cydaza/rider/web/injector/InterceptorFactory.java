/*
 * Supplies a UrlActionParser from the module's provideTelUrlParser and turns a null result into
 * NullPointerException. The web activity component adds it first to its parser set, and each get()
 * calls the module again.
 */
package com.cydaza.rider.web.injector;

import urlaction.UrlActionParser;

public final class InterceptorFactory implements dagger.internal.Factory<UrlActionParser> {
    public final WebActivityModule module;

    public InterceptorFactory(WebActivityModule module) {
        this.module = module;
    }

    public static InterceptorFactory create(WebActivityModule module) {
        return new InterceptorFactory(module);
    }

    public static UrlActionParser provideInterceptor(WebActivityModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTelUrlParser());
    }

    @Override
    public UrlActionParser get() {
        return provideInterceptor(this.module);
    }
}
