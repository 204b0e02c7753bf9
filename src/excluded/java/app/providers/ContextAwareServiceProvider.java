package app.providers;

import android.content.Context;

import config.FormConfig;

import form.FormAction;

/**
 * Provides the {@link FormAction} created by {@link ProviderModule}.
 */
public final class ContextAwareServiceProvider implements nd0.c_2<FormAction> {
    /**
     * The module whose createFormAction builds each FormAction.
     */
    private final ProviderModule moduleProvider;

    private final nd0.f<Context> loggerProvider;

    private final nd0.f<FormConfig> configurationProvider;

    public ContextAwareServiceProvider(ProviderModule moduleProvider, nd0.f<Context> loggerProvider, nd0.f<FormConfig> configurationProvider) {
        this.moduleProvider = moduleProvider;
        this.loggerProvider = loggerProvider;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public FormAction get() {
        // Resolves the Context first and then the FormConfig, and passes both to the module on
        // every call.
        return create(moduleProvider, loggerProvider.get(), configurationProvider.get());
    }

    /**
     * Returns the instance created by the given module.
     *
     * @param moduleProvider the {@link ProviderModule} module that contains the method to create an instance.
     * @param loggerProvider the {@link Context} instance to inject.
     * @param configurationProvider the {@link FormConfig} instance to inject.
     *
     * @return the instance created by the given module.
     */
    public static FormAction create(ProviderModule moduleProvider, Context loggerProvider, FormConfig configurationProvider) {
        // The Context and FormConfig reach createFormAction in this order; nothing is stored
        // between calls.
        return nd0.e_2.e(moduleProvider.createFormAction(loggerProvider, configurationProvider));
    }
}
