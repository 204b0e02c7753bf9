/*
 * Supplies the UrlParameterProcessor by calling the module's provideUrlParameterProcessor, which
 * takes no dependencies; each get() calls it anew.
 */
package com.cydaza.rider.web.injector;

import urlparameter.UrlParameterProcessor;

public final class ConfigurationFactory implements dagger.internal.Factory<UrlParameterProcessor> {
    public final WebActivityModule module;

    public ConfigurationFactory(WebActivityModule module) {
        this.module = module;
    }

    public static ConfigurationFactory create(WebActivityModule module) {
        return new ConfigurationFactory(module);
    }

    public static UrlParameterProcessor provideConfiguration(WebActivityModule module) {
        // A null from the module becomes a NullPointerException here rather than a null passed on
        // to consumers.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUrlParameterProcessor());
    }

    @Override
    public UrlParameterProcessor get() {
        return provideConfiguration(this.module);
    }
}
