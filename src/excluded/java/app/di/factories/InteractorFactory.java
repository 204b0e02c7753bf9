/*
 * Creates the PublicHeadersInterceptor from a PublicHeaders value, the same type
 * ConfigurationFactory produces. get() reads gatewayProvider and hands the value to
 * HttpClientModule.providePublicHeadersInterceptor, returning the module's result after e_2.e.
 * Each get() repeats both steps, and nothing is kept.
 */
package app.di.factories;

import headers.PublicHeaders;
import http.PublicHeadersInterceptor;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

public final class InteractorFactory implements c_2<PublicHeadersInterceptor> {
    public final HttpClientModule module;
    public final f<PublicHeaders> gatewayProvider;

    public InteractorFactory(HttpClientModule module, f<PublicHeaders> gatewayProvider) {
        this.module = module;
        this.gatewayProvider = gatewayProvider;
    }

    public static InteractorFactory create(HttpClientModule module, f<PublicHeaders> gatewayProvider) {
        return new InteractorFactory(module, gatewayProvider);
    }

    public static PublicHeadersInterceptor provideInteractor(HttpClientModule instance, PublicHeaders gatewayProvider) {
        return e_2.e(instance.providePublicHeadersInterceptor(gatewayProvider));
    }

    @Override
    public PublicHeadersInterceptor get() {
        return provideInteractor(module, gatewayProvider.get());
    }
}
