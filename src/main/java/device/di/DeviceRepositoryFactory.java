/*
 * Produces the FirebaseIdentifierProvider by handing a FirebaseAnalyticsProvider to
 * DeviceModule.firebaseIdentifierProvider. The constructor and create store the module and the
 * analytics provider. get() resolves that provider and defers to the static
 * provideDeviceRepository. DeviceManagerFactory holds a provider of this same result type.
 */
package device.di;

import com.cydaza.rider.device.DeviceModule;

import identifiers.FirebaseIdentifierProvider;

public final class DeviceRepositoryFactory implements dagger.internal.Factory<FirebaseIdentifierProvider> {
    public final dagger.internal.Provider<analytics4.FirebaseAnalyticsProvider> firebaseAnalyticsProvider;
    public final DeviceModule module;

    /**
     * The parameter named settingsProvider is kept in firebaseAnalyticsProvider and is the only
     * source of the analytics value.
     */
    public DeviceRepositoryFactory(DeviceModule deviceModule, dagger.internal.Provider<analytics4.FirebaseAnalyticsProvider> settingsProvider) {
        this.module = deviceModule;
        this.firebaseAnalyticsProvider = settingsProvider;
    }

    public static DeviceRepositoryFactory create(DeviceModule deviceModule, dagger.internal.Provider<analytics4.FirebaseAnalyticsProvider> settingsProvider) {
        return new DeviceRepositoryFactory(deviceModule, settingsProvider);
    }

    /**
     * The FirebaseIdentifierProvider is built from the firebaseAnalyticsProvider value, which goes to the module
     * unchanged.
     */
    public static FirebaseIdentifierProvider provideDeviceRepository(DeviceModule deviceModule, analytics4.FirebaseAnalyticsProvider firebaseAnalyticsProvider) {
        // A null from the module throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(deviceModule.firebaseIdentifierProvider(firebaseAnalyticsProvider));
    }

    @Override
    public FirebaseIdentifierProvider get() {
        // firebaseAnalyticsProvider is read on each get(), not once at construction.
        return provideDeviceRepository(this.module, this.firebaseAnalyticsProvider.get());
    }
}
