/*
 * Builds a DeviceApiDefinition from an Environment2 and an HttpClient by calling
 * DeviceModule.deviceApiDefinition. The instance path stores the module and two providers, and
 * get() defers to the static provideDeviceApiDefinition. Callers that already hold plain values
 * can call that static method directly. DeviceServiceFactory takes a provider of this same type,
 * so this output is the input for the DeviceApi.
 */
package device.di;

import com.cydaza.rider.data.device.DeviceApiDefinition;
import com.cydaza.rider.device.DeviceModule;

import environment.Environment2;
import http.HttpClient;

public final class DeviceApiDefinitionFactory implements dagger.internal.Factory<DeviceApiDefinition> {
    public final dagger.internal.Provider<Environment2> environment;
    public final dagger.internal.Provider<HttpClient> client;
    public final DeviceModule module;

    public DeviceApiDefinitionFactory(DeviceModule deviceModule, dagger.internal.Provider<Environment2> environmentProvider, dagger.internal.Provider<HttpClient> httpClientProvider) {
        this.module = deviceModule;
        this.environment = environmentProvider;
        this.client = httpClientProvider;
    }

    public static DeviceApiDefinitionFactory create(DeviceModule deviceModule, dagger.internal.Provider<Environment2> environmentProvider, dagger.internal.Provider<HttpClient> httpClientProvider) {
        return new DeviceApiDefinitionFactory(deviceModule, environmentProvider, httpClientProvider);
    }

    public static DeviceApiDefinition provideDeviceApiDefinition(DeviceModule deviceModule, Environment2 environment, HttpClient httpClient) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // neither this method nor get() ever yields null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(deviceModule.deviceApiDefinition(environment, httpClient));
    }

    @Override
    public DeviceApiDefinition get() {
        // environment and client are read on every get(), so each call hands the module whatever they
        // yield at that moment.
        return provideDeviceApiDefinition(this.module, this.environment.get(), this.client.get());
    }
}
