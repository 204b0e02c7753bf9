/*
 * Supplies one UrlActionParser from the module's provideSupportChatUrlParser and rejects a null
 * result. In the web activity component it is the last of the four parsers added to the parser
 * set, and each get() calls the module again.
 */
package com.cydaza.rider.web.injector;

import urlaction.UrlActionParser;

public final class FourthInterceptorFactory implements dagger.internal.Factory<UrlActionParser> {
    public final WebActivityModule module;

    public FourthInterceptorFactory(WebActivityModule module) {
        this.module = module;
    }

    public static FourthInterceptorFactory create(WebActivityModule module) {
        return new FourthInterceptorFactory(module);
    }

    public static UrlActionParser provideFourthInterceptor(WebActivityModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSupportChatUrlParser());
    }

    @Override
    public UrlActionParser get() {
        return provideFourthInterceptor(this.module);
    }
}
