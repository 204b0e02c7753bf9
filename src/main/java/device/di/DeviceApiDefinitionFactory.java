package device.di;

import com.cydaza.rider.data.device.DeviceApiDefinition;
import com.cydaza.rider.device.DeviceModule;

import environment.Environment2;
import http.HttpClient;

public final class DeviceApiDefinitionFactory implements nd0.c_2<DeviceApiDefinition> {
    public final nd0.f<Environment2> config;
    public final nd0.f<HttpClient> client;
    public final DeviceModule module;

    public DeviceApiDefinitionFactory(DeviceModule deviceModule, nd0.f<Environment2> environmentProvider, nd0.f<HttpClient> httpClientProvider) {
        this.module = deviceModule;
        this.config = environmentProvider;
        this.client = httpClientProvider;
    }

    public static DeviceApiDefinitionFactory create(DeviceModule deviceModule, nd0.f<Environment2> environmentProvider, nd0.f<HttpClient> httpClientProvider) {
        return new DeviceApiDefinitionFactory(deviceModule, environmentProvider, httpClientProvider);
    }

    /**
     * The environment and the HTTP client go straight to the module, so the resulting
     * DeviceApiDefinition depends on both.
     */
    public static DeviceApiDefinition provideDeviceApiDefinition(DeviceModule deviceModule, Environment2 environment, HttpClient httpClient) {
        return nd0.e_2.e(deviceModule.deviceApiDefinition(environment, httpClient));
    }

    @Override
    public DeviceApiDefinition get() {
        // config and client are read on every get(), so each call hands the module whatever they
        // yield at that moment.
        return provideDeviceApiDefinition(this.module, this.config.get(), this.client.get());
    }
}
