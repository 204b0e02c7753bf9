/*
 * Produces a BannerApiDefinition. It reads an Environment2 and an ApiClientBuilder from its two
 * provider fields and passes both, with the BannerModule, to provideBannerApiDefinition, then
 * passes the result through e_2.e. The output type is the one BannerDefinitionFactory consumes to
 * build a BannerApi.
 */
package app.injection;

import apiclient.ApiClientBuilder;
import com.cydaza.rider.data.configuration.banners.BannerApiDefinition;
import environment.Environment2;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

public final class BannerApiFactory implements c_2<BannerApiDefinition> {

    public final BannerModule module;

    public final f<Environment2> environmentProvider;

    public final f<ApiClientBuilder> apiClientBuilderProvider;

    public BannerApiFactory(BannerModule module, f<Environment2> environmentProvider,
            f<ApiClientBuilder> apiClientBuilderProvider) {
        this.module = module;
        this.environmentProvider = environmentProvider;
        this.apiClientBuilderProvider = apiClientBuilderProvider;
    }

    @Override
    public BannerApiDefinition get() {
        // Environment2 is read before ApiClientBuilder because Java evaluates arguments left to
        // right. Nothing is cached, so every call reads both providers and calls the module method
        // again.
        return provideBannerApi(module, environmentProvider.get(), apiClientBuilderProvider.get());
    }

    public static BannerApiFactory create(BannerModule module, f<Environment2> environmentProvider,
            f<ApiClientBuilder> apiClientBuilderProvider) {
        return new BannerApiFactory(module, environmentProvider, apiClientBuilderProvider);
    }

    public static BannerApiDefinition provideBannerApi(BannerModule module, Environment2 environment2,
            ApiClientBuilder apiClientBuilder) {
        return e_2.e(module.provideBannerApiDefinition(environment2, apiClientBuilder));
    }
}
