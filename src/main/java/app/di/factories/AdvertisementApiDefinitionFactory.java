package app.di.factories;

import com.cydaza.rider.data.ads.AdvertisementApiDefinition;
import com.cydaza.rider.injector.application.AdsModule;
import environment.Environment2;
import http.HttpClient;

public abstract class AdvertisementApiDefinitionFactory implements dagger.internal.Factory<AdvertisementApiDefinition> {
    /**
     * Builds the ads API definition from the environment and the HTTP client; the result is passed
     * through checkNotNullFromProvides.
     */
    public static AdvertisementApiDefinition provideAdvertisementApi(AdsModule adsModule, Environment2 environment, HttpClient httpClient) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(adsModule.provideAdvertisementApiDefinition(environment, httpClient));
    }
}
