package app.di.factories;

import com.cydaza.rider.data.ads.AdvertisementApiDefinition;
import com.cydaza.rider.injector.application.AdsModule;
import environment.Environment2;
import http.HttpClient;

public abstract class AdvertisementApiDefinitionFactory implements injection.Factory<AdvertisementApiDefinition> {
    /**
     * Builds the ads API definition from the environment and the HTTP client; the result is passed
     * through checkNotNull.
     */
    public static AdvertisementApiDefinition provideAdvertisementApi(AdsModule adsModule, Environment2 environment, HttpClient httpClient) {
        return injection.Factories.checkNotNull(adsModule.provideAdvertisementApiDefinition(environment, httpClient));
    }
}
