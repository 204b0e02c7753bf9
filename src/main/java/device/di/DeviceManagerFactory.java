/*
 * Assembles the DeviceResource by calling DeviceModule.deviceResource with eight inputs: the
 * DeviceApi, the UUID, system and application information providers, the String-keyed
 * RxTieredCache of installations, and the Adjust, Firebase and notification identifier providers.
 * Each input is held as a provider and read only when get() runs; get() then delegates to the
 * static provideDeviceManager. The input types match what other factories in this package produce:
 * DeviceServiceFactory, InstallationStoreFactory, DeviceBindingFactory, DeviceContextFactory,
 * DeviceStateFactory, DeviceRepositoryFactory and DeviceSessionFactory.
 */
package device.di;

import com.cydaza.rider.device.DeviceModule;
import com.cydaza.rider.domain.analytics.Installation;

import cache.RxTieredCache;
import identifiers.AdjustIdentifierProvider;
import identifiers.ApplicationInformationProvider;
import identifiers.FirebaseIdentifierProvider;
import identifiers.NotificationIdentifierProvider;
import identifiers.SystemInformationProvider;
import identifiers.UuidProvider;
import app.device.DeviceApi;
import app.device.DeviceResource;

public final class DeviceManagerFactory implements dagger.internal.Factory<DeviceResource> {
    public final dagger.internal.Provider<AdjustIdentifierProvider> adjustIdentifierProvider;
    /**
     * Provider of the two-level installation cache, the type InstallationStoreFactory yields.
     */
    public final dagger.internal.Provider<RxTieredCache<String, Installation>> installations;
    public final dagger.internal.Provider<DeviceApi> deviceApi;
    public final dagger.internal.Provider<UuidProvider> uuidProvider;
    public final dagger.internal.Provider<NotificationIdentifierProvider> notificationIdentifierProvider;
    public final dagger.internal.Provider<ApplicationInformationProvider> applicationInformationProvider;
    public final dagger.internal.Provider<FirebaseIdentifierProvider> firebaseIdentifierProvider;
    public final dagger.internal.Provider<SystemInformationProvider> systemInformationProvider;
    public final DeviceModule module;

    /**
     * Constructor parameters come in a different order from the field declarations.
     */
    public DeviceManagerFactory(DeviceModule deviceModule, dagger.internal.Provider<DeviceApi> deviceApiProvider, dagger.internal.Provider<UuidProvider> uuidProviderProvider, dagger.internal.Provider<SystemInformationProvider> systemInformationProviderProvider, dagger.internal.Provider<ApplicationInformationProvider> applicationInformationProviderProvider, dagger.internal.Provider<RxTieredCache<String, Installation>> installationCacheProvider, dagger.internal.Provider<AdjustIdentifierProvider> adjustIdentifierProviderProvider, dagger.internal.Provider<FirebaseIdentifierProvider> firebaseIdentifierProviderProvider, dagger.internal.Provider<NotificationIdentifierProvider> notificationIdentifierProviderProvider) {
        // Each provider is stored without being called, so building this factory runs no module
        // code until get().
        this.module = deviceModule;
        this.deviceApi = deviceApiProvider;
        this.uuidProvider = uuidProviderProvider;
        this.systemInformationProvider = systemInformationProviderProvider;
        this.applicationInformationProvider = applicationInformationProviderProvider;
        this.installations = installationCacheProvider;
        this.adjustIdentifierProvider = adjustIdentifierProviderProvider;
        this.firebaseIdentifierProvider = firebaseIdentifierProviderProvider;
        this.notificationIdentifierProvider = notificationIdentifierProviderProvider;
    }

    public static DeviceManagerFactory create(DeviceModule deviceModule, dagger.internal.Provider<DeviceApi> deviceApiProvider, dagger.internal.Provider<UuidProvider> uuidProviderProvider, dagger.internal.Provider<SystemInformationProvider> systemInformationProviderProvider, dagger.internal.Provider<ApplicationInformationProvider> applicationInformationProviderProvider, dagger.internal.Provider<RxTieredCache<String, Installation>> installationCacheProvider, dagger.internal.Provider<AdjustIdentifierProvider> adjustIdentifierProviderProvider, dagger.internal.Provider<FirebaseIdentifierProvider> firebaseIdentifierProviderProvider, dagger.internal.Provider<NotificationIdentifierProvider> notificationIdentifierProviderProvider) {
        return new DeviceManagerFactory(deviceModule, deviceApiProvider, uuidProviderProvider, systemInformationProviderProvider, applicationInformationProviderProvider, installationCacheProvider, adjustIdentifierProviderProvider, firebaseIdentifierProviderProvider, notificationIdentifierProviderProvider);
    }

    /**
     * Takes the already-resolved values in constructor order and passes them to deviceResource in
     * that same order. Callers holding plain values can skip the providers entirely.
     */
    public static DeviceResource provideDeviceManager(DeviceModule deviceModule, DeviceApi deviceApi, UuidProvider uuidProvider, SystemInformationProvider systemInformationProvider, ApplicationInformationProvider applicationInformationProvider, RxTieredCache<String, Installation> rxTieredCache, AdjustIdentifierProvider adjustIdentifierProvider, FirebaseIdentifierProvider firebaseIdentifierProvider, NotificationIdentifierProvider notificationIdentifierProvider) {
        // checkNotNullFromProvides turns a null DeviceResource into a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(deviceModule.deviceResource(deviceApi, uuidProvider, systemInformationProvider, applicationInformationProvider, rxTieredCache, adjustIdentifierProvider, firebaseIdentifierProvider, notificationIdentifierProvider));
    }

    @Override
    public DeviceResource get() {
        // Providers are read left to right: api, uuid, system, application, installations, adjust,
        // firebase, notification. If one throws, the later ones are never read and no
        // DeviceResource is built.
        return provideDeviceManager(this.module, this.deviceApi.get(), this.uuidProvider.get(), this.systemInformationProvider.get(), this.applicationInformationProvider.get(), this.installations.get(), this.adjustIdentifierProvider.get(), this.firebaseIdentifierProvider.get(), this.notificationIdentifierProvider.get());
    }
}
