/*
 * Builds the SupportUrlBuilder from the app user resource and an Environment2. get() reads
 * appUserResourceProvider, then environmentProvider, and hands both to
 * RequestModule.provideSupportUrlBuilder through the static provideRequestHandler. There,
 * checkNotNullFromProvides throws NullPointerException on a null result. Both inputs are read on
 * each get(), so a builder from a later call gets whatever user resource and environment the
 * providers return at that time.
 */
package app.di.factories;

import environment.Environment2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.support.route.SupportUrlBuilder;
import user.AppUserResource;

public final class RequestHandlerFactory implements Factory<SupportUrlBuilder> {
    public final RequestModule module;
    public final Provider<AppUserResource> appUserResourceProvider;
    public final Provider<Environment2> environmentProvider;

    public RequestHandlerFactory(RequestModule module, Provider<AppUserResource> appUserResourceProvider, Provider<Environment2> environmentProvider) {
        this.module = module;
        this.appUserResourceProvider = appUserResourceProvider;
        this.environmentProvider = environmentProvider;
    }

    public static RequestHandlerFactory create(RequestModule module, Provider<AppUserResource> appUserResourceProvider, Provider<Environment2> environmentProvider) {
        return new RequestHandlerFactory(module, appUserResourceProvider, environmentProvider);
    }

    public static SupportUrlBuilder provideRequestHandler(RequestModule instance, AppUserResource appUserResource, Environment2 environment) {
        return Preconditions.checkNotNullFromProvides(instance.provideSupportUrlBuilder(appUserResource, environment));
    }

    @Override
    public SupportUrlBuilder get() {
        return provideRequestHandler(module, appUserResourceProvider.get(), environmentProvider.get());
    }
}
