/*
 * Produces the ApiTrustOverrideProvider from ApiTrustModule, given a Context and an
 * AppBuildResource. get() reads both from its fields and delegates to the static
 * provideConnectivity, which passes the module's result through e_2.e.
 */
package app.di.factories;

import android.content.Context;
import appbuild.AppBuildResource;
import http.ApiTrustOverrideProvider;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

public final class ConnectivityFactory implements c_2<ApiTrustOverrideProvider> {
    public final ApiTrustModule module;
    public final f<Context> contextProvider;
    public final f<AppBuildResource> monitorProvider;

    public ConnectivityFactory(ApiTrustModule module, f<Context> contextProvider, f<AppBuildResource> monitorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.monitorProvider = monitorProvider;
    }

    public static ConnectivityFactory create(ApiTrustModule module, f<Context> contextProvider, f<AppBuildResource> monitorProvider) {
        return new ConnectivityFactory(module, contextProvider, monitorProvider);
    }

    /**
     * The parameter named monitorProvider holds an AppBuildResource value itself. Callers outside
     * get() may pass any instance they already hold.
     */
    public static ApiTrustOverrideProvider provideConnectivity(ApiTrustModule instance, Context contextProvider, AppBuildResource monitorProvider) {
        return e_2.e(instance.provideApiTrustOverrideProvider(contextProvider, monitorProvider));
    }

    @Override
    public ApiTrustOverrideProvider get() {
        return provideConnectivity(module, contextProvider.get(), monitorProvider.get());
    }
}
