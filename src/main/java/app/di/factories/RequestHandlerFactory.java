package app.di.factories;

import environment.Environment2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.support.route.SupportUrlBuilder;
import user.AppUserResource;

/**
 * Supplies the SupportUrlBuilder, which the module builds from the app user resource and the
 * Environment2 value.
 */
public final class RequestHandlerFactory implements Factory<SupportUrlBuilder> {
    public final RequestModule module;
    public final Provider<AppUserResource> gatewayProvider;
    public final Provider<Environment2> environmentProvider;

    public RequestHandlerFactory(RequestModule module, Provider<AppUserResource> gatewayProvider, Provider<Environment2> environmentProvider) {
        this.module = module;
        this.gatewayProvider = gatewayProvider;
        this.environmentProvider = environmentProvider;
    }

    public static RequestHandlerFactory create(RequestModule module, Provider<AppUserResource> gatewayProvider, Provider<Environment2> environmentProvider) {
        return new RequestHandlerFactory(module, gatewayProvider, environmentProvider);
    }

    /**
     * Arguments follow the order of the module method: user resource first, then environment.
     */
    public static SupportUrlBuilder provideRequestHandler(RequestModule instance, AppUserResource gatewayProvider, Environment2 environment) {
        return Preconditions.checkNotNullFromProvides(instance.provideSupportUrlBuilder(gatewayProvider, environment));
    }

    @Override
    public SupportUrlBuilder get() {
        // Both providers are resolved on every call, user resource first.
        return provideRequestHandler(module, gatewayProvider.get(), environmentProvider.get());
    }
}
