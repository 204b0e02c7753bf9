/*
 * Assembles the HttpClient from three parts: the public-headers interceptor, the
 * precondition-failed interceptor and the API trust override provider. get() reads
 * interactorProvider, mapperProvider and formatterProvider in that order. It passes the values to
 * HttpClientModule.provideHttpClient through the static providePresenter, whose result goes
 * through e_2.e. Each get() calls the module again with freshly read inputs.
 */
package app.di.factories;

import http.ApiTrustOverrideProvider;
import http.HttpClient;
import http.PreconditionFailedInterceptor;
import http.PublicHeadersInterceptor;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

public final class PresenterFactory implements c_2<HttpClient> {
    public final HttpClientModule module;
    public final f<PublicHeadersInterceptor> interactorProvider;
    public final f<PreconditionFailedInterceptor> mapperProvider;
    /**
     * formatterProvider supplies the ApiTrustOverrideProvider, which is passed as the third
     * argument of provideHttpClient.
     */
    public final f<ApiTrustOverrideProvider> formatterProvider;

    public PresenterFactory(HttpClientModule module, f<PublicHeadersInterceptor> interactorProvider, f<PreconditionFailedInterceptor> mapperProvider, f<ApiTrustOverrideProvider> formatterProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.mapperProvider = mapperProvider;
        this.formatterProvider = formatterProvider;
    }

    public static PresenterFactory create(HttpClientModule module, f<PublicHeadersInterceptor> interactorProvider, f<PreconditionFailedInterceptor> mapperProvider, f<ApiTrustOverrideProvider> formatterProvider) {
        return new PresenterFactory(module, interactorProvider, mapperProvider, formatterProvider);
    }

    public static HttpClient providePresenter(HttpClientModule instance, PublicHeadersInterceptor interactorProvider, PreconditionFailedInterceptor mapperProvider, ApiTrustOverrideProvider formatterProvider) {
        return e_2.e(instance.provideHttpClient(interactorProvider, mapperProvider, formatterProvider));
    }

    @Override
    public HttpClient get() {
        return providePresenter(module, interactorProvider.get(), mapperProvider.get(), formatterProvider.get());
    }
}
