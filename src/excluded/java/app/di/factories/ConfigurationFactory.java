/*
 * Builds the PublicHeaders value from seven inputs. get() reads the UUID source, three strings, a
 * boolean flag and a clock from its fields, then calls HttpClientModule.providePublicHeaders
 * through the static provideConfiguration, whose result passes through e_2.e. The argument order
 * in get() must match the parameter order of providePublicHeaders. Swapping two of the String
 * fields would still compile and would silently mix up name, host and port.
 */
package app.di.factories;

import clock.Clock;
import headers.PublicHeaders;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import uuid.UuidProvider;

public final class ConfigurationFactory implements c_2<PublicHeaders> {
    public final HttpClientModule module;
    public final f<UuidProvider> sourceProvider;
    public final f<String> nameProvider;
    public final f<String> hostProvider;
    public final f<String> portProvider;
    public final f<Boolean> secureProvider;
    public final f<Clock> clockProvider;

    public ConfigurationFactory(HttpClientModule module, f<UuidProvider> sourceProvider, f<String> nameProvider, f<String> hostProvider, f<String> portProvider, f<Boolean> secureProvider, f<Clock> clockProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.nameProvider = nameProvider;
        this.hostProvider = hostProvider;
        this.portProvider = portProvider;
        this.secureProvider = secureProvider;
        this.clockProvider = clockProvider;
    }

    public static ConfigurationFactory create(HttpClientModule module, f<UuidProvider> sourceProvider, f<String> nameProvider, f<String> hostProvider, f<String> portProvider, f<Boolean> secureProvider, f<Clock> clockProvider) {
        return new ConfigurationFactory(module, sourceProvider, nameProvider, hostProvider, portProvider, secureProvider, clockProvider);
    }

    public static PublicHeaders provideConfiguration(HttpClientModule instance, UuidProvider sourceProvider, String nameProvider, String hostProvider, String portProvider, boolean secureProvider, Clock clockProvider) {
        return e_2.e(instance.providePublicHeaders(sourceProvider, nameProvider, hostProvider, portProvider, secureProvider, clockProvider));
    }

    @Override
    public PublicHeaders get() {
        // booleanValue() unboxes the secure flag. If secureProvider.get() returned null, this line
        // would throw NullPointerException before the module is called.
        return provideConfiguration(module, sourceProvider.get(), nameProvider.get(), hostProvider.get(), portProvider.get(), secureProvider.get().booleanValue(), clockProvider.get());
    }
}
