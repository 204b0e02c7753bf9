package app.providers;

import android.content.Context;

import app.extras.AttachmentMetadataReader;

/**
 * Provides the {@link AttachmentMetadataReader} created by {@link WelvoLorEvent}.
 */
public final class ContextServiceProvider implements nd0.c_2<AttachmentMetadataReader> {
    /**
     * The module whose createContextService builds each AttachmentMetadataReader.
     */
    private final WelvoLorEvent moduleProvider;

    private final nd0.f<Context> loggerProvider;

    public ContextServiceProvider(WelvoLorEvent moduleProvider, nd0.f<Context> loggerProvider) {
        this.moduleProvider = moduleProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public AttachmentMetadataReader get() {
        // Asks loggerProvider for a Context on every call, so each get() runs createContextService
        // again.
        return create(moduleProvider, loggerProvider.get());
    }

    /**
     * Returns the instance created by the given module.
     *
     * @param moduleProvider the {@link WelvoLorEvent} module that contains the method to create an instance.
     * @param loggerProvider the {@link Context} instance to inject.
     *
     * @return the instance created by the given module.
     */
    public static AttachmentMetadataReader create(WelvoLorEvent moduleProvider, Context loggerProvider) {
        // The Context goes straight to the module; this class adds no checks of its own.
        return nd0.e_2.e(moduleProvider.createContextService(loggerProvider));
    }
}
